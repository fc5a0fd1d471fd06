/*
 * Netflix provider with fixed id 9: opens Netflix's search page with the URL-encoded keyword
 * appended.
 */
package com.dorvavo.model;

import android.content.Intent;

public class NetFlixSearch extends Search {
    public NetFlixSearch(int icon, String name) {
        super(9, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://www.netflix.com/search?q=", keyword);
    }
}
