package com.garvavo.kievanrusageofcolonization.dialogs;

/**
 * The dialog that tells of the running sale out. As a BaseDialog it is registered with
 * UpdatesListener while it shows, so that a sale-out purchase can close it (UpdatesListener.close).
 */
public class SellOutInfoDialog extends BaseDialog {
}
