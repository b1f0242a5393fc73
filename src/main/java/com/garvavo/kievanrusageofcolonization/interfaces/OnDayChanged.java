/*
 * Callback that passes implementers a java.util.Date as the current date.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

import java.util.Date;

public interface OnDayChanged {
    void onDayChanged(Date currentDate);
}
