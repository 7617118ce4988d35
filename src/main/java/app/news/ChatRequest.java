package app.news;

import com.lanmedex.followapp_core.fragment.ChatFragment;

import java.util.HashMap;
import java.util.Map;

public class ChatRequest extends m1.j_2 {
	public final ChatFragment chatFragment;

	@Override
	public Map<String, String> j() {
		Map<String, String> parameters = new HashMap<>();
		parameters.put("GUID", chatFragment.userSession.getGuid());
		parameters.put("Req_ID", "12");
		return parameters;
	}

	public ChatRequest(ChatFragment chatFragment, int method, String url, l1.p_2.b_2 listener, l1.p_2.a_2 errorListener) {
		super(method, url, listener, errorListener);
		this.chatFragment = chatFragment;
	}
}
