package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Items of the military campaigns filter; there are none.
 */
public enum CampaignItemType {

}
