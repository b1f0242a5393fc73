package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Kinds of queued work; all queues share the QUEUE_ITEM table, whose TYPE column holds this.
 */
public enum QueueItemType {
    RESEARCH,
    ARMY_UNIT,
    MILITARY,
    FOSSIL_BUILDING,
    DOMESTIC_BUILDING,
    DRILL_LEVEL,
    ARMY_BUILDING
}
