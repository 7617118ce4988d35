/*
 * Shows a full-screen splash: the title, status and navigation bars are hidden, and the logo plays
 * the zoom_in animation. Two WelcomeRunnable tasks are then posted on the main thread, one with
 * argument 1 at once and one with argument 0 after 2048 ms.
 */
package com.lanmedex.followapp_core.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindAnim;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmedex.alfarabefollowapp.R;

import app.followapp.answer.LocaleActivity;
import app.followapp.answer.WelcomeRunnable;

import app.followapp.data.SessionStore;

public class WelcomeActivity extends LocaleActivity {

    public SessionStore store;

    @BindView(R.id.img_logo)
    public ImageView img_logo;
    @BindAnim(R.anim.zoom_in)
    public Animation animation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView; calling it afterwards throws
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(R.layout.activity_wellcome);

        if (getIntent().getExtras()!=null) {
            Bundle extras = getIntent().getExtras();
            String intentType;
            if (extras.get("intent")!=null) {
                intentType = extras.get("intent").toString();
                int type = Integer.parseInt(intentType);
                String accountId = extras.get("Account").toString();
            }
        }

        // Binding after setContentView lets ButterKnife find img_logo and load the animation
        // before startAnimation uses them.
        ButterKnife.bind(this);
        store = new SessionStore(getApplicationContext());

        img_logo.startAnimation(animation);
        new Handler(Looper.getMainLooper()).postDelayed(new WelcomeRunnable(this,0),2048);

        // Handler() takes this thread's looper, the main one here, so this task runs once onCreate
        // returns control to the loop, well before the delayed one.
        new Handler().post(new WelcomeRunnable(this, 1));

    }
}
