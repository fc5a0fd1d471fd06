/*
 * Main screen of a search launcher that shows a grid or list of search targets; tapping a target
 * runs its doSearch with either the typed keyword or a speech-recognition result. The chosen view
 * mode and search mode are stored in tinyDB under KEY.VIEW_MODE and KEY.SEARCH_MODE, so they are
 * re-read on each start and on each menu preparation. The About and Guide menu items set mScreen
 * and call showInterstitial, and gotoNextScreen later reads mScreen to pick the activity to open.
 * Back presses show a rate prompt until it is answered, and after that need a second press within
 * two seconds to exit.
 */
package com.dorvavo.projecttemplate;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.dorvavo.adapters.SearchAdapter;
import com.dorvavo.enums.KEY;
import com.dorvavo.enums.SearchMode;
import com.dorvavo.enums.ViewMode;
import com.dorvavo.model.Search;
import com.dorvavo.utils.Alert;
import com.dorvavo.utils.AnalyticsUtils;
import com.dorvavo.utils.GooglePlay;
import com.dorvavo.utils.HideSoftKey;
import com.dorvavo.view.MyDialog;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        BaseActivity.OnAdCloseListener,
        SearchAdapter.OnItemClickListener,
        MyDialog.OnDialogSelectListener {

    /**
     * Runtime class name, used only as the log tag.
     */
    private final String TAG = this.getClass().getName();

    /**
     * Time in milliseconds of the last back press that only showed the toast; static, so it is
     * shared by every instance of this activity.
     */
    private static long back_pressed;
    /**
     * tinyDB key for a boolean set to true when either rate-dialog button is pressed; once true,
     * the rate dialog is no longer offered.
     */
    private final String IS_RATE = "click_rate";

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.etTextSearch)
    EditText etTextSearch;

    @BindView(R.id.rlTextSearch)
    RelativeLayout rlTextSearch;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btnSearchMode)
    AppCompatButton btnSearchMode;
    /**
     * One adapter instance reused by both view modes; each mode switch wraps it again in a new
     * drag-and-drop adapter.
     */
    private SearchAdapter mSearchAdapter;
    /**
     * Mirrors the KEY.SEARCH_MODE value; updateModeStatus is the only place that reads it back
     * from storage.
     */
    private SearchMode mSearchMode;

    /**
     * Stays null until onPrepareOptionsMenu runs, which is why the view-mode methods check it
     * before setting the icon.
     */
    private MenuItem switchModeMenu;

    /**
     * Opens the activity recorded in mScreen; if mScreen was never set, neither branch matches and
     * nothing is started.
     */
    @Override
    public void gotoNextScreen() {
        if (mScreen == SCREEN.ABOUT) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (mScreen == SCREEN.GUIDE) {
            startActivity(new Intent(this, GuideActivity.class));
        }
    }

    enum SCREEN {
        ABOUT,
        GUIDE
    }

    private SCREEN mScreen;

    /**
     * Request code that onActivityResult matches to recognise the speech-recognition result.
     */
    final int REQ_CODE_SPEECH_INPUT = 1241;

    /**
     * ButterKnife.bind must run before initData and updateModeStatus, because both of them use the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        initPurchase(null);
        initData();
        setAdListener(this);

        // Pressing Done on the keyboard only hides the keyboard and consumes the action by
        // returning true; any other action returns false, so default handling still runs.
        etTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    new HideSoftKey(MainActivity.this).hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });

        btnSearchMode.setOnClickListener(this);

        updateModeStatus();

        // In god mode no ads are loaded at all.
        if (CoreApplication.getInstance().isGodMode()) {
            Log.d(TAG, "Run in god mode");
        } else {
            loadADS();
        }
    }

    private void loadADS() {
        // Load ADS
        loadInterstitial("INTERSTITIAL_ADMOB");
        loadBannerADMOB(adViewContainer, "BANNER_ADMOB");
    }

    /**
     * The dialog and the adapter are created before a layout is chosen, because both layout
     * methods call mSearchAdapter. An empty stored value falls back to grid mode.
     */
    private void initData() {
        mDialog = new MyDialog(this, R.style.Custom_Dialog);
        mDialog.setListener(this);

        mSearchAdapter = new SearchAdapter();
        mSearchAdapter.setOnItemClickListener(this);

        String data = CoreApplication.getInstance().tinyDB.getString(KEY.VIEW_MODE);
        if (TextUtils.isEmpty(data) || data.equalsIgnoreCase(ViewMode.GRID_VIEW.toString())) {
            gridViewMode();
        } else {
            listViewMode();
        }

    }

    /**
     * Switches to a one-column list with dividers and a fresh drag-and-drop wrapper; a long press
     * starts a drag and movement alone does not. The chosen mode is saved last.
     */
    private void listViewMode() {

        if (switchModeMenu != null) {
            switchModeMenu.setIcon(R.drawable.ic_gridview_mode);
        }

        recyclerView.removeAllViews();

        mSearchAdapter.setViewMode(ViewMode.LIST_VIEW);
        // Dividers are only added in list mode; gridViewMode removes every decoration again.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        final RecyclerViewDragDropManager mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);

        // setup dragging item effect
        mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        mRecyclerViewDragDropManager.setDraggingItemAlpha(0.8f);
        mRecyclerViewDragDropManager.setDraggingItemScale(0.9f);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mRecyclerViewDragDropManager.createWrappedAdapter(mSearchAdapter));

        mRecyclerViewDragDropManager.attachRecyclerView(recyclerView);

        CoreApplication.getInstance().tinyDB.putString(KEY.VIEW_MODE, ViewMode.LIST_VIEW.toString());
    }

    /**
     * Same setup as listViewMode, but with a vertical grid of three columns and no dividers. The
     * icon shows the mode the switch item would change to.
     */
    private void gridViewMode() {
        if (switchModeMenu != null) {
            switchModeMenu.setIcon(R.drawable.ic_listview_mode);
        }

        recyclerView.removeAllViews();
        // Removes index 0 until none are left, because each removal shifts the remaining
        // decorations down.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        mSearchAdapter.setViewMode(ViewMode.GRID_VIEW);

        final RecyclerViewDragDropManager mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);

        // setup dragging item effect
        mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        mRecyclerViewDragDropManager.setDraggingItemAlpha(0.8f);
        mRecyclerViewDragDropManager.setDraggingItemScale(0.9f);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mRecyclerViewDragDropManager.createWrappedAdapter(mSearchAdapter));

        mRecyclerViewDragDropManager.attachRecyclerView(recyclerView);
        CoreApplication.getInstance().tinyDB.putString(KEY.VIEW_MODE, ViewMode.GRID_VIEW.toString());
    }

    /**
     * Shows the list of speech results when there is more than one; the picked text comes back
     * through onDialogSelect.
     */
    private MyDialog mDialog; // Voice search dialog

    /**
     * Toggles between voice and text and saves the new value, then updateModeStatus reads it back
     * so the field and the UI stay in step.
     */
    private void switchSearchMode() {
        if (mSearchMode == SearchMode.VOICE) {
            mSearchMode = SearchMode.TEXT;
            CoreApplication.getInstance().tinyDB.putString(KEY.SEARCH_MODE, SearchMode.TEXT.toString());
        } else {
            mSearchMode = SearchMode.VOICE;
            CoreApplication.getInstance().tinyDB.putString(KEY.SEARCH_MODE, SearchMode.VOICE.toString());
        }
        updateModeStatus();

    }

    /**
     * An empty stored value counts as voice mode. Voice mode hides the text-search row, and the
     * button label names the other mode, for example "Search by text" while in voice mode.
     */
    private void updateModeStatus() {
        String data = CoreApplication.getInstance().tinyDB.getString(KEY.SEARCH_MODE);
        if (TextUtils.isEmpty(data) || data.equalsIgnoreCase(SearchMode.VOICE.toString())) {
            if (btnSearchMode != null) {
                btnSearchMode.setText("Search by text");
            }
            mSearchMode = SearchMode.VOICE;
            rlTextSearch.setVisibility(View.GONE);
        } else {
            if (btnSearchMode != null) {
                btnSearchMode.setText("Search by voice");
            }
            mSearchMode = SearchMode.TEXT;
            rlTextSearch.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Caches the switch item for the view-mode methods. Purchase is hidden in god mode. The pro
     * item appears only when the remote-config string MENU_PRO is non-empty, and Guide then moves
     * to the overflow; both items must exist for this check to run.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        MenuItem mPurchaseMenu = menu.findItem(R.id.action_purchase);
        MenuItem mGuideMenu = menu.findItem(R.id.action_guide);
        MenuItem mProMenu = menu.findItem(R.id.action_pro);
        switchModeMenu = menu.findItem(R.id.action_switch);

        if (mPurchaseMenu != null) {
            mPurchaseMenu.setVisible(!CoreApplication.getInstance().isGodMode());
        }

        if (mGuideMenu != null) {
            mGuideMenu.setVisible(true);
        }

        if (mProMenu != null && mGuideMenu != null) {
            if (TextUtils.isEmpty(FirebaseRemoteConfig.getInstance().getString("MENU_PRO"))) {
                mProMenu.setVisible(false);
            } else {
                mGuideMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                mProMenu.setVisible(true);

            }
        }

        // The icon shows the target mode, so a grid (or empty) setting shows the list icon.
        String data = CoreApplication.getInstance().tinyDB.getString(KEY.VIEW_MODE);
        if (TextUtils.isEmpty(data) || data.equalsIgnoreCase(ViewMode.GRID_VIEW.toString())) {
            if (switchModeMenu != null) {
                switchModeMenu.setIcon(R.drawable.ic_listview_mode);
            }
        } else {
            if (switchModeMenu != null) {
                switchModeMenu.setIcon(R.drawable.ic_gridview_mode);
            }
        }

        // Search-mode UI is synced again each time the menu is prepared.
        updateModeStatus();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * About and Guide first store their destination and then go through the interstitial. Pro
     * opens the store page named by the MENU_PRO value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.action_about:
                mScreen = SCREEN.ABOUT;
                showInterstitial();
                return true;
            case R.id.action_purchase:
                buyPremium();
                return true;
            case R.id.action_guide:
                mScreen = SCREEN.GUIDE;
                showInterstitial();
                return true;
            case R.id.action_pro:
                GooglePlay.open(this, FirebaseRemoteConfig.getInstance().getString("MENU_PRO"));
                return true;
            case R.id.action_switch:
                // Decides from the adapter's current mode, not the stored value: any mode other
                // than LIST_VIEW switches to list.
                if (mSearchAdapter.mViewMode == ViewMode.LIST_VIEW) {
                    gridViewMode();
                } else {
                    listViewMode();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }

    }

    /**
     * The rate dialog shows while no answer is stored and remote-config RATE is true. Both buttons
     * store the flag and exit; cancelling the dialog stores nothing, so it appears again on the
     * next back press.
     */
    @Override
    public void onBackPressed() {
        boolean click_Rate = CoreApplication.getInstance().tinyDB.getBoolean(IS_RATE);
        if (!click_Rate && FirebaseRemoteConfig.getInstance().getBoolean("RATE")) {
            //Show dialog to rate
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.do_you_like))
                    .setCancelable(true)
                    .setNegativeButton("Rate 4* 5*", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AnalyticsUtils.rateEvent(false);
                            CoreApplication.getInstance().tinyDB.putBoolean(IS_RATE, true);
                            GooglePlay.open(MainActivity.this, getApplicationContext().getPackageName());
                            exit();
                        }
                    })
                    .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CoreApplication.getInstance().tinyDB.putBoolean(IS_RATE, true);
                            exit();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // Example: a first press at 10000 ms stores 10000; a press at 11500 exits because
            // 12000 > 11500, while a press at 12500 shows the toast again and stores 12500.
            if (back_pressed + 2000 > System.currentTimeMillis()) {
                exit();
            } else {

                Toast.makeText(getBaseContext(), R.string.msg_press_one_again, Toast.LENGTH_SHORT).show();
                back_pressed = System.currentTimeMillis();
            }
        }
    }

    /**
     * Acts only on an OK speech result that has a non-empty result list. A single phrase is
     * searched directly, and several are offered in the dialog so the user can pick one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && null != data) {

                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (result != null && result.size() > 0) {
                    if (result.size() == 1) {
                        onDialogSelect(result.get(0));
                    } else {
                        mDialog.show(result);
                    }

                }
            }
        }
    }

    /**
     * The only click listener registered here is the search-mode button.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == btnSearchMode.getId()) {
            switchSearchMode();
        }
    }

    /**
     * The target that was tapped, kept so that a search can still run after the speech-recognition
     * round trip.
     */
    private Search mCurrentSearchSelected;

    /**
     * In voice mode the search is deferred until speech returns; in text mode an empty keyword
     * shows a toast and runs no search.
     */
    @Override
    public void onItemClick(Search search) {
        Log.d(TAG, "#onItemClick: " + search.toString());

        mCurrentSearchSelected = search;

        if (mSearchMode == SearchMode.VOICE) {
            promptSpeechInput();
        } else {
            String keyword = etTextSearch.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                Alert.toast(this, "Keyword is empty");
            } else {
                mCurrentSearchSelected.doSearch(this, keyword);
            }
        }
    }

    /**
     * Asks for free-form speech in the device's default language tag. If no activity handles the
     * intent, a toast is shown instead of crashing.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reached from the dialog and also directly from onActivityResult; it does nothing if no
     * target has been selected yet.
     */
    @Override
    public void onDialogSelect(String data) {
        if (mCurrentSearchSelected != null) {
            mCurrentSearchSelected.doSearch(this, data);
        }
    }

}
