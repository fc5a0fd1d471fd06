/*
 * Facebook provider with fixed id 7: opens Facebook's top search results with the URL-encoded
 * keyword appended.
 */
package com.dorvavo.model;

import android.content.Intent;

public class FacebookSearch extends Search {
    public FacebookSearch(int icon, String name) {
        super(7, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://www.facebook.com/search/top/?q=", keyword);
    }
}
