/*
 * Reddit provider with fixed id 10: opens Reddit's search page with the URL-encoded keyword
 * appended.
 */
package com.dorvavo.model;

import android.content.Intent;

public class RedditSearch extends Search {
    public RedditSearch(int icon, String name) {
        super(10, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://www.reddit.com/search/?q=", keyword);
    }
}
