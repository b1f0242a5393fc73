/*
 * Callback with one argument-free onPositive method that returns nothing.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

public interface ConfirmPositive {
    void onPositive();
}
