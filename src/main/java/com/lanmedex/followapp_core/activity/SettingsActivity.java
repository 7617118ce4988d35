/*
 * Shows the settings screen from the activity_language layout, with its toolbar set as the support
 * action bar and the up and home navigation enabled.
 */
package com.lanmedex.followapp_core.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.lanmedex.alfarabefollowapp.R;

import app.followapp.answer.LocaleActivity;

import app.followapp.listener.FinishOnClickListener;

import session.SessionManager;

public class SettingsActivity extends LocaleActivity {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        final SessionManager sessionManager=SessionManager.getInstance(getApplicationContext());
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8);
        // Navigation clicks go to a FinishOnClickListener built on this activity; the toolbar
        // title comes from the action_settings string.
        toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));
        toolbar.setTitle(R.string.action_settings);



    }

}
