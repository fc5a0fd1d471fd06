/*
 * Twitter provider with fixed id 11: opens Twitter's search page with the URL-encoded keyword
 * appended.
 */
package com.dorvavo.model;

import android.content.Intent;

public class TwitterSearch extends Search {
    public TwitterSearch(int icon, String name) {
        super(11, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://twitter.com/search?q=", keyword);
    }
}
