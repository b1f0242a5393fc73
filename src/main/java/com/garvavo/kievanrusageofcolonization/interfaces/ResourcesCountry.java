/*
 * Gives callers both resource models of an implementer, its MainResources and its
 * DomesticResources, through two getters.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

import com.garvavo.kievanrusageofcolonization.models.DomesticResources;
import com.garvavo.kievanrusageofcolonization.models.MainResources;

public interface ResourcesCountry {
    MainResources getMainResources();
    DomesticResources getDomesticResources();
}
