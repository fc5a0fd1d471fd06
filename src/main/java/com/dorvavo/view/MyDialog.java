/*
 * Bottom-anchored, cancelable dialog that lists strings as tappable rows and passes the chosen one
 * to a listener. Construction inflates the layout and binds the root container through
 * ButterKnife. Each show(items) call rebuilds the rows in that container and then shows the
 * dialog. Tapping a row dismisses the dialog and then reports the row's text. The listener is read
 * at tap time, so setListener works whenever it is called before the tap.
 */
package com.dorvavo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.voicesearch.R;

import java.util.ArrayList;

public class MyDialog extends Dialog implements View.OnClickListener {

    private final String TAG = MyDialog.class.getSimpleName();
    private Context mContext;
    private OnDialogSelectListener mListener;


    @BindView(R.id.root)
    LinearLayout root;

    public MyDialog(Context context) {
        super(context);
        init(context);
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public void setListener(OnDialogSelectListener listener) {
        mListener = listener;
    }

    private void init(Context context) {
        mContext = context;
        View view = CoreApplication.getInstance().inflater.inflate(R.layout.layout_my_dialog, null);

        // Binding must come before show(items), which fills the root container found here.
        ButterKnife.bind(this, view);

        setCancelable(true);
        setContentView(view);
        Window window = getWindow();
        // The window fills the screen width, while its height follows the rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
    }

    public void show(ArrayList<String> items) {

        // Clearing old rows first lets one dialog be shown again with a different list without
        // stacking entries.
        if (root != null) {
            root.removeAllViews();
        }

        if (items != null) {

            for (final String item : items) {

                final TextView tvItem = new TextView(mContext);
                tvItem.setText(item);
                // This padding is in raw pixels, so rows look smaller on denser screens.
                tvItem.setPadding(10, 50, 10, 50);
                tvItem.setGravity(Gravity.CENTER);
                tvItem.setTextColor(Color.BLACK);
                tvItem.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // selectable background depending on Android version
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    TypedValue outValue = new TypedValue();
                    // Resolving the theme attribute gives the resource id of the standard
                    // pressed-state background, so rows show touch feedback.
                    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    tvItem.setBackgroundResource(outValue.resourceId);
                }

                root.addView(tvItem);

                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before the listener runs, so the listener acts on an
                        // already dismissed dialog.
                        dismiss();
                        Log.d(TAG, "#Result: " + tvItem.getText().toString());
                        if (mListener != null) {
                            mListener.onDialogSelect(tvItem.getText().toString());
                        }
                    }
                });
            }
        }


        show();
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


    public interface OnDialogSelectListener {
        void onDialogSelect(String item);
    }
}
