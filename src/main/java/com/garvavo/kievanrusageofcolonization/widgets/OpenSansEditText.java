package com.garvavo.kievanrusageofcolonization.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigDecimal;

/**
 * The quantity field of the dialogs. Its text is read and written as a whole number.
 */
public class OpenSansEditText extends AppCompatEditText {

    public OpenSansEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty or unreadable text counts as zero.
     */
    public BigDecimal getTextDecimal() {
        String text = getText() == null ? "" : getText().toString().trim();
        try {
            return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public void setText(BigDecimal value) {
        setText(value.toPlainString());
    }

    public void setDefaultTextOne() {
        setText("1");
    }

    /**
     * Sets the same text again, so the text listeners recompute what they derive from it. The
     * caret stays where it was.
     */
    public void updateText() {
        int selection = getSelectionStart();
        setText(getText() == null ? "" : getText().toString());
        setSelection(Math.max(0, Math.min(selection, length())));
    }
}
