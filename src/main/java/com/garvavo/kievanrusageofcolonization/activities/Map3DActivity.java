/*
 * Shows the battle map screen: it joins the engine's activity stack once the base screen has
 * registered for updates, then fills the shared screen layout's title.
 */
package com.garvavo.kievanrusageofcolonization.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;

/**
 * The battle map.
 */
public class Map3DActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameEngineController.addActivityToStack(this);
        // Same layout as the other plain screens; only the title text differs.
        setContentView(R.layout.activity_screen);
        ((TextView) findViewById(R.id.screenTitle)).setText(R.string.map_3d_title);
    }
}
