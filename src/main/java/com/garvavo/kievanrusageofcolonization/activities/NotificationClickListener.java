/*
 * Single-click handler for the bandit notification. Unless the static BaseActivity.disabledClick
 * flag is set, it opens the map for BaseActivity.banditTypeForNotification and then cancels the
 * notification on the owning activity.
 */
package com.garvavo.kievanrusageofcolonization.activities;

import android.view.View;

import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;

class NotificationClickListener extends OnOneClickListener {

    final BaseActivity activity;

    NotificationClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOneClick(View view) {
        if(!BaseActivity.disabledClick) {
            this.activity.openMap(BaseActivity.banditTypeForNotification, false, null, -1);
            // The notification is cancelled only after openMap has been called, and neither step
            // runs while clicks are disabled.
            this.activity.cancelNotification();
        }
    }
}
