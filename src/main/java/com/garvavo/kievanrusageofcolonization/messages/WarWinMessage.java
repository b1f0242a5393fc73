package com.garvavo.kievanrusageofcolonization.messages;

import com.garvavo.kievanrusageofcolonization.models.DomesticResources;
import com.garvavo.kievanrusageofcolonization.models.MilitaryResources;

import java.math.BigInteger;

/**
 * A message about a won war, with its row of MESSAGE_WAR_REWARD: whether the battle was against
 * bandits, whether it ended in an annexation, and the population gained. Saves older than 1.0.21
 * also carry the reward itself (gold, gems, goods, returned ships and luck), which a load moves
 * into a caravan bound to the message.
 */
public class WarWinMessage extends Message {

    public boolean isBattleAgainstBandits;
    public boolean isAnnexation;
    public BigInteger populationAmount = BigInteger.ZERO;
    public String goldReward;
    public int gemsReward;
    public MilitaryResources militaryResources;
    public DomesticResources domesticResources;
    public int returnedShipAmount;
    public int luck;

    public WarWinMessage() {
    }
}
