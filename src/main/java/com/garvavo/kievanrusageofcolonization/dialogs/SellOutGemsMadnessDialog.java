package com.garvavo.kievanrusageofcolonization.dialogs;

/**
 * The full-screen sale dialog of the gems madness offer. A purchase closes it (BaseBillingActivity.afterApplyPurchase).
 */
public class SellOutGemsMadnessDialog extends BaseFullScreenDialog {
}
