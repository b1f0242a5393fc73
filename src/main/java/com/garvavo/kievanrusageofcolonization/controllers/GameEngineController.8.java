package com.garvavo.kievanrusageofcolonization.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import com.garvavo.kievanrusageofcolonization.CountryConstants;
import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.activities.BaseActivity;
import com.garvavo.kievanrusageofcolonization.enums.OtherResourceType;
import com.garvavo.kievanrusageofcolonization.interfaces.OnDayChanged;
import com.garvavo.kievanrusageofcolonization.interfaces.RestartLoadingListener;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.updated.MilitaryActionsUpdated;
import com.garvavo.kievanrusageofcolonization.utils.DateFormatHelper;
import com.garvavo.kievanrusageofcolonization.utils.DisplayMetricsHelper;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.PostDbUpgrade;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Drives game startup and the daily update pass, fanning each new day out to the registered
 * observers. Its static fields outlive any one instance.
 */
public class GameEngineController {
    public static RestartLoadingListener currentLoadingListener;
    private static DisplayMetricsHelper displayMetrics;
    private static InAppShopController inAppShopController;
    private static Context mContext;
    private static boolean restartInProcess = false;
    private static boolean controllersRestarted = false;
    private static boolean updatingGameState;
    private final ArrayList<GameControllerObserver> observers = new ArrayList<>();
    private CalendarController calendarController;
    private boolean newStart;

