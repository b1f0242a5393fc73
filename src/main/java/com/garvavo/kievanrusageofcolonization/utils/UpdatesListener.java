package com.garvavo.kievanrusageofcolonization.utils;

import androidx.fragment.app.DialogFragment;

import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.updated.MilitaryActionsUpdated;
import com.garvavo.kievanrusageofcolonization.updated.PopulationUpdated;
import com.garvavo.kievanrusageofcolonization.updated.RelationsUpdated;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the screens that are showing what changed in the game. A screen (activity, fragment or
 * dialog) registers itself while it is shown and unregisters when it goes. It is told through the
 * updated/ interfaces it implements and through the interfaces below. Every call reaches the
 * screens on the UI thread.
 */
public class UpdatesListener {

    /**
     * A screen that shows the game date.
     */
    public interface CalendarView {
        void updateCalendarView(String date);
    }

    /**
     * A screen with the pause and play buttons.
     */
    public interface GameSpeedSwitch {
        void updateGameSpeedSwitch();
    }

    /**
     * A screen that shows the budget.
     */
    public interface BaseBudget {
        void baseBudgetUpdated();
    }

    /**
     * A screen that updateFrag refreshes by its class; arg is what the caller passed, or null.
     */
    public interface FragUpdate {
        void updateFrag(Object arg);
    }

    private static final List<Object> listeners = new CopyOnWriteArrayList<>();

    /**
     * False while a screen asks that no other dialog start over it, such as a sell-out offer.
     */
    private static boolean showSell = true;

    public static void register(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Tells every registered screen that implements the given updated/ interface.
     */
    public static void update(Class<?> type) {
        for (Object listener : listeners) {
            if (!type.isInstance(listener)) {
                continue;
            }
            if (type == PopulationUpdated.class) {
                GameEngineController.runOnUiThread(((PopulationUpdated) listener)::populationUpdated);
            } else if (type == MilitaryActionsUpdated.class) {
                GameEngineController.runOnUiThread(((MilitaryActionsUpdated) listener)::militaryActionsUpdated);
            } else if (type == RelationsUpdated.class) {
                GameEngineController.runOnUiThread(((RelationsUpdated) listener)::relationsUpdated);
            }
        }
    }

    /**
     * Refreshes the registered screens of the given class.
     */
    public static void updateFrag(Class<?> screen) {
        updateFrag(screen, null);
    }

    public static void updateFrag(Class<?> screen, Object arg) {
        for (Object listener : listeners) {
            if (screen.isInstance(listener) && listener instanceof FragUpdate) {
                GameEngineController.runOnUiThread(() -> ((FragUpdate) listener).updateFrag(arg));
            }
        }
    }

    /**
     * Dismisses the registered dialogs of the given class.
     */
    public static void close(Class<?> dialog) {
        for (Object listener : listeners) {
            if (dialog.isInstance(listener) && listener instanceof DialogFragment) {
                GameEngineController.runOnUiThread(((DialogFragment) listener)::dismiss);
            }
        }
    }

    public static void updateCalendarView(String date) {
        for (Object listener : listeners) {
            if (listener instanceof CalendarView) {
                GameEngineController.runOnUiThread(() -> ((CalendarView) listener).updateCalendarView(date));
            }
        }
    }

    public static void updateGameSpeedSwitch() {
        for (Object listener : listeners) {
            if (listener instanceof GameSpeedSwitch) {
                GameEngineController.runOnUiThread(((GameSpeedSwitch) listener)::updateGameSpeedSwitch);
            }
        }
    }

    public static void baseBudgetUpdated() {
        for (Object listener : listeners) {
            if (listener instanceof BaseBudget) {
                GameEngineController.runOnUiThread(((BaseBudget) listener)::baseBudgetUpdated);
            }
        }
    }

    public static boolean getShowSell() {
        return showSell;
    }
}
