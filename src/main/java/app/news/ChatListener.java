/*
 * Serves ChatFragment as Volley listener and Room observer, with mode choosing the behaviour. In
 * mode 0 a successful reply re-enables the send button and text box; in other modes it parses the
 * chat history, adds each message to the fragment and stores it locally only on the first load
 * after sign-in. On an error, mode 1 re-enables the input and other modes dismiss progress, and
 * both report the error through ErrorReporter. As an observer it replaces the adapter's list with
 * each Room emission and scrolls to the newest message.
 */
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
		List messages = (List) o;
		chatFragment.dismissProgress();
		// Room sends the whole list again after every change
		chatFragment.chatAdapter.messages.clear();
		for (int i = 0; i < messages.size(); i++) {
			chatFragment.chatAdapter.messages.add((ChatMessage) messages.get(i));
			chatFragment.chatAdapter.notifyDataSetChanged();
		}

		// Scrolls to the last index, count minus one; for example 5 messages scroll to position 4.
		if (chatFragment.chatAdapter.getItemCount() > 1) {
			chatFragment.recyclerView.getLayoutManager().scrollToPosition(chatFragment.chatAdapter.getItemCount() - 1);
		}
	}

	@Override
	public void onResponse(Object o) {
		switch (mode) {
			case 0: {
				chatFragment.send.setEnabled(true);
				chatFragment.editTextMsg.setEnabled(true);
				break;
			}
			default: {
				String response = (String) o;
				try {
					chatFragment.dismissProgress();
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.getBoolean("status")) {
						String data = jsonObject.getString("data");
						JSONArray jsonArray = new JSONArray(data);
						// An empty array leaves the first-load flag untouched.
						if (jsonArray.length() != 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject item = jsonArray.getJSONObject(i);
								// The third argument is 1 when ChatFrom is present and not JSON
								// null, otherwise 0. The owner is the signed-in user's guid read
								// from Room.
								ChatMessage msg = new ChatMessage(item.getString("ChatText"), CommonUtils.parseTimestamp(item.getString("ChatSend")), !item.isNull("ChatFrom") ? 1 : 0, ((UserDaoImpl) AppDatabase.provider.getDatabase(chatFragment.getContext()).userDao()).getSignedInUser().guid);
								// the history is cached once after signing in (StartCallback clears the flag on sign-out)
								if (!chatFragment.userSession.prefs.getBoolean("firstLogInDone", false))
								try {
									((ChatMsgDaoImpl) AppDatabase.provider.getDatabase(chatFragment.getContext()).chatMsgDao()).insertAndReturnId(msg);
								} catch (Exception ignored) {
								}

								// Every message is added to the fragment, whether or not it was
								// cached.
								chatFragment.addMessage(msg);
							}
							// The flag is set only after a non-empty history, so the next
							// non-empty reply after an empty one is still cached.
							chatFragment.userSession.prefs.edit().putBoolean("firstLogInDone", true).apply();
						}
					}
				} catch (Exception e) {
					// Any parse or lookup failure falls back to loadMessages.
					chatFragment.loadMessages();
				}
				break;
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		switch (mode) {
			case 1: {
				ErrorReporter.report(chatFragment.getContext(), error);
				chatFragment.send.setEnabled(true);
				chatFragment.editTextMsg.setEnabled(true);
				break;
			}
			default: {
				chatFragment.dismissProgress();
				ErrorReporter.report(chatFragment.context, error);
				break;
			}
		}
	}

	public ChatListener(ChatFragment chatFragment, int mode) {
		this.mode = mode;
		this.chatFragment = chatFragment;
	}
}
