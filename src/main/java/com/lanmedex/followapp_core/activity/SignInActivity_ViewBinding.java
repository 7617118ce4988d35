/*
 * Wires SignInActivity's views in ButterKnife's generated form. The two text fields are looked up
 * in the source view and cast to TextInputEditText, and clicks on the sign-in button call
 * onClickSignInButton. findRequiredView throws if a view ID is absent from the layout.
 */
package com.lanmedex.followapp_core.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmedex.alfarabefollowapp.R;
import com.google.android.material.textfield.TextInputEditText;

public class SignInActivity_ViewBinding implements Unbinder {
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    target.username = Utils.castView(Utils.findRequiredView(source, R.id.username, "field 'username'"), R.id.username, "field 'username'", TextInputEditText.class);
    target.password = Utils.castView(Utils.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'", TextInputEditText.class);
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, which limits
    // duplicate login requests.
    Utils.findRequiredView(source, R.id.sign_in_button, "method 'onClickSignInButton'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickSignInButton();
      }
    });
  }

  /**
   * Nothing is released, so the activity keeps its view references after unbind.
   */
  @Override
  public void unbind() {

  }
}
