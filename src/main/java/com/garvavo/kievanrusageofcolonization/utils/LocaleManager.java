package com.garvavo.kievanrusageofcolonization.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language that the player chose, saved as "Locale" in "SharedPrefs".
 */
public class LocaleManager {

    /**
     * Applies the saved locale to the context's resources and returns a context that uses it.
     * Without a saved entry the current default locale is applied.
     */
    public static Context setLocale(Context context) {
        SharedPreferences shared = context.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
        String language = shared.getString("Locale", Locale.getDefault().getLanguage());
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
