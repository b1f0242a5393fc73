/*
 * Lets the player allow or refuse personalised ads with one check box, which shows the inverse of
 * the stored turn-off flag. Each change is written back and stored at once, and updateFrag
 * refreshes the box when the consent form stores a choice.
 */
package com.garvavo.kievanrusageofcolonization.activities;

import android.os.Bundle;
import android.widget.CheckBox;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.controllers.UserSettingsController;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

/**
 * The settings screen: whether ads may be personalised.
 */
public class UserSettingsActivity extends BaseActivity implements UpdatesListener.FragUpdate {

    private CheckBox personalizedAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameEngineController.addActivityToStack(this);
        setContentView(R.layout.activity_user_settings);
        personalizedAds = findViewById(R.id.personalizedAds);
        // The box means ads may be personalised, so it is checked when the flag is off.
        personalizedAds.setChecked(!UserSettingsController.isTurnOffPersonalizedAds());
        personalizedAds.setOnCheckedChangeListener((view, checked) -> {
            // Each toggle stores the settings at once, not when the screen is left.
            UserSettingsController.setTurnOffPersonalizedAds(!checked);
            UserSettingsController.storeUserSettings();
        });
    }

    /**
     * The consent form has stored the player's choice (arg is its status); the box shows it.
     */
    @Override
    public void updateFrag(Object arg) {
        personalizedAds.setChecked(!UserSettingsController.isTurnOffPersonalizedAds());
    }
}
