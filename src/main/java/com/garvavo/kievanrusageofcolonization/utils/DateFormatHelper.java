package com.garvavo.kievanrusageofcolonization.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Game dates as text, as the screens show them and the database keeps them, e.g. "01.01.1600".
 */
public class DateFormatHelper {

    public static final String DATE_PATTERN = "dd.MM.yyyy";

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }

    /**
     * The date of a country's last update, as stored in the COUNTRY table.
     */
    public static String formatDateCountryUpdate(Date date) {
        return formatDate(date);
    }

    /**
     * The date written in DATE_PATTERN, or null (logged) when the text is no such date.
     */
    public static Date parseDate(String date) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            KievanLog.error("DateFormatHelper -> parseDate(): cannot parse " + date);
            return null;
        }
    }
}
