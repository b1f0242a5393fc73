/*
 * Callback that passes implementers an int type code through actionComplete.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

public interface IActionComplete {
    void actionComplete(int type);
}
