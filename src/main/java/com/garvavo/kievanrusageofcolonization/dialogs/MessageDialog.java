package com.garvavo.kievanrusageofcolonization.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.enums.DialogImageType;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;
import com.garvavo.kievanrusageofcolonization.utils.StorageListener;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansTextView;

/**
 * Shows a message, with the picture when one is given (BundleUtil's mes and res). With a confirm
 * id it asks: yes runs the stored callback, no only closes. Without one it has a single OK.
 */
public class MessageDialog extends BaseCloseableDialog {

    private int idConfirm = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arg = getArguments();
        View view = super.onCreateView(inflater, DialogImageType.LARGE_30, BundleUtil.getRes(arg), R.layout.empty_opensans_textview, true);
        ((OpenSansTextView) view.findViewById(R.id.infoMessage)).setText(BundleUtil.getMes(arg));

        idConfirm = BundleUtil.getConfirm(arg);
        if (idConfirm == -1) {
            setTextButton(R.string.ok);
            yesButton.setOnClickListener(v -> dismiss());
        } else {
            setTextButton(R.string.confirmation_dialog_btn_title_no, R.string.confirmation_dialog_btn_title_yes);
            yesButton.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View view) {
                    StorageListener.get(idConfirm).onPositive();
                    dismiss();
                }
            });
        }
        return view;
    }

    /**
     * The callback is kept only while its question is open.
     */
    @Override
    public void onDestroy() {
        StorageListener.remove(idConfirm);
        super.onDestroy();
    }
}
