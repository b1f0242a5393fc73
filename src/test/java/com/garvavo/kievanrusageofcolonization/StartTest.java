/*
 * Checks that a locale saved under Locale in SharedPrefs is applied both when the running
 * application's configuration changes and when a new KievanRusApplication attaches its base
 * context.
 */
package com.garvavo.kievanrusageofcolonization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;

import com.garvavo.kievanrusageofcolonization.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends GameTest {

    @Test
    public void mainActivityStartsWithTheSavedLocale() {
        KievanRusApplication app = (KievanRusApplication) RuntimeEnvironment.getApplication();
        // commit() writes at once, so the value is stored before onConfigurationChanged reads it.
        app.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE).edit().putString("Locale", "de").commit();
        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));

        MainActivity activity = startMain();

        assertTrue(activity.getWindow().getDecorView().isShown());
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // A new process applies the saved locale as the application attaches.
        app.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE).edit().putString("Locale", "fr").commit();
        KievanRusApplication started = new KievanRusApplication();
        // Called directly on a fresh instance to imitate a process start; its resources must then
        // report the saved language.
        started.attachBaseContext(app.getBaseContext());
        assertEquals("fr", started.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
