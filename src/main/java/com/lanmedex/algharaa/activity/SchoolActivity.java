/*
 * Shows the school screen by inflating the activity_school layout as its content; it does nothing
 * else and holds no state.
 */
package com.lanmedex.algharaa.activity;

import android.os.Bundle;

import com.lanmedex.alfarabefollowapp.R;

import androidx.appcompat.app.AppCompatActivity;

public class SchoolActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_school);
    }
}
