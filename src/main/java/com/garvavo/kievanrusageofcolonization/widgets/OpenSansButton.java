package com.garvavo.kievanrusageofcolonization.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The game's button. It uses the system font, since no font files are shipped.
 */
public class OpenSansButton extends AppCompatButton {

    public OpenSansButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
