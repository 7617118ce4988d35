package com.lanmedex.a3lamalmajd.activity;

import android.os.Bundle;

import com.lanmedex.alfarabefollowapp.R;

import e.h_2;

/**
 * Only inflates the school layout; this variant sets no toolbar, title or listeners.
 */
public class SchoolActivity extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_school);
    }
}
