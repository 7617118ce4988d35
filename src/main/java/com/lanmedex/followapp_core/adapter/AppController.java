package com.lanmedex.followapp_core.adapter;

import android.text.TextUtils;

import com.lanmedex.alfarabefollowapp.R;

import e.j_2;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import l1.n_2;
import l1.o_2;

import m1.l_2;

import o7.e_2;

import session.SessionManager;

import w0.f_2;

public class AppController extends f_2 {
    public static AppController instance;
    public String sessionId;
    public o_2 requestQueue;

    static {
        j_2.y(2);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line runs, so nothing may call it before the
        // application's onCreate.
        instance = this;

        // The saved language is read and applied before the font setup below.
        sessionId = SessionManager.getInstance(getApplicationContext()).getLanguage();
        AppLang.Companion.getInstance().applyLanguage(getApplicationContext(),sessionId);
        e_2.a_2 builder = e_2.a();
        builder.a(
                new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/flat.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                )
        );

        e_2.c(builder.b());
        j_2.y(1);
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(n_2<T> req, String tag) {
        // The constant "TAG" is used whenever it is non-empty; the given tag is only a fallback.
        req.s(!TextUtils.isEmpty("TAG") ? "TAG" : tag);
        // The queue is built on the first request only and then reused for every later one.
        if(requestQueue == null){
            requestQueue = l_2.a(getApplicationContext());
        }
        requestQueue.a(req);
    }

    public <T> void addRequest(n_2<T> req) {
        // All requests sent through this method share one tag.
        addToRequestQueue(req, "AppController");
    }
}
