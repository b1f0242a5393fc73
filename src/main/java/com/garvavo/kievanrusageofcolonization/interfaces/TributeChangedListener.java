/*
 * Callback that receives a count and a PopulationSegmentType and returns a boolean to its caller.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

import com.garvavo.kievanrusageofcolonization.enums.PopulationSegmentType;

public interface TributeChangedListener {
    boolean tributeChanged(int count, PopulationSegmentType populationSegmentType);
}
