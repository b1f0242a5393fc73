/*
 * Callback that hands implementers an Invasion model through one method.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

import com.garvavo.kievanrusageofcolonization.models.Invasion;

public interface InvasionFinishUpdated {
    void onInvasionFinishUpdated(Invasion invasion);
}
