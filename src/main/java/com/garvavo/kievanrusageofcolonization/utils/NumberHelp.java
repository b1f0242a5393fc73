package com.garvavo.kievanrusageofcolonization.utils;

import android.widget.TextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats amounts for the screens in the player's language, with digit grouping ("1,250,000" in
 * English) and at most two decimals.
 */
public class NumberHelp {

    private static NumberFormat format() {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMaximumFractionDigits(2);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    public static String get(BigDecimal value) {
        return format().format(value);
    }

    public static String get(BigInteger value) {
        return format().format(value);
    }

    public static String get(long value) {
        return format().format(value);
    }

    /**
     * Shows the value rounded half up to a whole number, e.g. 7.5 days as 8.
     */
    public static void setRoundText(TextView view, BigDecimal value) {
        view.setText(get(value.setScale(0, RoundingMode.HALF_UP)));
    }
}
