/*
 * Shows the school screen by inflating activity_school on top of the LocaleActivity setup done in
 * super.onCreate.
 */
package com.lanmedex.followapp_core.activity;

import android.os.Bundle;

import com.lanmedex.alfarabefollowapp.R;

import app.followapp.answer.LocaleActivity;

public class SchoolActivity extends LocaleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
    }

}
