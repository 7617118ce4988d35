/*
 * Volley string request that sends the user name and password as form parameters. Volley reads
 * them through getParams when it builds a POST or PUT body.
 */
package app.followapp.answer;

import com.lanmedex.followapp_core.activity.SignInActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends com.android.volley.toolbox.StringRequest {
    public final String username;
    public final String password;


    public LoginRequest(SignInActivity activity, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String username, String password) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;

    }

    @Override
    public Map<String, String> getParams() {
        // A fresh map is built on every call from the two values fixed at construction.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("username", username);
        hashMap.put("password", password);
        return hashMap;
    }
}
