package com.garvavo.kievanrusageofcolonization.activities;

import android.view.View;

import com.garvavo.kievanrusageofcolonization.enums.BanditType;
import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;

class BaseActivity$27 extends OnOneClickListener {

    final BaseActivity activity;

    BaseActivity$27(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Opens the bandit action for pirates near. Unlike the notification click, it ignores
     * BaseActivity.disabledClick.
     */
    @Override
    public void onOneClick(View view) {
        this.activity.banditsBtnClicked(BanditType.PIRATES_NEAR);
    }
}
