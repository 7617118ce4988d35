/*
 * Connects AboutActivity's views by casting the ver and email views into the target's fields. It
 * also sends clicks on email and website to senEmail and visitWeb. ButterKnife.bind finds this
 * class by name and passes the layout root as source.
 */
package com.lanmedex.followapp_core.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmedex.alfarabefollowapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    target.ver = Utils.castView(Utils.findRequiredView(source, R.id.ver, "field 'ver'"), R.id.ver, "field 'ver'", TextView.class);
    View view;
    // findRequiredView throws an IllegalStateException that quotes this description if the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'senEmail'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.senEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.website, "method 'visitWeb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.visitWeb();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
