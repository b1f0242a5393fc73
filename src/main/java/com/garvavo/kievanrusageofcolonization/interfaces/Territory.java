/*
 * Contract for any type that exposes an int id and a String from getNameTrans.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

public interface Territory {

    int getId();
    String getNameTrans();

}
