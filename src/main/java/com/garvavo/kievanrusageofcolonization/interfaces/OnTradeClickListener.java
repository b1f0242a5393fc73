/*
 * Click callback that passes an item's position together with its TradeDeal.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

import com.garvavo.kievanrusageofcolonization.models.TradeDeal;

public interface OnTradeClickListener {
    void onItemClicked(int position, TradeDeal tradeDeal);
}
