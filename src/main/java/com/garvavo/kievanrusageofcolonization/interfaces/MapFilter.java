/*
 * Callback that passes implementers a MapFilterType value through one method.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

import com.garvavo.kievanrusageofcolonization.enums.MapFilterType;

public interface MapFilter {
    void filterChanged(MapFilterType filterType);
}
