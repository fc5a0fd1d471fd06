/*
 * Shows the guide layout; no other logic.
 */
package com.dorvavo.projecttemplate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * How to use the app.
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }
}
