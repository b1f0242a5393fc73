package com.garvavo.kievanrusageofcolonization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.garvavo.kievanrusageofcolonization.activities.MainActivity;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Base of the tests that run the game: Robolectric gives each test a new application and database
 * file, but the game's singletons are static, so they are dropped before each test as a new
 * process would start without them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    private static final List<DatabaseHelper> CLOSED_HELPERS = new ArrayList<>();

    protected ActivityController<MainActivity> controller;

    @Before
    public void dropSingletons() throws Exception {
        // The last test's helper is closed and kept, as its finalizer would close the instance.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        DatabaseHelper helper = (DatabaseHelper) instance.get(null);
        if (helper != null) {
            helper.close();
            CLOSED_HELPERS.add(helper);
        }
        instance.set(null, null);
        Path classes = new File("target/classes/com/garvavo/kievanrusageofcolonization").toPath();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(classes)) {
            files = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : files) {
            String name = "com.garvavo.kievanrusageofcolonization."
                    + classes.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
            if (name.endsWith(".R") || name.contains(".R$")) {
                continue;
            }
            Class<?> type = Class.forName(name, false, getClass().getClassLoader());
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                        && !field.getType().isPrimitive() && field.getType().getName().startsWith("com.garvavo")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        GameEngineController.clearToDB();
        GameEngineController.firstLaunch = true;
        GameEngineController.playerCountryId = 0;
    }

    /**
     * Opens the main screen as the launcher does, which starts the game.
     */
    protected MainActivity startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /**
     * The two trees hold the same values, numbers compared by value: a FLOAT column gives back
     * 34 for a stored 34.00.
     */
    protected static void assertSameValues(String message, JsonNode expected, JsonNode actual) {
        Comparator<JsonNode> byValue = (a, b) -> a.isNumber() && b.isNumber()
                ? a.decimalValue().compareTo(b.decimalValue()) : a.equals(b) ? 0 : 1;
        if (!expected.equals(byValue, actual)) {
            assertEquals(message, expected, actual);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
