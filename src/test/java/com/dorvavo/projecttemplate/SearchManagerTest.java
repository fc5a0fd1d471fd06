/*
 * Checks how the saved list of search providers is merged with the built-in ones when a new
 * process starts. Each test writes the list file with Java serialization before newProcess, then
 * reads mSearchList. A flag stored in tinyDB under the app's version name decides the path:
 * without it, missing built-in providers are appended and gone ones are dropped; with it, the
 * saved providers are kept.
 */
package com.dorvavo.projecttemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvavo.enums.KEY;
import com.dorvavo.model.AmazonSearch;
import com.dorvavo.model.Search;
import com.dorvavo.model.YoutubeSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchManagerTest extends AppFixture {

    /**
     * A provider that an earlier version had and this one dropped.
     */
    static class DroppedSearch extends Search {
        DroppedSearch() {
            // Id 99 matches no provider the app builds, so the merge must drop it.
            super(99, 0, "Dropped");
        }

        @Override
        protected Intent createIntent(String keyword) {
            return null;
        }
    }

    private static void save(Search... searches) throws Exception {
        // Writes the same form the app reads: a serialized ArrayList of Search at
        // KEY.SEARCH_LIST_PATH.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(KEY.SEARCH_LIST_PATH))) {
            out.writeObject(new ArrayList<>(Arrays.asList(searches)));
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aNewVersionAppendsNewProvidersDropsGoneOnesAndRefreshesIconsAndNames() throws Exception {
        // Youtube has a stale icon and name, and one provider no longer exists in the app.
        save(new YoutubeSearch(0, "Old name"), new DroppedSearch(), new AmazonSearch(R.drawable.ic_amazon, "Amazon"));

        List<Search> list = newProcess().mSearchList;

        // Saved providers keep their place at the front, missing built-in ones follow, and the
        // dropped one is gone.
        assertEquals(Arrays.asList("Youtube", "Amazon", "Other App", "Bing", "Ebay", "Facebook", "Google",
                "Google Image", "Google Translate", "IMDB", "Netflix", "Reddit", "Twitter", "Wikipedia", "Yahoo!"),
                names(list));
        assertEquals(R.drawable.ic_youtube, list.get(0).getIcon());
        String version = CoreApplication.getInstance().getVersionName();
        // The version flag is set once the merge has run.
        assertTrue(CoreApplication.getInstance().tinyDB.getBoolean(version));
        // The merged list is also written back to the file.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(KEY.SEARCH_LIST_PATH))) {
            assertEquals(names(list), names((List<Search>) in.readObject()));
        }
    }

    @Test
    public void theSameVersionKeepsTheSavedProvidersAndRefreshesTheirNames() throws Exception {
        // Marks this version as already seen, so no providers are appended.
        CoreApplication.getInstance().tinyDB.putBoolean(CoreApplication.getInstance().getVersionName(), true);
        save(new YoutubeSearch(0, "Old name"), new AmazonSearch(0, "Amazon"));

        List<Search> list = newProcess().mSearchList;

        // Only the two saved providers remain, but Youtube's name and icon are still refreshed.
        assertEquals(Arrays.asList("Youtube", "Amazon"), names(list));
        assertEquals(R.drawable.ic_youtube, list.get(0).getIcon());
    }

    @Test
    public void anUnreadableOrEmptyFileFallsBackToTheDefaults() throws Exception {
        try (FileOutputStream out = new FileOutputStream(KEY.SEARCH_LIST_PATH)) {
            out.write("not a list".getBytes());
        }
        // A file that cannot be read as a list yields the 15 built-in providers.
        assertEquals(15, newProcess().mSearchList.size());

        // An empty saved list also falls back to the 15 defaults rather than staying empty.
        save();
        assertEquals(15, newProcess().mSearchList.size());
    }
}
