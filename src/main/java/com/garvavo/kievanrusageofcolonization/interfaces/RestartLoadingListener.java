/*
 * Listener with two methods that each take an int value, plus one argument-free gameLoaded method.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

public interface RestartLoadingListener {
    void onLoadingProgressChanged(int value);
    void gameLoaded();
    void addProgress(int value);
}
