/*
 * Adapter contract with one method that takes an item's int position.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);

}
