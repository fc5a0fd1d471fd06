/*
 * Bing provider with fixed id 5: opens Bing's search page with the URL-encoded keyword appended.
 */
package com.dorvavo.model;

import android.content.Intent;

public class BingSearch extends Search {
    public BingSearch(int icon, String name) {
        super(5, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://www.bing.com/search?q=", keyword);
    }
}
