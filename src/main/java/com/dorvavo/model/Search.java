package com.dorvavo.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

/**
 * A search provider. The id is fixed per provider, so a saved list can be matched against the
 * built-in one; icon and name come from the build.
 */
public abstract class Search implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int id;
    private int icon;
    private String name;

    protected Search(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The intent that searches keyword with this provider.
     */
    protected abstract Intent createIntent(String keyword);

    /**
     * Opens the page at url with the keyword appended, URL-encoded.
     */
    protected static Intent openPage(String url, String keyword) {
        // The keyword is percent-encoded: "red shoes & socks" becomes red%20shoes%20%26%20socks,
        // which goes after the prefix unchanged.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url + Uri.encode(keyword)));
    }

    public void doSearch(Activity activity, String keyword) {
        // startActivity throws ActivityNotFoundException when nothing handles the intent, and it
        // is not caught here.
        activity.startActivity(createIntent(keyword));
    }

    @Override
    public String toString() {
        return "Search{id=" + id + ", name=" + name + "}";
    }
}
