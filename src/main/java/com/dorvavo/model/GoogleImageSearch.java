/*
 * Provider with fixed id 2: opens Google search with tbm=isch and the URL-encoded keyword
 * appended.
 */
package com.dorvavo.model;

import android.content.Intent;

public class GoogleImageSearch extends Search {
    public GoogleImageSearch(int icon, String name) {
        super(2, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://www.google.com/search?tbm=isch&q=", keyword);
    }
}
