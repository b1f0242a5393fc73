package com.garvavo.kievanrusageofcolonization.dialogs;

import android.view.ViewGroup;

/**
 * A dialog that covers the whole screen.
 */
public class BaseFullScreenDialog extends BaseDialog {

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
