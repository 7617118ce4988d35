package app.followapp.answer;

import android.content.Context;

import e.ActionBarHost;
import o7.LocaleHelper;

public class LocaleActivity extends ActionBarHost {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }
}
