/*
 * Listener that takes an int progress value and has a separate argument-free loaded signal.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

public interface MapLoadingListener {
    void onLoadingProgressChanged(int progress);
    void onMapLoaded();
}
