package com.garvavo.kievanrusageofcolonization.messages;

import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;

import java.math.BigInteger;
import java.util.HashMap;

/**
 * A message about a battle with the units each side lost by type. The losses are rows of
 * MESSAGES_WITH_LOSSES, tagged 1 for the player, 0 for the other country and 2 for the allied army.
 */
public class MessageWithLosses extends Message {

    public HashMap<ArmyUnitType, BigInteger> playerCasualties = new HashMap<>();
    public HashMap<ArmyUnitType, BigInteger> countryCasualties = new HashMap<>();
    /**
     * Null when no allied army fought.
     */
    public HashMap<ArmyUnitType, BigInteger> alliedArmyCasualties;

    public MessageWithLosses() {
    }
}
