/*
 * Shows one text-only news item whose date, title and body come from the launching intent's date,
 * title and news extras. The toolbar's back arrow calls onBackPressed, which also brings
 * StartActivity to the front. The screen enters with a slide animation.
 */
package com.lanmedex.followapp_core.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanmedex.alfarabefollowapp.R;

import app.followapp.answer.LocaleActivity;

import app.followapp.data.NetworkDialogHelper;

import session.SessionManager;

public class ContentTextActivity extends LocaleActivity {
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_text);
        SessionManager.getInstance(getApplicationContext());
        NetworkDialogHelper.getInstance(this);
        TextView textViewDate = (TextView) findViewById(R.id.textViewDate);
        TextView titleView = (TextView) findViewById(R.id.textViewFeed);
        TextView textViewNewsContent = (TextView) findViewById(R.id.textViewContent);
        // getExtras must not return null here; a launch without extras throws a
        // NullPointerException.
        textViewDate.setText(getIntent().getExtras().getString("date"));
        titleView.setText(getIntent().getExtras().getString("title"));
        textViewNewsContent.setText(getIntent().getExtras().getString("news"));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(10);
        // Elevations are in pixels, and View.setElevation exists only from Lollipop, so the
        // toolbar's call is version-guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) toolbar.setElevation(10);
        setTitle(getIntent().getExtras().getString("title"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Called at the end of onCreate, this applies pull_in_right to this screen and
        // push_out_left to the screen it covers.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
    /**
     * Back finishes this screen and returns to the StartActivity beneath it (the screens above it
     * cleared), or starts one if there is none.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        Intent intent = new Intent(ContentTextActivity.this, StartActivity.class);
        // SINGLE_TOP lets an existing StartActivity receive this intent through onNewIntent rather
        // than be created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


}
