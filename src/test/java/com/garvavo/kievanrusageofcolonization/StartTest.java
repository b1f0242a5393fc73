package com.garvavo.kievanrusageofcolonization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;

import com.garvavo.kievanrusageofcolonization.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainActivityStartsWithTheSavedLocale() {
        KievanRusApplication app = (KievanRusApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE).edit().putString("Locale", "de").commit();
        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(controller.get().getWindow().getDecorView().isShown());
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
