/*
 * Yahoo provider with fixed id 13: opens Yahoo's search page with the URL-encoded keyword
 * appended.
 */
package com.dorvavo.model;

import android.content.Intent;

public class YahooSearch extends Search {
    public YahooSearch(int icon, String name) {
        super(13, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://search.yahoo.com/search?p=", keyword);
    }
}
