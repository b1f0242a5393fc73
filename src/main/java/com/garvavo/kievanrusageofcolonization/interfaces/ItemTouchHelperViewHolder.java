/*
 * View holder contract with two argument-free methods, onItemSelected and onItemClear.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
