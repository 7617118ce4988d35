package com.lanmedex.followapp_core.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmedex.alfarabefollowapp.R;

import k1.b_2;
import k1.c_2;

/**
 * Binds ver and email to layout views and routes clicks on email and website to senEmail and
 * visitWeb.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity_ViewBinding(final AboutActivity target, View view) {
    target.ver = c_2.a(c_2.b(view, R.id.ver, "field 'ver'"), R.id.ver, "field 'ver'", TextView.class);
    View view1;
    // The email view is both a bound field and the click target for senEmail.
    view1 = c_2.b(view, R.id.email, "field 'email' and method 'senEmail'");
    target.email = c_2.a(view1, R.id.email, "field 'email'", TextView.class);
    view1.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.senEmail();
      }
    });
    view1 = c_2.b(view, R.id.website, "method 'visitWeb'");
    view1.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.visitWeb();
      }
    });
  }

}
