/*
 * Shows one news item with an image. The title, date, text and image URL come from the launching
 * intent's extras and fill the views, and the image view starts loading that URL. Clicks on the
 * image and on the toolbar's navigation button go to ContentImageClickListener instances built
 * with this activity and an index. Back returns to StartActivity.
 */
package com.lanmedex.followapp_core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.ui.ServerImageView;

import app.followapp.answer.ContentImageClickListener;
import app.followapp.answer.LocaleActivity;

import app.followapp.data.NetworkDialogHelper;

import dialog.LoadingDialog;

import androidx.core.content.ContextCompat;

public class ContentImageActivity extends LocaleActivity {
    public TextView titleView;
    public ServerImageView imageView;
    public String imageUrl;
    public Toolbar toolbar;
    public static final int DEFAULT_INDEX = 0;
    public Context  appContext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        appContext = getApplicationContext();
        NetworkDialogHelper.getInstance(this);
        String message = getString(R.string.please_wait);
        LoadingDialog progressDialog = new LoadingDialog(this, message);
        progressDialog.setCancelable(false);
        // The extras bundle must be present, because every read below dereferences it; a launch
        // without extras throws a NullPointerException.
        Bundle extras = getIntent().getExtras();
        String id= extras.getString ("id");
        TextView textViewDate = (TextView) findViewById(R.id.textViewDate);
        TextView textViewContent = (TextView)findViewById(R.id.textViewContent);



        textViewDate.setText(getIntent().getExtras().getString("date"));
        titleView = (TextView) findViewById(R.id.textViewFeed);

        String title = extras.getString("title");
        String date= extras.getString("date");
        titleView.setText(getIntent().getExtras().getString("title"));
        textViewContent.setText(getIntent().getExtras().getString("news"));

        // The image click uses index DEFAULT_INDEX, which is 0.
        imageView = (ServerImageView) findViewById(R.id.img_view);imageView.setOnClickListener(new ContentImageClickListener(this,DEFAULT_INDEX));
        imageUrl = getIntent().getExtras().getString("img_url");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(10);
        toolbar.setNavigationOnClickListener(new ContentImageClickListener(this,1));
        // Elevations are in pixels, and View.setElevation exists only from Lollipop, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) toolbar.setElevation(8);
        setTitle(getIntent().getExtras().getString("title"));
        setSupportActionBar(toolbar);
        // This listener is set after the second setSupportActionBar call. It replaces the index-1
        // listener set above with index 2 and is the one the toolbar keeps.
        toolbar.setNavigationOnClickListener(new ContentImageClickListener(this,DEFAULT_INDEX+2));
        // Loading starts from the URL in the img_url extra before the drawable below is set on the
        // view.
        imageView.showLoading(imageUrl,3);
        imageView.setImageViewDrawable(ContextCompat.getDrawable(this, R.drawable.common_google_signin_btn_icon_light));
    }
    /**
     * Back finishes this screen and returns to the StartActivity beneath it (the screens above it
     * cleared), or starts one if there is none.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        Intent intent = new Intent(ContentImageActivity.this, StartActivity.class);
        // CLEAR_TOP drops the screens above an existing StartActivity. SINGLE_TOP hands this
        // intent to it through onNewIntent instead of creating it again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


}
