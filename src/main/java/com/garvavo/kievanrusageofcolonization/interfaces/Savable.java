package com.garvavo.kievanrusageofcolonization.interfaces;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Implementers supply the string that DatabaseRepository.update works with.
 */
public interface Savable {

    // Ignored by Jackson in every implementer, so the cloud save holds a model's data and not
    // its SQL.
    @JsonIgnore
    String getUpdateString();

    /**
     * The values bound to the `?` placeholders of getUpdateString, in order. Strings that carry
     * their values inline, such as TradeCoefficients', bind none.
     */
    @JsonIgnore
    default Object[] getUpdateArgs() {
        return new Object[0];
    }

}
