/*
 * Single-method callback that passes implementers the current CampaignItemType value.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

import com.garvavo.kievanrusageofcolonization.enums.CampaignItemType;

public interface CampaignFilterItemUpdated {
    void campaignItemChanged(CampaignItemType current);
}
