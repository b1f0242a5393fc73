/*
 * Lazily created singleton cache that maps integer ids to Android Bitmaps. addEmblem replaces any
 * bitmap stored under the same id, and getEmblemById returns null for an id never added. dispose
 * empties the map and clears the static instance, so the next ourInstance call starts a fresh,
 * empty cache.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import android.graphics.Bitmap;

import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Map;

public class EmblemFactory implements Disposable {

    private static EmblemFactory emblemFactory = null;

    private Map<Integer, Bitmap> emblems;

    private EmblemFactory() {
        emblems = new HashMap<>();
    }

    public static EmblemFactory ourInstance() {
        if (emblemFactory == null) {
            emblemFactory = new EmblemFactory();
        }
        return emblemFactory;
    }

    public void addEmblem(int key, Bitmap value) {
        emblems.put(key, value);
    }

    @Override
    public void dispose() {
        emblems.clear();
        emblemFactory = null;
    }

    public Bitmap getEmblemById(int key) {
        return emblems.get(key);
    }
}
