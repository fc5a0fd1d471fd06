package com.dorvavo.enums;

import com.dorvavo.projecttemplate.CoreApplication;

import java.io.File;

/**
 * Preference keys, and the file that keeps the user's provider order.
 */
public class KEY {
    public static final String VIEW_MODE = "VIEW_MODE";
    public static final String SEARCH_MODE = "SEARCH_MODE";
    /**
     * Resolved once, when the class loads, under the files dir of the application running at that
     * time.
     */
    public static final String SEARCH_LIST_PATH =
            new File(CoreApplication.getInstance().getFilesDir(), "search_list").getPath();
}
