/*
 * Application entry point that prepares the base context before any activity exists. The saved
 * locale is applied only when the "Locale" key is present in the "SharedPrefs" preferences.
 * Multidex is enabled, and LocaleManager.setLocale runs again on every configuration change.
 */
package com.garvavo.kievanrusageofcolonization;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.garvavo.kievanrusageofcolonization.utils.LocaleManager;

public class KievanRusApplication extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        SharedPreferences shared = base.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
        if (shared.contains("Locale")) {
            super.attachBaseContext(LocaleManager.setLocale(base));
        } else {
            super.attachBaseContext(base);
        }
        // MultiDex.install needs an attached base context, so it has to run after
        // super.attachBaseContext in both branches.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can bring back the system locale, so the stored one is applied
        // again to the application context.
        LocaleManager.setLocale(this);
    }

}
