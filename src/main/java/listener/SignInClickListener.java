/*
 * Click handler of the account form's sign-in button: it checks the network, reads and checks the
 * two fields, shows the fragment's progress dialog, then queues a POST LoginRequest to loginUrl
 * under the tag login, with AccountFragmentCallbacks kinds 1 and 2 as its two callbacks.
 */
package listener;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.adapter.AppController;

import app.followapp.data.ApiUrls;
import app.news.AccountFragment;
import app.news.AccountFragmentCallbacks;
import app.news.LoginRequest;

/**
 * Signs in another child from the form of {@link AccountFragment}, as SignInActivity does.
 */
public class SignInClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public SignInClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.networkUtils.isNetworkAvailable()) {
            fragment.networkUtils.showNoNetworkDialog();
            return;
        }
        String username = fragment.usernameField.getText().toString(), password = fragment.passwordField.getText().toString();
        // An empty username or password stops here with the fill_data toast, before the progress
        // dialog is shown or any request is made.
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(fragment.getActivity(), R.string.fill_data, Toast.LENGTH_SHORT).show();
            return;
        }
        // The check keeps a second tap from calling show on a dialog already showing.
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        AppController.getInstance().addToRequestQueue(new LoginRequest(fragment, Request.Method.POST, ApiUrls.loginUrl,
                new AccountFragmentCallbacks(fragment, 1), new AccountFragmentCallbacks(fragment, 2), username, password), "login");
    }
}
