package com.garvavo.kievanrusageofcolonization.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A drop-down spinner with a header (its prompt) and a drop-down list kept inside the space that
 * the owner measured for it.
 */
public class SpinnerWithHeader extends AppCompatSpinner {

    public SpinnerWithHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeader(String header) {
        setPrompt(header);
    }

    /**
     * The rect's right holds the free width to the right of the spinner. The drop-down may be
     * as wide as the spinner plus that space.
     */
    public void setPopupRect(Rect rect) {
        setDropDownWidth(getWidth() + rect.right);
    }
}