    public void startGame(RestartLoadingListener currentLoadingListener, boolean restoringFromStorage, boolean restartLoading) {
        SharedPreferences shared = getContext().getApplicationContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
        KievanLog.main("GameEngineController -> startGame()");
        newStart = shared.getBoolean("FirstStartStatus", true);
        KievanLog.main("GameEngineController -> startGame() -> newStart = " + newStart);

        // Stays true only for the duration of startGame and is reset at its end.
        controllersRestarted = true;

        GameEngineController.currentLoadingListener = currentLoadingListener;

        if (restoringFromStorage) setLoadingListener(3);
        else if (!restartLoading) setLoadingListener(1);

        UserSettingsController.init();

        UserSettingsController.bugfixMusic = true;

        if (!restoringFromStorage && !restartLoading)
            GameNewStartErrorController.getInstance().checkIfRestartLoadingInterrupted();

        if (!restoringFromStorage && !restartLoading)
            GameNewStartErrorController.getInstance().checkIfPlayerCountryLoadingInterrupted();

        if (GameNewStartErrorController.getInstance().isTutorialResetFailed() & !restartLoading) {
            if (UserSettingsController.isLaunchTutorial()) {
                InteractiveController.getInstance().setStep(1);
            } else {
                InteractiveController.getInstance().setStep(0);
                SellOutInfoController.getInstance().setStartEasyTime();
            }
        }

        // Empties the list before registering observers again, so a repeated start does not add
        // them twice.
        observers.removeAll(new ArrayList<>(observers));

        addLoadingListener(2);
        addAllObservers(restoringFromStorage);

        if (displayMetrics == null) {
            displayMetrics = new DisplayMetricsHelper();
        }

        InteractiveController.getInstance();
        HighlightController.getInstance();
        inAppShopController = InAppShopController.getInstance();
        PostDbUpgrade.commitUpgrades();

        // Progress is only added when restoring from storage. It adds 3 here and 2 below, and 0
        // otherwise.
        if (GameEngineController.currentLoadingListener != null) {
            GameEngineController.currentLoadingListener.addProgress(restoringFromStorage ? 3 : 0);
        }

        KievanLog.main("GameEngineController -> Controllers-Observers initialized");

        if (restoringFromStorage && mContext instanceof OnDayChanged)
            ((OnDayChanged) mContext).onDayChanged(DateFormatHelper.parseDate(CalendarController.getInstance().getCurrentDateString()));

        UpdatesListener.updateCalendarView(CalendarController.getInstance().getCurrentDateString());
        UpdatesListener.updateGameSpeedSwitch();

        if (mContext instanceof BaseActivity && !UserSettingsController.isLaunchTutorial()) {
            ((androidx.appcompat.app.AppCompatActivity) mContext).runOnUiThread(() -> ((BaseActivity) mContext).tutorialClosed());
        }

        if (GameEngineController.currentLoadingListener != null) {
            GameEngineController.currentLoadingListener.addProgress(restoringFromStorage ? 2 : 0);
        }

        KievanLog.main("CURRENT RESOURCE SET = " + mContext.getString(R.string.resource_set));

        getDisplayMetrics().finalCorrections();
        DisplayMetricsHelper.recycleExecutor();

        if (GameEngineController.currentLoadingListener != null) {
            // Progress is set to a fixed 97 just before the game is reported as loaded.
            GameEngineController.currentLoadingListener.onLoadingProgressChanged(97);
        }

        TimerController.getInstance().cancelLoadingDialog();

        // This uses the parameter rather than the static field and is not null-checked, so callers
        // must pass a listener.
        currentLoadingListener.gameLoaded();
        // Cleared so that later progress calls in this method are skipped.
        GameEngineController.currentLoadingListener = null;

        // After loading, the game always starts paused.
        calendarController.setCheckedButton(R.id.pauseButton);
        calendarController.saveTime();

        // The restore flag is cleared only once loading has reached this point.
        if ((restoringFromStorage && shared.getBoolean("RestoreLoadingStatus", false)) || restartLoading) {
            shared.edit().putBoolean("RestoreLoadingStatus", false).apply();

            if (GameNewStartErrorController.getInstance().isNewGameStartError())
                GameNewStartErrorController.getInstance().setNewGameStartError(false);
        }
        // FirstStartStatus is written 1.5 s later on the UI thread, so newStart stays true until
        // then. RestartLoadingStatus is cleared both now and in the delayed task.
        if (mContext instanceof BaseActivity) {
            ((androidx.appcompat.app.AppCompatActivity) mContext).runOnUiThread(() -> TimerController.postDelayed(() -> {
                if (shared.getBoolean("RestartLoadingStatus", false)) {
                    shared.edit().putBoolean("RestartLoadingStatus", false).apply();
                }
                if (newStart) {
                    newStart = false;
                    shared.edit().putBoolean("FirstStartStatus", newStart).apply();
                }
            }, 1500));
            if (shared.getBoolean("RestartLoadingStatus", false)) {
                shared.edit().putBoolean("RestartLoadingStatus", false).apply();
            }
        }

        if (restoringFromStorage || (restartLoading)) {
            getShared().edit().putBoolean("NotificationUpdate", false).apply();
        }
        controllersRestarted = false;
    }

    public void updateGameData(Date days) {
        updatingGameState = true;

        KievanLog.timer("GameEngineController -> updateGameData()");

        // Size is re-read on every pass, so observers appended during a callback are also notified
        // this day.
        for (int i = 0; i < observers.size(); i++) {
            observers.get(i).dayChangedEvent(days);
        }

        // Game-over checks are skipped while a restart is in progress.
        if (!restartInProcess) {
            UpdatesListener.update(MilitaryActionsUpdated.class);

            // The threshold is the country's base population divided by 15. For example, 150000
            // gives 10000. The population check wins over the rating check, so at most one
            // game-over fires per day.
            if (!PlayerCountry.getInstance().getHaveResourcesByType(
                    OtherResourceType.POPULATION, BigDecimal.valueOf(CountryConstants.getPopulations(PlayerCountry.getInstance().getId()) / 15d))) {
                KievanLog.timer("GameEngineController -> game over, low population");
                gameOverByPopulation();
            } else if (PlayerCountry.getInstance().getMainResources().getRating() < 1) {
                KievanLog.timer("GameEngineController -> game over, low rating");
                gameOverByRating();
            }
        }

        updatingGameState = false;
    }

}
