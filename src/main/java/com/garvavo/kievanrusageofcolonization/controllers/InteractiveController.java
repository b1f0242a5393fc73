package com.garvavo.kievanrusageofcolonization.controllers;

import android.view.ViewGroup;

/**
 * State of the tutorials. The main tutorial is at step 0 when it is not running and counts its
 * steps from 1; the diplomacy tutorial counts its own additional steps, where step 1 is the
 * embassy built for free and step 2 follows once it is built. The views of the dialogs that a
 * step points at are handed in while those dialogs are open and cleared with null.
 */
public class InteractiveController {

    private static InteractiveController ourInstance;

    private int step;
    private int additionalStep;
    private ViewGroup tutorialView;
    private ViewGroup diplomacyView;

    private InteractiveController() {
    }

    public static InteractiveController getInstance() {
        if (ourInstance == null) {
            ourInstance = new InteractiveController();
        }
        return ourInstance;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * The player has done what the current step asks for, so a running tutorial moves on to its
     * next step. Without a running tutorial nothing changes.
     */
    public void approveAction() {
        if (step != 0) {
            step++;
        }
    }

    public void uiLoaded(ViewGroup view) {
        tutorialView = view;
    }

    public int getAdditionalStep() {
        return additionalStep;
    }

    /**
     * The diplomacy tutorial moves on to its next step while it is under way; without it nothing
     * changes.
     */
    public void incAdditionalStep() {
        if (additionalStep != 0) {
            additionalStep++;
        }
    }

    public void diplomacyUiLoaded(ViewGroup view) {
        diplomacyView = view;
    }

    /**
     * True while the diplomacy tutorial is at its embassy step.
     */
    public boolean isAdditionalTutorialStarted() {
        return additionalStep == 1;
    }

    /**
     * A restarted game begins with neither tutorial under way.
     */
    public void resetTutorialStartedState() {
        step = 0;
        additionalStep = 0;
        tutorialView = null;
        diplomacyView = null;
    }

    public void reset() {
        ourInstance = null;
    }
}
