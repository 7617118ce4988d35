/*
 * Bottom sheet that lets the user pick Arabic or English. When its view is created, it checks the
 * radio button that matches the stored session language, and clicking one radio button unchecks
 * the other. The select button applies the chosen code, stores it under lang in the session
 * preferences and copies the session's language into AppController. It then dismisses the sheet
 * and starts WelcomeActivity in a new task. session is set in onCreate and used by both later
 * steps.
 */
package com.lanmedex.followapp_core.fragment.bottomFragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.WelcomeActivity;
import com.lanmedex.followapp_core.adapter.AppController;
import com.lanmedex.followapp_core.adapter.AppLang;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import session.SessionManager;

public class LanguageFragment extends BottomSheetDialogFragment {

    public SessionManager session;

    @BindView(R.id.btnSelectLang)
    public MaterialButton btnSelectLang;

    @BindView(R.id.radioButtonEn)
    public RadioButton radioButtonEn;

    @BindView(R.id.radioButtonAr)
    public RadioButton radioButtonAr;

    /**
     * This runs after the dialog has been created, so only its window is null-checked before the
     * animation style is set.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.AnimationBottomSheetDialogFragment;
    }

    /**
     * Arabic is chosen only when radioButtonAr is checked, and any other state, including neither
     * button checked, falls back to en. The language is applied before the preference is written,
     * and AppController then reads it back through session.getLanguage().
     */
    @OnClick(R.id.btnSelectLang) public void onClickBtnSelectLang() {
        AppLang.Companion.getInstance().applyLanguage(getContext(), radioButtonAr.isChecked() ? "ar" : "en");
        session.prefs.edit().putString("lang", radioButtonAr.isChecked() ? "ar" : "en").apply();
        AppController.getInstance().language = session.getLanguage();

        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            boolean hideable = ((BottomSheetDialog) dialog).getBehavior().isHideable();

        }

        // dismissAllowingStateLoss avoids the exception that dismiss() throws once the host has
        // saved its state.
        dismissAllowingStateLoss();
        getActivity().startActivity(new Intent(getContext(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onViewCreated and the select handler both dereference session, so it must be
        // assigned before either of them runs.
        session = SessionManager.getInstance(getContext());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_language, container, false);
    }

    /**
     * ButterKnife.bind must run first so that the radio fields are set. Each button is checked
     * only on an exact match, so a stored value other than ar or en leaves both unchecked.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        radioButtonAr.setChecked(session.getLanguage().equals("ar"));
        radioButtonEn.setChecked(session.getLanguage().equals("en"));
    }

    /**
     * Unchecks the other button on each click, so at most one stays checked. The clicked button
     * keeps its own checked state.
     */
    @OnClick({ R.id.radioButtonAr, R.id.radioButtonEn }) public void onClickRadioButton(View view) {
        int id = view.getId();
        if (id == R.id.radioButtonAr) {
            radioButtonEn.setChecked(false);
        } else if (id == R.id.radioButtonEn) {
            radioButtonAr.setChecked(false);
        }
    }
}
