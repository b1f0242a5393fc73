package com.garvavo.kievanrusageofcolonization.utils;

import android.text.TextWatcher;

/**
 * A TextWatcher for callers that only need afterTextChanged; the other two calls do nothing.
 */
public abstract class TextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
