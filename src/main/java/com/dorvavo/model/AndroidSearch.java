package com.dorvavo.model;

import android.app.SearchManager;
import android.content.Intent;

/**
 * "Other App": a web search that the user sends to an app of their choice.
 */
public class AndroidSearch extends Search {
    public AndroidSearch(int icon, String name) {
        super(15, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        // The keyword goes unencoded as the query extra, and the chooser's title is this
        // provider's name.
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, keyword);
        return Intent.createChooser(intent, getName());
    }
}
