package com.lanmedex.alfarabefollowapp.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.lanmedex.alfarabefollowapp.R;

import e.h_2;

import navigation.BackNavigationListener;

/**
 * Same school layout as the other variants, plus a toolbar titled with the school name and a back
 * navigation handler.
 */
public class SchoolActivity extends h_2 {

    public Toolbar toolbar;
	public static final int DEFAULT_VALUE = 0;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        u(toolbar);
        s().m(true);
        s().p(true);
        s().n(true);
        s().o(10);
        u(toolbar);
        // The title is set after the toolbar is attached, so the school name is what shows.
        toolbar.setTitle(R.string.school_name);
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));

    }
}
