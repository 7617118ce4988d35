/*
 * Sets WelcomeActivity's logo view from the source view and loads its zoom_in animation, as
 * ButterKnife's generated binding does.
 */
package com.lanmedex.followapp_core.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmedex.alfarabefollowapp.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    target.img_logo = Utils.castView(Utils.findRequiredView(source, R.id.img_logo, "field 'img_logo'"), R.id.img_logo, "field 'img_logo'", ImageView.class);
    // Each binding loads a fresh Animation from the resource, using the source view's context.
    target.animation = android.view.animation.AnimationUtils.loadAnimation(source.getContext(), R.anim.zoom_in);
  }

  @Override
  public void unbind() {

  }
}
