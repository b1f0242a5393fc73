package com.garvavo.kievanrusageofcolonization.activities;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers.AdsController;
import com.garvavo.kievanrusageofcolonization.controllers.BanditsController;
import com.garvavo.kievanrusageofcolonization.controllers.CalendarController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.fragments.ProductionDomesticFragment;
import com.garvavo.kievanrusageofcolonization.fragments.ProductionFossilFragment;
import com.garvavo.kievanrusageofcolonization.interfaces.RestartLoadingListener;
import com.garvavo.kievanrusageofcolonization.models.Bandits;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

/**
 * The main screen, which the launcher opens: it starts the game and shows the date, the pause and
 * play buttons, the bandits' notification and buttons, and the two production lists.
 */
public class MainActivity extends BaseActivity implements RestartLoadingListener,
        UpdatesListener.CalendarView, UpdatesListener.GameSpeedSwitch {

    private TextView dateText;
    private RadioGroup speedGroup;
    private int loadingProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dateText = findViewById(R.id.dateText);
        speedGroup = findViewById(R.id.speedGroup);
        findViewById(R.id.pauseButton).setOnClickListener(v -> CalendarController.getInstance().setCheckedButton(R.id.pauseButton));
        findViewById(R.id.playButton).setOnClickListener(v -> CalendarController.getInstance().setCheckedButton(R.id.playButton));
        setBanditViews();

        GameEngineController.getInstance(this).startGame(this, false, false);
        // The ad SDKs and the consent check start with the game, once the engine holds this screen.
        AdsController.getInstance();
        updateGameSpeedSwitch();

        // The lists are added after the game has started, as they show its buildings.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.productionFossilContainer, new ProductionFossilFragment())
                    .add(R.id.productionDomesticContainer, new ProductionDomesticFragment())
                    .commit();
        }
    }

    /**
     * The game is saved whenever the main screen leaves the foreground, as the process may end
     * there.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GameEngineController.saveGame(true);
    }

    @Override
    public void onLoadingProgressChanged(int value) {
        loadingProgress = value;
        KievanLog.main("MainActivity -> loading " + loadingProgress + "%");
    }

    @Override
    public void addProgress(int value) {
        onLoadingProgressChanged(loadingProgress + value);
    }

    /**
     * Once the game is loaded, the production lists show it and the notification tells of the
     * first bandits that are active.
     */
    @Override
    public void gameLoaded() {
        onLoadingProgressChanged(100);
        UpdatesListener.updateFrag(ProductionFossilFragment.class);
        UpdatesListener.updateFrag(ProductionDomesticFragment.class);
        for (Bandits bandits : BanditsController.getInstance().getBanditsList()) {
            if (bandits.isActive()) {
                showNotification(bandits.getType());
                break;
            }
        }
    }

    @Override
    public void updateCalendarView(String date) {
        dateText.setText(date);
    }

    /**
     * Checks the button the game time holds, pause or play.
     */
    @Override
    public void updateGameSpeedSwitch() {
        speedGroup.check(CalendarController.getInstance().getGameTime().getCheckedButton());
    }
}
