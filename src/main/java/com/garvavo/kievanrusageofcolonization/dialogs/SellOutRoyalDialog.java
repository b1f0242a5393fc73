package com.garvavo.kievanrusageofcolonization.dialogs;

/**
 * The full-screen sale dialog of the royal set offer. A purchase closes it (BaseBillingActivity.afterApplyPurchase).
 */
public class SellOutRoyalDialog extends BaseFullScreenDialog {
}
