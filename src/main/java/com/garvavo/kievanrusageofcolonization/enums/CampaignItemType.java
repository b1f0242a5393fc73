package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Items of the military campaigns filter. The first commit names none.
 */
public enum CampaignItemType {

}
