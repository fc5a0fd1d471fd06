/*
 * Ebay provider with fixed id 6: opens Ebay's search page with the URL-encoded keyword appended.
 */
package com.dorvavo.model;

import android.content.Intent;

public class EbaySearch extends Search {
    public EbaySearch(int icon, String name) {
        super(6, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://www.ebay.com/sch/i.html?_nkw=", keyword);
    }
}
