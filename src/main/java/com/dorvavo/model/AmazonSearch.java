/*
 * Amazon provider with fixed id 4: opens Amazon's search page with the URL-encoded keyword
 * appended.
 */
package com.dorvavo.model;

import android.content.Intent;

public class AmazonSearch extends Search {
    public AmazonSearch(int icon, String name) {
        super(4, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://www.amazon.com/s?k=", keyword);
    }
}
