package com.lanmedex.resalaty.activity;

import android.os.Bundle;

import com.lanmedex.alfarabefollowapp.R;

import base.ActionBarHost;

/**
 * Shows activity_school inside the ActionBarHost base.
 */
public class SchoolActivity extends ActionBarHost {

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_school);
    }

}
