package com.garvavo.kievanrusageofcolonization.dialogs;

import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

/**
 * The dialog that tells of the running sale out. It is registered with UpdatesListener while it
 * shows, so that a sale-out purchase can close it (UpdatesListener.close).
 */
public class SellOutInfoDialog extends BaseDialog {

    @Override
    public void onStart() {
        super.onStart();
        UpdatesListener.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        UpdatesListener.unregister(this);
    }
}
