package com.garvavo.kievanrusageofcolonization.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

/**
 * The base of the game's dialogs: a dialog fragment without a title bar that hears the game's
 * updates (UpdatesListener) while it is shown.
 */
public class BaseDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        UpdatesListener.register(this);
    }

    @Override
    public void onStop() {
        UpdatesListener.unregister(this);
        super.onStop();
    }

    /**
     * A tap on the view with the given id, outside the text fields, hides the soft keyboard.
     */
    public void setInputMethodManager(View view, int id) {
        view.findViewById(id).setOnClickListener(v -> {
            InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        });
    }
}
