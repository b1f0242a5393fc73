package com.garvavo.kievanrusageofcolonization.controllers;

import android.content.Context;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.interfaces.OnDayChanged;
import com.garvavo.kievanrusageofcolonization.models.GameTime;
import com.garvavo.kievanrusageofcolonization.repository.GameTimeRepository;
import com.garvavo.kievanrusageofcolonization.updated.MilitaryActionsUpdated;
import com.garvavo.kievanrusageofcolonization.utils.DateFormatHelper;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.List;

/**
 * The game date and its clock. While the play button is checked, one game day passes per tick of
 * TimerController, and each day is handed to the engine's observers. The date is kept in a
 * Calendar and written back to the GameTime row by saveTime.
 */
public class CalendarController {

    /**
     * Real milliseconds one game day lasts while the game plays.
     */
    private static final long DAY_LENGTH_MILLIS = 1000L;

    private static CalendarController ourInstance;

    private GameTime gameTime;
    private Calendar currentDate;
    private boolean bugfixDoubleWin;
    private boolean playing;

    private final Runnable dayTick = new Runnable() {
        @Override
        public void run() {
            // No day passes in a defeated game, and a day that ended the game (DEFEAT) stops the
            // clock.
            if (gameTime.getIsDefeated() == 0) {
                nextDay();
            }
            if (playing && gameTime.getIsDefeated() == 0) {
                TimerController.postDelayed(this, DAY_LENGTH_MILLIS);
            } else {
                playing = false;
            }
        }
    };

    /**
     * Reads the stored game time. A new game has none: it starts on 1 January 1600, paused, and
     * that time is saved at once.
     */
    private CalendarController() {
        GameTimeRepository repository = new GameTimeRepository();
        List<?> times = repository.listAll();
        if (times.isEmpty()) {
            gameTime = new GameTime(1600, 0, 1, R.id.pauseButton, 0);
            repository.save(gameTime);
        } else {
            gameTime = (GameTime) times.get(0);
        }
        currentDate = Calendar.getInstance();
        currentDate.clear();
        // GameTime keeps the month zero-based, as Calendar.MONTH does.
        currentDate.set(gameTime.getYear(), gameTime.getMonth(), gameTime.getDay());
    }

    public static CalendarController getInstance() {
        if (ourInstance == null) {
            ourInstance = new CalendarController();
        }
        return ourInstance;
    }

    /**
     * One game day passes: the date moves on, every observer gets the new day, and the screen
     * shows it.
     */
    private void nextDay() {
        currentDate.add(Calendar.DAY_OF_MONTH, 1);
        copyDateToGameTime();
        KievanLog.timer("CalendarController -> new day " + getCurrentDateString());

        GameEngineController.getInstance().updateGameData(currentDate.getTime());

        Context context = GameEngineController.getContext();
        if (context instanceof OnDayChanged) {
            ((OnDayChanged) context).onDayChanged(currentDate.getTime());
        }
        UpdatesListener.updateCalendarView(getCurrentDateString());
    }

    private void copyDateToGameTime() {
        gameTime.setYear(currentDate.get(Calendar.YEAR));
        gameTime.setMonth(currentDate.get(Calendar.MONTH));
        gameTime.setDay(currentDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Records which of the play and pause buttons is checked; the play button starts the clock and
     * any other stops it.
     */
    public void setCheckedButton(int buttonId) {
        gameTime.setCheckedButton(buttonId);
        if (buttonId == R.id.playButton) {
            playGame();
        } else {
            pauseGame();
        }
    }

    private void playGame() {
        if (!playing) {
            playing = true;
            TimerController.postDelayed(dayTick, DAY_LENGTH_MILLIS);
        }
    }

    /**
     * Stops the clock; no day passes until the play button is checked again.
     */
    public void pauseGame() {
        playing = false;
        TimerController.removeCallbacks(dayTick);
    }

    /**
     * Queues the current date and button state for the next database write.
     */
    public void saveTime() {
        copyDateToGameTime();
        GameEngineController.addUpdateToDB(gameTime);
    }

    public GameTime getGameTime() {
        return gameTime;
    }

    public void setTime(GameTime gameTime) {
        this.gameTime = gameTime;
    }

    public Calendar getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(Calendar currentDate) {
        this.currentDate = currentDate;
    }

    public String getCurrentDateString() {
        return DateFormatHelper.formatDate(currentDate.getTime());
    }

    /**
     * The date the given number of days from today, as the screen writes dates. For example, on
     * 1 January 1600 a wait of 31 days ends on 1 February 1600.
     */
    public String getFormatTime(int days) {
        Calendar date = (Calendar) currentDate.clone();
        date.add(Calendar.DAY_OF_MONTH, days);
        return DateFormatHelper.formatDate(date.getTime());
    }

    public String getFormatTime(BigInteger days) {
        return getFormatTime(days.intValue());
    }

    public void setBugfixDoubleWin(boolean bugfixDoubleWin) {
        this.bugfixDoubleWin = bugfixDoubleWin;
    }

    /**
     * Redraws the movements shown on the map, after a change made outside a day's update.
     */
    public void updateMovementOnMapDialog() {
        UpdatesListener.update(MilitaryActionsUpdated.class);
    }

    /**
     * The clock of this instance is stopped, and the next getInstance reads the game time again.
     */
    public void reset() {
        pauseGame();
        ourInstance = null;
    }
}
