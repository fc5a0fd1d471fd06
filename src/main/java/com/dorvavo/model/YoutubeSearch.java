/*
 * Youtube provider with fixed id 14: opens Youtube's results page with the URL-encoded keyword
 * appended.
 */
package com.dorvavo.model;

import android.content.Intent;

public class YoutubeSearch extends Search {
    public YoutubeSearch(int icon, String name) {
        super(14, icon, name);
    }

    @Override
    protected Intent createIntent(String keyword) {
        return openPage("https://www.youtube.com/results?search_query=", keyword);
    }
}
