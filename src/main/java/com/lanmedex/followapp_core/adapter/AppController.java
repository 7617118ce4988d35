/*
 * Application subclass that sets up app-wide state once per process. onCreate stores itself in the
 * static instance, loads the saved language through SessionManager and applies it, and installs a
 * ViewPump interceptor so inflated views use the Calligraphy default font. It also owns one lazily
 * created Volley queue, which every caller of addToRequestQueue and addRequest shares.
 */
package com.lanmedex.followapp_core.adapter;

import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.lanmedex.alfarabefollowapp.R;

import androidx.appcompat.app.AppCompatDelegate;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import io.github.inflationx.viewpump.ViewPump;

import session.SessionManager;

public class AppController extends MultiDexApplication {
    public static AppController instance;
    public String language;
    public RequestQueue requestQueue;

    static {
        // This runs when the class loads, before onCreate, and the setDefaultNightMode call at the
        // end of onCreate replaces the mode set here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        language = SessionManager.getInstance(getApplicationContext()).getLanguage();
        AppLang.Companion.getInstance().applyLanguage(getApplicationContext(),language);
        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(
                new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/flat.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                )
        );

        ViewPump.init(builder.build());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Returns null until onCreate has run, because only onCreate assigns instance.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The given tag is used; the constant "TAG" only stands in for an empty one.
        req.setTag(TextUtils.isEmpty(tag) ? "TAG" : tag);
        // The queue is built on first use and reused after that, so all requests share one queue.
        if(requestQueue == null){
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(req);
    }

    public <T> void addRequest(Request<T> req) {
        addToRequestQueue(req, "AppController");
    }
}
