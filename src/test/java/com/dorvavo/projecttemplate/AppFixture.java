package com.dorvavo.projecttemplate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvavo.enums.KEY;
import com.dorvavo.model.Search;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric gives each test a fresh application but keeps static state for the whole run: this
 * puts the app's singletons back to a fresh install before each test.
 */
abstract class AppFixture {

    @Before
    public void freshInstall() throws Exception {
        // Empty defaults, so no remote values carry over from an earlier test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<String, Object>());
        // back_pressed is static, so it lasts across tests; 0 puts it back to its start.
        lastBackPressAt(0);
        // KEY.SEARCH_LIST_PATH was fixed in the first test's files dir, which is gone by now.
        File list = new File(KEY.SEARCH_LIST_PATH);
        // Recreate that dir, so the list can be written there again.
        list.getParentFile().mkdirs();
        // No saved order, as on a fresh install.
        list.delete();
        // The singleton's list is loaded again now that no file exists.
        newProcess();
        ShadowLog.clear();
    }

    static void lastBackPressAt(long time) throws Exception {
        Field backPressed = MainActivity.class.getDeclaredField("back_pressed");
        backPressed.setAccessible(true);
        // A null target works only because the field is static.
        backPressed.setLong(null, time);
    }

    /**
     * What a new process would read: SearchManager's list loaded anew from the saved file.
     */
    static SearchManager newProcess() throws Exception {
        Constructor<SearchManager> constructor = SearchManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        SearchManager fresh = constructor.newInstance();
        // Only the list is carried into the live singleton; its other state stays.
        SearchManager.getInstance().mSearchList = fresh.mSearchList;
        return fresh;
    }

    static List<String> names(List<Search> searches) {
        List<String> names = new ArrayList<>();
        for (Search search : searches) {
            names.add(search.getName());
        }
        return names;
    }

    /**
     * What the remote config server sends: keys and values in turn.
     */
    static void remoteConfig(Object... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Intent nextStarted() {
        // Takes the next intent started through the application, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Every message logged under tag, one per line; empty when there are none.
     */
    static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
