package app.news;

import com.lanmedex.followapp_core.adapter.AppDatabase;
import com.lanmedex.followapp_core.fragment.ChatFragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.followapp.data.ChatMsgDaoImpl;
import app.followapp.data.UserDaoImpl;
import model.ChatMessage;
import reporting.ErrorReporter;
import app.util.CommonUtils;

public final class ChatListener implements l1.p_2.b_2, l1.p_2.a_2, androidx.lifecycle.n_2 {
	public final int mode;
	public final ChatFragment chatFragment;

	@Override
	public void a(Object o) {
		ChatFragment chatFragment2 = chatFragment;
		List messages2 = (List) o;
		chatFragment2.dismissProgress();
		for (int i = 0; i < messages2.size(); i++) {
			chatFragment2.chatAdapter.messages.add((ChatMessage) messages2.get(i));
			chatFragment2.chatAdapter.a.b();
		}

		if (chatFragment2.chatAdapter.a() > 1) {
			chatFragment2.recyclerView.getLayoutManager().w0(chatFragment2.chatAdapter.a() - 1);
		}
	}

	@Override
	public void c(Object o) {
		switch (mode) {
			case 0: {
				ChatFragment f = chatFragment;
				String response2 = (String) o;
				f.send.setEnabled(true);
				f.editTextMsg.setEnabled(true);
				break;
			}
			default: {
				ChatFragment f2 = chatFragment;
				String response3 = (String) o;
				try {
					f2.dismissProgress();
					JSONObject jsonObject = new JSONObject(response3);
					if (jsonObject.getBoolean("status")) {
						String data = jsonObject.getString("data");
						JSONArray jsonArray = new JSONArray(data);
						if (jsonArray.length() != 0) {
							for (int i2 = 0; i2 < jsonArray.length(); i2++) {
								JSONObject c = jsonArray.getJSONObject(i2);
								ChatMessage msg = new ChatMessage(c.getString("ChatText"), CommonUtils.parseTimestamp(c.getString("ChatSend")), !c.isNull("ChatFrom") ? 1 : 0, ((UserDaoImpl) AppDatabase.provider.getDatabase(f2.j()).userDao()).getSignedInUser().guid);
								try {
									((ChatMsgDaoImpl) AppDatabase.provider.getDatabase(f2.j()).chatMsgDao()).insertAndReturnId(msg);
								} catch (Exception ignored) {
								}

								f2.addMessage(msg);
							}
							f2.userSession.sharedPreferences.edit().putBoolean("firstLogInDone", true).apply();
						}
					}
				} catch (Exception e2) {
					f2.loadMessages();
				}
				break;
			}
		}
	}

	@Override
	public void e(l1.t_2 error) {
		switch (mode) {
			case 1: {
				androidx.fragment.app.o_2 f2 = chatFragment;
				ErrorReporter.report(f2.j(), error);
				break;
			}
			default: {
				ChatFragment f = chatFragment;
				f.dismissProgress();
				ErrorReporter.report(f.context, error);
				break;
			}
		}
	}

	public ChatListener(ChatFragment chatFragment, int mode) {
		this.mode = mode;
		this.chatFragment = chatFragment;
	}
}
