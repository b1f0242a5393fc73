/*
 * Callback with one method that passes implementers a BigResearchType value.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;

public interface BigResearchDayChange {
    void researchDayChange(BigResearchType type);
}
