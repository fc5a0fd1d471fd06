/*
 * Google provider with fixed id 1: opens Google's search page with the URL-encoded keyword
 * appended.
 */
package com.dorvavo.model;

import android.content.Intent;

public class GoogleSearch extends Search {
    public GoogleSearch(int icon, String name) {
        super(1, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://www.google.com/search?q=", keyword);
    }
}
