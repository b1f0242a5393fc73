package com.garvavo.kievanrusageofcolonization.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The game's text view. It uses the system font, since no font files are shipped.
 */
public class OpenSansTextView extends AppCompatTextView {

    public OpenSansTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
