/*
 * A Volley string request that sends sign-in credentials as form parameters. The username and
 * password are fixed at construction and returned by getParams each time Volley builds the body,
 * while the listeners passed in handle the reply.
 */
package app.news;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends com.android.volley.toolbox.StringRequest {
	public final String username;
	public final String password;

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put("username", this.username);
		params.put("password", this.password);
		return params;
	}

	public LoginRequest(AccountFragment accountFragment, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String username, String password) {
		super(method, url, listener, errorListener);
		this.username = username;
		this.password = password;
	}
}
