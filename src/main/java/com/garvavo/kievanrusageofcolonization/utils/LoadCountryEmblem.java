/*
 * Loads a country's emblem bitmap through ResByName.countryEmblemById on a background thread, then
 * on the main thread puts it into the given ImageView if both exist.
 */
package com.garvavo.kievanrusageofcolonization.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class LoadCountryEmblem extends AsyncTask<Void, Void, Void> {
    private WeakReference<ImageView> imageView;
    private Integer countryId;
    private Bitmap bitmap;

    public LoadCountryEmblem(ImageView imageView, Integer countryId) {
        this.countryId = countryId;

        // A weak reference keeps this task from holding a discarded view in memory.
        this.imageView = new WeakReference<>(imageView);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        bitmap = ResByName.countryEmblemById(countryId);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // A null bitmap leaves the view's current image unchanged.
        if (bitmap != null) {
            if (imageView.get() != null) {
                imageView.get().setImageBitmap(bitmap);
            }
        }
    }
}
