/*
 * Click handler that reports a press of the robbers button to its BaseActivity as
 * BanditType.ROBBERS through onOneClick.
 */
package com.garvavo.kievanrusageofcolonization.activities;

import android.view.View;

import com.garvavo.kievanrusageofcolonization.enums.BanditType;
import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;

class RobbersClickListener extends OnOneClickListener {

    final BaseActivity activity;

    RobbersClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOneClick(View view) {
        // The bandit type is fixed here, and banditsBtnClicked decides what happens next.
        this.activity.banditsBtnClicked(BanditType.ROBBERS);
    }
}
