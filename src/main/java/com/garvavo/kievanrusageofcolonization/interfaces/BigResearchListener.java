/*
 * Single-method callback that hands implementers a BigResearchType value.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;

public interface BigResearchListener {
    void researchComplete(BigResearchType type);
}
