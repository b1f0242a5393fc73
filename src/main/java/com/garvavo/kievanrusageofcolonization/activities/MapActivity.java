/*
 * Shows the map screen and titles it with the map title, followed by the pirates or robbers name
 * when BaseActivity.openMap passed a bandit type in the "banditsType" extra.
 */
package com.garvavo.kievanrusageofcolonization.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.enums.BanditType;

/**
 * The map that BaseActivity.openMap opens. It names the bandits it was opened for, if any.
 */
public class MapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameEngineController.addActivityToStack(this);
        setContentView(R.layout.activity_screen);

        String title = getString(R.string.map_title);
        BanditType banditsType = (BanditType) getIntent().getSerializableExtra("banditsType");
        // The extra is null when the map was opened without bandits, so the title stays plain.
        if (banditsType != null) {
            // Any bandit type other than PIRATES_NEAR is named as robbers.
            title += ": " + getString(banditsType == BanditType.PIRATES_NEAR ? R.string.pirates : R.string.robbers);
        }
        ((TextView) findViewById(R.id.screenTitle)).setText(title);
    }
}
