/*
 * Shows the signed-in user's chat and posts new lines to the server. Once the activity is ready,
 * it fills the list from a server request when the network is up, or otherwise from the local
 * message table through LiveData. ChatListener objects created with different codes handle the
 * results. Sent lines appear at once, are written to the local table and then posted. Between
 * onStart and onStop it receives local chat broadcasts, and between onResume and onPause the
 * static isChatOpen makes ServiceFirebaseMessaging route chat pushes here instead of to a
 * notification.
 */
package com.lanmedex.followapp_core.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.adapter.AppController;
import com.lanmedex.followapp_core.adapter.AppDatabase;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.followapp.data.ApiUrls;
import app.followapp.data.NetworkDialogHelper;
import app.news.ChatListener;
import app.news.ChatRequest;
import app.util.CommonUtils;

import ui.adapter.ChatAdapter;

import session.SessionManager;

import model.ChatMessage;

import dialog.LoadingDialog;

public class ChatFragment extends Fragment {


    @BindView(R.id.editTextMsg)
    public TextInputEditText editTextMsg;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.send)
    public MaterialButton send;
    @BindString(R.string.no_net)
    public String no_net;
    /**
     * Created in onActivityCreated with an empty list; addMessage appends to its messages list
     * directly.
     */
    public ChatAdapter chatAdapter;
    public LoadingDialog progressDialog;
    /**
     * Holds the application context rather than the activity, so it outlives the view; the layout
     * manager and the offline toast use it.
     */
    public Context context;
    /**
     * Static, so it reflects the most recently resumed or paused chat screen in the process; the
     * push service reads it on its own thread.
     */
    public static boolean isChatOpen;
    public NetworkDialogHelper networkHelper;
    public SessionManager userSession;


    public ChatFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity() is attached by this point, because onCreate runs after the fragment is
        // attached.
        context = getActivity().getApplicationContext();
        userSession = SessionManager.getInstance(context);
        networkHelper = NetworkDialogHelper.getInstance(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding comes first because every later step here and in onActivityCreated uses the
        // bound views.
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setElevation(8);

        progressDialog = new LoadingDialog(getActivity(),
                getString(R.string.please_wait));
        // Not cancelable, so the back key cannot close the loading dialog while history loads;
        // dismissProgress closes it.
        progressDialog.setCancelable(false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ArrayList<ChatMessage> list = new ArrayList<>();
        // Tells RecyclerView that changes to its items never change its own size, so it skips
        // measuring itself again on updates.
        recyclerView.setHasFixedSize(true);
        chatAdapter = new ChatAdapter(list);
        recyclerView.setAdapter(chatAdapter);
        if (networkHelper.isNetworkAvailable()) {

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            String apiName = ApiUrls.getRequestUrl;
            String url = "" + apiName;

            // The request gets the fragment and two listeners built with codes 3 and 4; the
            // "getAllChat" tag names it in the shared queue.
            ChatRequest chatRequest = new ChatRequest(
                    this, Request.Method.POST, url, new ChatListener(this, 3),
                    new ChatListener(this, 4)
            );
            AppController.getInstance().addToRequestQueue(chatRequest, "getAllChat");
        } else {
            Toast.makeText(context, no_net, Toast.LENGTH_SHORT).show();

            // Offline, history comes only from the local table, and loadMessages shows the
            // progress dialog itself.
            loadMessages();

        }

    }

    @OnClick(R.id.send)
    public void sendMsg() {
        // Trimmed, so a message of only spaces counts as empty and nothing happens.
        String text = editTextMsg.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }

        // Checked before anything is added, so an offline tap leaves the text in the box and the
        // list unchanged.
        if (!networkHelper.isNetworkAvailable()) {

            Toast.makeText(getContext(),
                    getString(R.string.no_net), Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            String chatString = editTextMsg.getText().toString().trim();
            Date timestamp = CommonUtils.currentTimestamp();
            // Any exception from here on is swallowed by the outer catch; a failure before
            // addMessage shows nothing and leaves the typed text in place.
            String guid = AppDatabase.provider.getDatabase(getContext()).userDao().getSignedInUser().guid;
            final ChatMessage chatMessage = new ChatMessage(chatString, timestamp, 1, guid);
            // Shown before the server answers, so the line appears even if the post later fails.
            addMessage(chatMessage);

            try {

                // A failed local insert is ignored; the line is still shown and posted.
                AppDatabase.provider.getDatabase(getContext()).chatMsgDao().insertAndReturnId(chatMessage);

            } catch (Exception ignored) {
            }

            editTextMsg.setText("");

            // Both stay disabled when this method returns, so further taps cannot queue another
            // post until something enables them again.
            editTextMsg.setEnabled(false);
            send.setEnabled(false);

            String methodName = ApiUrls.chatUrl;
            String url = "" + methodName;

            StringRequest apiStringRequest = new StringRequest(
                    Request.Method.POST, url, new ChatListener(this, 0),
                    new ChatListener(this, 1)) {

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("Chat_From", userSession.getUserId());
                    parameters.put("Chat_Text", chatMessage.msgText);
                    return parameters;
                }
            };

            AppController.getInstance().addToRequestQueue(apiStringRequest, "ChatFragment");


        } catch (Exception ignored) {
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Broadcasts arrive only while the fragment is started, and the action matches the one the
        // push service sends.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(chatReceiver,
                new IntentFilter("com.lanmedex.alfarabefollowapp.Chat"));

    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(chatReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set only after resume, so between onStart and onResume chat pushes still become
        // notifications even though the receiver is registered.
        isChatOpen = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isChatOpen = false;
    }

    public final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields null, which addMessage ignores.
            ChatMessage chatMessage = (ChatMessage) intent.getSerializableExtra("CHAT");
            addMessage(chatMessage);
        }
    };


    public final void addMessage(ChatMessage message) {
        if (message == null) {
            return;
        }

        // Messages are only appended, never checked for duplicates, so a message passed in twice
        // appears twice.
        chatAdapter.messages.add(message);
        chatAdapter.notifyDataSetChanged();
        // A single item needs no scroll; from two items on, the list scrolls smoothly to the last
        // index, for example index 4 for five messages.
        if (chatAdapter.getItemCount() > 1) {
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Must run after the view exists, because getViewLifecycleOwner throws otherwise; the listener
     * built with code 2 receives every change the query emits for the session's user id.
     */
    public final void loadMessages() {
        try {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            // The fragment's view is the lifecycle owner, so this observer ends with the view and a
            // reopened chat does not keep earlier observers adding the history again.
            AppDatabase.provider.getDatabase(getContext()).chatMsgDao().getAllMsgsLive(SessionManager.getInstance(getContext()).getUserId()).
                    observe(getViewLifecycleOwner(), new ChatListener(this, 2));

        } catch (Exception e) {
            Log.e("", e.getMessage());
        }

    }


    /**
     * Returns early when the dialog is not showing, so calling it again, or before show, does
     * nothing.
     */
    public final void dismissProgress() {
        if (!progressDialog.isShowing())
            return;

        progressDialog.dismiss();
    }


}
