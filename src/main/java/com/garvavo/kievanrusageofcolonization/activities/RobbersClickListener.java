package com.garvavo.kievanrusageofcolonization.activities;

import android.view.View;

import com.garvavo.kievanrusageofcolonization.enums.BanditType;
import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;

class BaseActivity$28 extends OnOneClickListener {

    final BaseActivity activity;

    BaseActivity$28(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Same as the pirates button but for robbers. No disabledClick check is made here either.
     */
    @Override
    public void onOneClick(View view) {
        this.activity.banditsBtnClicked(BanditType.ROBBERS);
    }
}
