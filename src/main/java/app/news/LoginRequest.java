package app.news;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends m1.j_2 {
	public final String username;
	public final String password;

	@Override
	public Map<String, String> j() {
		Map<String, String> params = new HashMap<>();
		params.put("username", this.username);
		params.put("password", this.password);
		return params;
	}

	public LoginRequest(AccountFragment accountFragment, int method, String url, l1.p_2.b_2 listener, l1.p_2.a_2 errorListener, String username, String password) {
		super(method, url, listener, errorListener);
		this.username = username;
		this.password = password;
	}
}
