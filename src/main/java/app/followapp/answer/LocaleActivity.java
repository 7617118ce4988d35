/*
 * Wraps every base context in ViewPump, so layouts inflated by subclasses pass through ViewPump's
 * interceptors.
 */
package app.followapp.answer;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class LocaleActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
