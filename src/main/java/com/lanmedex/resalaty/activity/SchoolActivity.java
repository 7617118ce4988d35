/*
 * Activity whose onCreate calls super before setContentView, as AppCompatActivity requires, and
 * then sets the school layout. It holds no state.
 */
package com.lanmedex.resalaty.activity;

import android.os.Bundle;

import com.lanmedex.alfarabefollowapp.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows activity_school inside the AppCompatActivity base.
 */
public class SchoolActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
    }

}
