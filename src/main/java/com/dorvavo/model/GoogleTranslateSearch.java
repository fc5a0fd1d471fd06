/*
 * Google Translate provider with fixed id 3: opens the translate page with the URL-encoded keyword
 * as its text.
 */
package com.dorvavo.model;

import android.content.Intent;

public class GoogleTranslateSearch extends Search {
    public GoogleTranslateSearch(int icon, String name) {
        super(3, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://translate.google.com/?text=", keyword);
    }
}
