package com.garvavo.kievanrusageofcolonization.interfaces;

/**
 * Implementers supply the string that DatabaseRepository.update works with.
 */
public interface Savable {

    String getUpdateString();

}
