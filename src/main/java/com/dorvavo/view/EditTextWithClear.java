/*
 * Edit text whose right compound drawable slot holds a clear icon only while there is text, and
 * whose contents are erased when a touch ends over that icon. The constructors load the icon and
 * call init, which sets its bounds, reapplies the text rule and sets padding. After that,
 * onTextChanged keeps the icon in step with the text.
 */
package com.dorvavo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.dorvavo.voicesearch.R;

/**
 * EditText that shows a clear button on the right while it contains text.
 */
public class EditTextWithClear extends AppCompatEditText {
    private final String TAG = EditTextWithClear.class.getSimpleName();
    private Context mContext;
    /**
     * Icon for the right slot. It needs bounds from init, because setCompoundDrawables draws a
     * drawable with the bounds it already has.
     */
    private Drawable btn_clear;


    public EditTextWithClear(Context context) {
        super(context);
        mContext = context;
        btn_clear = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cancel, null);
        init();
    }

    public EditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        btn_clear = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cancel, null);
        init();
    }

    public EditTextWithClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        btn_clear = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cancel, null);
        init();
    }

    void init() {
        btn_clear.setBounds(0, 0, btn_clear.getIntrinsicWidth(), btn_clear.getIntrinsicHeight());
        // Initial text was set by the superclass before btn_clear existed: apply the rule again.
        onTextChanged(getText(), 0, 0, length());

        // Ten density-independent pixels converted to physical pixels, for example 30 at density
        // 3.0. It replaces any padding from XML attributes on all four sides.
        int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass runs first so normal cursor placement and selection still happen on every
        // touch.
        super.onTouchEvent(event);
        Log.d(TAG, "Event: " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if (getCompoundDrawables()[2] == null) {
                    return false;
                }
                // The hit zone is the icon's width just left of the right padding. With width 400,
                // right padding 30 and icon width 72, any release with x above 298 clears the
                // text.
                if (event.getX() > getWidth() - getPaddingRight() - btn_clear.getIntrinsicWidth()) {
                    setText("");
                    setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                            null, getCompoundDrawables()[3]);
                }
                performClick();
                break;
            default:
                return false;
        }

        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Checks the current content rather than the change arguments, so the result depends only
        // on whether any text remains.
        if (TextUtils.isEmpty(getText())) {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], btn_clear, getCompoundDrawables()[3]);
        }
    }
}
