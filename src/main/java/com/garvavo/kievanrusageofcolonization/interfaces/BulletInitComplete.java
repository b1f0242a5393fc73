/*
 * Callback with one argument-free method, completed, that returns nothing.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

public interface BulletInitComplete {
    void completed();
}
