/*
 * Shows the school screen with its toolbar installed as the action bar, titled with the
 * school_name string and given an up arrow. A click on that arrow goes to a BackNavigationListener
 * built with this activity.
 */
package com.lanmedex.alfarabefollowapp.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.lanmedex.alfarabefollowapp.R;

import androidx.appcompat.app.AppCompatActivity;

import navigation.BackNavigationListener;

public class SchoolActivity extends AppCompatActivity {

    public Toolbar toolbar;
	public static final int DEFAULT_VALUE = 0;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The action bar's elevation is given in pixels, not dp.
        getSupportActionBar().setElevation(10);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.school_name);
        // This listener is set after the last setSupportActionBar call, so it is the one the
        // toolbar keeps.
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));

    }
}
