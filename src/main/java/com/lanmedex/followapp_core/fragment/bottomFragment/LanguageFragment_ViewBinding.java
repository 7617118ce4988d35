/*
 * Binds the three views of LanguageFragment by id. Each one is looked up as a required view, cast
 * to its field type and given a debounced click listener that forwards to a fragment handler. Both
 * radio buttons share onClickRadioButton, which tells them apart by the clicked view's id. unbind
 * does nothing, so the fields and listeners stay set after it is called.
 */
package com.lanmedex.followapp_core.fragment.bottomFragment;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmedex.alfarabefollowapp.R;
import com.google.android.material.button.MaterialButton;

public class LanguageFragment_ViewBinding implements Unbinder {
  public LanguageFragment_ViewBinding(final LanguageFragment target, View source) {
    View view;
    // findRequiredView and castView throw with the descriptive text given here if the id is
    // missing from the layout or the view has a different type.
    view = Utils.findRequiredView(source, R.id.btnSelectLang, "field 'btnSelectLang' and method 'onClickBtnSelectLang'");
    target.btnSelectLang = Utils.castView(view, R.id.btnSelectLang, "field 'btnSelectLang'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnSelectLang();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButtonEn, "field 'radioButtonEn' and method 'onClickRadioButton'");
    target.radioButtonEn = Utils.castView(view, R.id.radioButtonEn, "field 'radioButtonEn'", RadioButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRadioButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButtonAr, "field 'radioButtonAr' and method 'onClickRadioButton'");
    target.radioButtonAr = Utils.castView(view, R.id.radioButtonAr, "field 'radioButtonAr'", RadioButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRadioButton(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
