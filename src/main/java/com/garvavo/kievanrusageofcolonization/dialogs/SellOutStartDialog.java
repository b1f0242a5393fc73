package com.garvavo.kievanrusageofcolonization.dialogs;

/**
 * The full-screen sale dialog of the easy start offer. A purchase closes it (BaseBillingActivity.afterApplyPurchase).
 */
public class SellOutStartDialog extends BaseFullScreenDialog {
}
