/*
 * A Volley string request for the chat history. Its form body carries the current session's GUID
 * and a fixed Req_ID of "12", read when Volley builds the body.
 */
package app.news;

import com.lanmedex.followapp_core.fragment.ChatFragment;

import java.util.HashMap;
import java.util.Map;

public class ChatRequest extends com.android.volley.toolbox.StringRequest {
	public final ChatFragment chatFragment;

	@Override
	public Map<String, String> getParams() {
		Map<String, String> parameters = new HashMap<>();
		parameters.put("GUID", chatFragment.userSession.getGuid());
		parameters.put("Req_ID", "12");
		return parameters;
	}

	/**
	 * The HTTP method, URL and listeners come from the caller; the fragment is kept only for its
	 * session.
	 */
	public ChatRequest(ChatFragment chatFragment, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.chatFragment = chatFragment;
	}
}
