package com.garvavo.kievanrusageofcolonization.controllers;

import android.os.Handler;
import android.os.Looper;

import com.garvavo.kievanrusageofcolonization.interfaces.RestartLoadingListener;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;

/**
 * The game's one timer: every delayed task, the calendar's day tick among them, runs on a Handler
 * of the main looper, so all of them run on the UI thread in the order they fall due.
 */
public class TimerController {

    private static TimerController ourInstance;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The listener of the loading that startLoadingDialog began, until cancelLoadingDialog ends it.
     */
    private RestartLoadingListener loadingListener;

    private TimerController() {
    }

    public static TimerController getInstance() {
        if (ourInstance == null) {
            ourInstance = new TimerController();
        }
        return ourInstance;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /**
     * Stores the device time at the first launch of the process under "CurrentTimeAndroid", the
     * time the sell-out start is taken from.
     */
    public static void firstSynchronizedTime() {
        long now = System.currentTimeMillis();
        GameEngineController.getShared().edit().putLong("CurrentTimeAndroid", now).apply();
        KievanLog.timer("TimerController -> firstSynchronizedTime() " + now);
    }

    /**
     * A loading begins: its listener starts from no progress.
     */
    public void startLoadingDialog(RestartLoadingListener listener) {
        loadingListener = listener;
        listener.onLoadingProgressChanged(0);
    }

    /**
     * The loading has ended, so the listener kept by startLoadingDialog is let go.
     */
    public void cancelLoadingDialog() {
        loadingListener = null;
    }

    /**
     * Drops a pending end of the sell-out, so the caller can run it at once.
     */
    public void cancelSellOut() {
        handler.removeCallbacks(GameEngineController.getBase().sellOutRunFinish);
    }
}
