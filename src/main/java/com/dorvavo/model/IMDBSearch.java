/*
 * IMDB provider with fixed id 8: opens IMDB's find page with the URL-encoded keyword appended.
 */
package com.dorvavo.model;

import android.content.Intent;

public class IMDBSearch extends Search {
    public IMDBSearch(int icon, String name) {
        super(8, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://www.imdb.com/find?q=", keyword);
    }
}
