package com.lanmedex.resalaty.activity;

import android.os.Bundle;

import com.lanmedex.alfarabefollowapp.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows activity_school inside the ActionBarHost base.
 */
public class SchoolActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_school);
    }

}
