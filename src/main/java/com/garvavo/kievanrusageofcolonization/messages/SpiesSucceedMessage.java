package com.garvavo.kievanrusageofcolonization.messages;

import com.garvavo.kievanrusageofcolonization.models.SpyReportItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A message about a successful spy mission with its report, one row of MESSAGES_SPIES_SUCCEED per
 * report item.
 */
public class SpiesSucceedMessage extends Message {

    public List<SpyReportItem> report = new ArrayList<>();

    public SpiesSucceedMessage() {
    }
}
