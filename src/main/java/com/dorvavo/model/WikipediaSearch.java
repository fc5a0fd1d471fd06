/*
 * Wikipedia provider with fixed id 12: opens the English Wikipedia search with the URL-encoded
 * keyword appended.
 */
package com.dorvavo.model;

import android.content.Intent;

public class WikipediaSearch extends Search {
    public WikipediaSearch(int icon, String name) {
        super(12, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://en.wikipedia.org/w/index.php?search=", keyword);
    }
}
