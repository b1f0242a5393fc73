/*
 * Shows an information dialog about one army unit type, named by the type string in the fragment
 * arguments. It sets the text view to the formatted description from StringsFactory, and closes
 * itself when the view or the arguments are missing.
 */
package com.garvavo.kievanrusageofcolonization.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.DialogImageType;
import com.garvavo.kievanrusageofcolonization.factories.StringsFactory;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansTextView;

public class DraftInfoDialog extends BaseCloseableDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arg = getArguments();
        View view = super.onCreateView(inflater, DialogImageType.LARGE_30, R.layout.empty_opensans_textview, true);
        if (view != null && arg != null) {
            setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            // The type string is converted to an ArmyUnitType, and the spanned text is set as
            // SPANNABLE so its formatting is kept.
            ArmyUnitType type = ArmyUnitType.fromString(BundleUtil.getType(arg));
            OpenSansTextView textView = view.findViewById(R.id.infoMessage);
            textView.setText(StringsFactory.getDraftInfoSpanned(type), TextView.BufferType.SPANNABLE);
        } else {
            dismiss();
            return null;
        }
        return view;
    }

}
