package com.garvavo.kievanrusageofcolonization.dialogs;

/**
 * The full-screen sale dialog of the gold gems subscription offer. A purchase closes it (BaseBillingActivity.afterApplyPurchase).
 */
public class SellOutSubscriptionDialog extends BaseFullScreenDialog {
}
