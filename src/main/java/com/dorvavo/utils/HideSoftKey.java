/*
 * Hides the on-screen keyboard for the activity it was built with, using whichever view holds
 * focus at call time.
 */
package com.dorvavo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideSoftKey {
    private final Activity mActivity;

    public HideSoftKey(Activity activity) {
        mActivity = activity;
    }

    /**
     * Hides the keyboard of the focused view, if any.
     */
    public void hideSoftKeyboard() {
        View view = mActivity.getCurrentFocus();
        // With no focused view there is no window token to close the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
