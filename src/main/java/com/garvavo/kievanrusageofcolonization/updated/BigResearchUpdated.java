package com.garvavo.kievanrusageofcolonization.updated;

import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;

/**
 * A screen registered with UpdatesListener that shows values a big research changes; it is told
 * which research changed.
 */
public interface BigResearchUpdated {
    void bigResearchUpdated(BigResearchType type);
}
