package com.garvavo.kievanrusageofcolonization.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The screen size in pixels, for views that place themselves by it. The engine makes the helper
 * while the game loads; the size is read on a background executor so that loading goes on, read
 * again by finalCorrections from the screen that finished loading (the first reading may come from
 * an earlier screen), and the executor is freed by recycleExecutor once loading is over.
 */
public class DisplayMetricsHelper {

    private static ExecutorService executor;

    private static int screenWidth;
    private static int screenHeight;

    public DisplayMetricsHelper() {
        readOnExecutor();
    }

    public void finalCorrections() {
        readOnExecutor();
    }

    public static synchronized void recycleExecutor() {
        if (executor != null) {
            // Work already handed over still runs; no new work is taken.
            executor.shutdown();
            executor = null;
        }
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    private static synchronized void readOnExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(DisplayMetricsHelper::readScreenSize);
    }

    private static void readScreenSize() {
        Context context = GameEngineController.getContext();
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
