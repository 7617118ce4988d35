package app.news;

import com.lanmedex.followapp_core.adapter.AppDatabase;
import com.lanmedex.followapp_core.fragment.ChatFragment;

import androidx.lifecycle.Observer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.followapp.data.ChatMsgDaoImpl;
import app.followapp.data.UserDaoImpl;
import model.ChatMessage;
import reporting.ErrorReporter;
import app.util.CommonUtils;

public final class ChatListener implements Response.Listener, Response.ErrorListener, Observer {
	public final int mode;
	public final ChatFragment chatFragment;

	@Override
	public void onChanged(Object o) {
		ChatFragment chatFragment2 = chatFragment;
		List messages2 = (List) o;
		chatFragment2.dismissProgress();
		// Room sends the whole list again after every change
		chatFragment2.chatAdapter.messages.clear();
		for (int i = 0; i < messages2.size(); i++) {
			chatFragment2.chatAdapter.messages.add((ChatMessage) messages2.get(i));
			chatFragment2.chatAdapter.notifyDataSetChanged();
		}

		if (chatFragment2.chatAdapter.getItemCount() > 1) {
			chatFragment2.recyclerView.getLayoutManager().scrollToPosition(chatFragment2.chatAdapter.getItemCount() - 1);
		}
	}

	@Override
	public void onResponse(Object o) {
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
								ChatMessage msg = new ChatMessage(c.getString("ChatText"), CommonUtils.parseTimestamp(c.getString("ChatSend")), !c.isNull("ChatFrom") ? 1 : 0, ((UserDaoImpl) AppDatabase.provider.getDatabase(f2.getContext()).userDao()).getSignedInUser().guid);
								// the history is cached once after signing in (StartCallback clears the flag on sign-out)
								if (!f2.userSession.prefs.getBoolean("firstLogInDone", false))
								try {
									((ChatMsgDaoImpl) AppDatabase.provider.getDatabase(f2.getContext()).chatMsgDao()).insertAndReturnId(msg);
								} catch (Exception ignored) {
								}

								f2.addMessage(msg);
							}
							f2.userSession.prefs.edit().putBoolean("firstLogInDone", true).apply();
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
	public void onErrorResponse(VolleyError error) {
		switch (mode) {
			case 1: {
				ChatFragment f2 = chatFragment;
				ErrorReporter.report(f2.getContext(), error);
				f2.send.setEnabled(true);
				f2.editTextMsg.setEnabled(true);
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
