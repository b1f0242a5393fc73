package com.garvavo.kievanrusageofcolonization.utils;

import android.content.Context;

import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;

/**
 * Resources found by their name, for data that is numbered rather than named in the code.
 */
public class ResByName {

    /**
     * The name of country countryId, from the string resource "country_&lt;countryId&gt;".
     */
    public static String stringById(int countryId) {
        Context context = GameEngineController.getContext();
        int id = context.getResources().getIdentifier("country_" + countryId, "string", context.getPackageName());
        return context.getString(id);
    }
}
