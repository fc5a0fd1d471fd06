/*
 * Fills in the version text from CoreApplication's version name, and wires the rate button to log
 * a rate event and then open this app's store page.
 */
package com.dorvavo.projecttemplate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvavo.utils.AnalyticsUtils;
import com.dorvavo.utils.GooglePlay;

/**
 * The app's name and version, and a button to rate it on the store.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView tvVersion = findViewById(R.id.tvVersion);
        // When the package lookup fails the version name is "", so the formatted string shows no
        // number.
        tvVersion.setText(getString(R.string.version, CoreApplication.getInstance().getVersionName()));
        findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the store opens, so it counts taps even where no
                // store page can be shown.
                AnalyticsUtils.rateEvent(true);
                GooglePlay.open(AboutActivity.this, getPackageName());
            }
        });
    }
}
