/*
 * Returns the text unchanged, so an input using this password method shows its characters
 * unmasked.
 */
package com.garvavo.kievanrusageofcolonization.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class NumericKeyBoardTransformationMethod extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return source;
    }
}
