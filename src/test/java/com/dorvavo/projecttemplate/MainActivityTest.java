/*
 * Runs the main screen under Robolectric, each test starting from the fresh install that
 * AppFixture restores. The tests drive real views with clicks, touch events, menu clicks and faked
 * activity results, then check SearchManager's shared list, the intents started, toasts, and
 * dialogs. Persisted choices are checked by launching a second activity in the same test, and the
 * saved provider order by reloading the list with newProcess.
 */
package com.dorvavo.projecttemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppFixture {

    /**
     * Reads the live shared list, so it reflects moves made by the adapter.
     */
    private static List<String> names() {
        return names(SearchManager.getInstance().mSearchList);
    }

    private static View cell(MainActivity activity, int position) {
        // Only laid-out positions have a holder; an off-screen position would give null here.
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String shownName(View cell) {
        return ((TextView) cell.findViewById(R.id.tvName)).getText().toString();
    }

    /**
     * Counts only SimpleDividerItemDecoration entries: list mode is expected to add exactly one
     * and grid mode none.
     */
    private static int dividers(RecyclerView recyclerView) {
        int count = 0;
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            count += recyclerView.getItemDecorationAt(i) instanceof SimpleDividerItemDecoration ? 1 : 0;
        }
        return count;
    }

    @Test
    public void startShowsToolbarModeButtonGridOfProvidersAndBanner() {
        MainActivity activity = launch();

        assertNotNull(activity.getSupportActionBar());
        // A fresh install is in voice mode: the button offers text search and the text field is
        // hidden.
        assertEquals("Search by text", activity.btnSearchMode.getText().toString());
        assertEquals(View.GONE, activity.rlTextSearch.getVisibility());
        // Fresh-install order. Later tests click by position and rely on it: 0 Amazon, 1 Other
        // App, 2 Bing, 5 Google.
        assertEquals(Arrays.asList("Amazon", "Other App", "Bing", "Ebay", "Facebook", "Google", "Google Image",
                "Google Translate", "IMDB", "Netflix", "Reddit", "Twitter", "Wikipedia", "Yahoo!", "Youtube"), names());
        assertEquals(15, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Amazon", shownName(cell(activity, 0)));
        assertEquals(3, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        // God mode is off on a fresh install, so the banner is present and Purchase is offered.
        assertTrue(activity.adViewContainer.getChildAt(0) instanceof AdView);
        assertTrue(activity.toolbar.getMenu().findItem(R.id.action_purchase).isVisible());
    }

    @Test
    public void textSearchOpensTheProvidersPageWithTheKeywordEncoded() {
        MainActivity activity = launch();
        // Switches to text mode, so a cell click searches the typed keyword instead of starting
        // speech.
        activity.btnSearchMode.performClick();

        // An empty keyword only toasts; no activity is started.
        activity.etTextSearch.setText("");
        cell(activity, 0).performClick();
        assertEquals("Keyword is empty", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        activity.etTextSearch.setText("red shoes & socks");
        cell(activity, 0).performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Uri.encode turns each space into %20 and & into %26: "red shoes & socks" becomes
        // red%20shoes%20%26%20socks.
        assertEquals("https://www.amazon.com/s?k=red%20shoes%20%26%20socks", intent.getDataString());

        // Other App wraps a web search in a chooser, and its query extra carries the keyword
        // unencoded.
        cell(activity, 1).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent webSearch = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_WEB_SEARCH, webSearch.getAction());
        assertEquals("red shoes & socks", webSearch.getStringExtra(android.app.SearchManager.QUERY));
    }

    @Test
    public void doneOnTheKeyboardHidesIt() {
        MainActivity activity = launch();
        activity.btnSearchMode.performClick();
        ShadowLooper.idleMainLooper();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.etTextSearch.requestFocus();
        // Robolectric does not track focus for getCurrentFocus by itself, so it is set by hand for
        // HideSoftKey to find the field.
        shadowOf(activity).setCurrentFocus(activity.etTextSearch);
        imm.showSoftInput(activity.etTextSearch, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        activity.etTextSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void textFieldShowsAClearButtonThatEmptiesIt() {
        MainActivity activity = launch();
        activity.btnSearchMode.performClick();
        ShadowLooper.idleMainLooper();
        View field = activity.etTextSearch;
        // Index 2 is the right-hand compound drawable; an empty field shows no clear icon.
        assertNull(activity.etTextSearch.getCompoundDrawables()[2]);

        activity.etTextSearch.setText("cats");
        assertNotNull(activity.etTextSearch.getCompoundDrawables()[2]);
        long now = SystemClock.uptimeMillis();
        // The touch lands one pixel inside the right padding, where the right-hand drawable is
        // drawn.
        float x = field.getWidth() - field.getPaddingRight() - 1;
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));

        assertEquals("", activity.etTextSearch.getText().toString());
        assertNull(activity.etTextSearch.getCompoundDrawables()[2]);
    }

    @Test
    public void voiceSearchAsksTheRecognizerThenSearchesTheMatch() {
        MainActivity activity = launch();
        // Voice mode is the default, so clicking Google at position 5 starts the recognizer for a
        // result.
        cell(activity, 5).performClick();

        Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("weather")));
        // A single match is searched at once, with no dialog.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, result);

        assertEquals("https://www.google.com/search?q=weather", nextStarted().getDataString());
    }

    @Test
    public void severalVoiceMatchesAreOfferedInTheDialog() {
        MainActivity activity = launch();
        cell(activity, 2).performClick();
        Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("paris", "pairs")));
        // Two matches open a dialog with one row each; clicking the second row picks "pairs" and
        // closes the dialog.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, result);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        LinearLayout root = dialog.findViewById(R.id.root);
        assertEquals(2, root.getChildCount());
        root.getChildAt(1).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("https://www.bing.com/search?q=pairs", nextStarted().getDataString());
    }

    @Test
    public void withoutARecognizerVoiceSearchSaysSo() {
        MainActivity activity = launch();
        // Makes starting an intent with no matching activity fail, as on a device without a speech
        // recognizer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        cell(activity, 0).performClick();

        assertEquals(activity.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchModeChoiceIsKeptAcrossLaunches() {
        // The mode chosen in the first launch must be read back by the next launch.
        launch().btnSearchMode.performClick();

        MainActivity next = launch();
        assertEquals("Search by voice", next.btnSearchMode.getText().toString());
        assertEquals(View.VISIBLE, next.rlTextSearch.getVisibility());

        next.btnSearchMode.performClick();
        assertEquals("Search by text", launch().btnSearchMode.getText().toString());
    }

    private static int switchIcon(MainActivity activity) {
        // The switch icon shows the mode it switches to, so grid mode shows the list icon.
        return shadowOf(activity.toolbar.getMenu().findItem(R.id.action_switch).getIcon()).getCreatedFromResId();
    }

    @Test
    public void switchMenuTogglesGridAndListAndIsKept() {
        MainActivity activity = launch();
        assertEquals(R.drawable.ic_listview_mode, switchIcon(activity));
        shadowOf(activity).clickMenuItem(R.id.action_switch);

        assertFalse(activity.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, dividers(activity.recyclerView));
        assertEquals(R.drawable.ic_gridview_mode, switchIcon(activity));
        MainActivity next = launch();
        assertFalse(next.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, dividers(next.recyclerView));

        shadowOf(next).clickMenuItem(R.id.action_switch);
        assertTrue(next.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(0, dividers(next.recyclerView));
        assertEquals(R.drawable.ic_listview_mode, switchIcon(next));
        assertTrue(launch().recyclerView.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void longPressDragReordersAndTheOrderComesBack() throws Exception {
        MainActivity activity = launch();
        RecyclerView recyclerView = activity.recyclerView;
        View from = recyclerView.findViewHolderForAdapterPosition(0).itemView;
        View to = recyclerView.findViewHolderForAdapterPosition(2).itemView;
        // Vertical middle of the first row; each x stays 5 or more pixels inside a cell.
        float y = from.getTop() + from.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The drag's auto-scroll asks for a frame on every frame: frames are held back meanwhile.
        ShadowChoreographer.setPaused(true);
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from.getLeft() + 5, y, 0));
        // Advances time past the long-press timeout so the drag starts before any move.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        for (int step = 1; step <= 10; step++) {
            // Linear steps from 5 pixels into Amazon to 20 pixels into the target: step 10 gives
            // to.getLeft() + 20, the release point.
            float x = from.getLeft() + 5 + (to.getLeft() + 20 - from.getLeft()) * step / 10f;
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to.getLeft() + 20, y, 0));
        // Frames resume only after the release, once no drag is asking for them.
        ShadowChoreographer.setPaused(false);

        assertEquals(Arrays.asList("Other App", "Bing", "Amazon"), names().subList(0, 3));
        // Rebuilds the list from the saved file, proving that onMoveItem saved the new order.
        newProcess();
        assertEquals(Arrays.asList("Other App", "Bing", "Amazon"), names().subList(0, 3));
    }
}
