/*
 * Click handler that reports a press of the pirates button to its BaseActivity as
 * BanditType.PIRATES_NEAR through onOneClick.
 */
package com.garvavo.kievanrusageofcolonization.activities;

import android.view.View;

import com.garvavo.kievanrusageofcolonization.enums.BanditType;
import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;

class PiratesClickListener extends OnOneClickListener {

    final BaseActivity activity;

    PiratesClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOneClick(View view) {
        // Unlike the notification handler, this one does not check BaseActivity.disabledClick
        // first.
        this.activity.banditsBtnClicked(BanditType.PIRATES_NEAR);
    }
}
