package com.garvavo.kievanrusageofcolonization.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The text view for news-style lines such as costs and savings. A tag "[img src=NAME/]" in its
 * text shows the drawable NAME, as tall as the text; the tag's characters stay in the text.
 */
public class NewsTextView extends AppCompatTextView {

    private static final Pattern IMAGE_TAG = Pattern.compile("\\[img src=(\\w+)/]");

    public NewsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        Matcher matcher = IMAGE_TAG.matcher(text == null ? "" : text);
        if (!matcher.find()) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        int size = (int) getTextSize();
        do {
            Drawable drawable = ContextCompat.getDrawable(getContext(), getResources()
                    .getIdentifier(matcher.group(1), "drawable", getContext().getPackageName()));
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } while (matcher.find());
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
