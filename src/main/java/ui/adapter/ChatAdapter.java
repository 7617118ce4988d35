/*
 * Shows a list of ChatMessage items as messages whose layout depends on the sender.
 * getItemViewType returns each message's user value, and RecyclerView passes it back to
 * onCreateViewHolder to choose the layout. onBindViewHolder then fills in the text and a formatted
 * timestamp. Both layouts must contain textViewMsg and textViewDate, because one holder class
 * serves both of them.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;

import java.util.List;

import model.ChatMessage;
import app.util.CommonUtils;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ChatMessage> messages;

    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView dateText;

        public ChatViewHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.textViewMsg);
            dateText = view.findViewById(R.id.textViewDate);
        }
    }

    /*

     This adapter is responsible for displaying data of the provided list.

     */
    public ChatAdapter(List<ChatMessage> list) {
        this.messages = list;
    }

    // returns the size of the dataset
    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, user 1 gives view type 1 and the msg_user layout, and any other value gets
        // msg_admin.
        return messages.get(position).user;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder messageHolder = (ChatViewHolder) holder;
        // The message is looked up by the holder's adapter position rather than by the position
        // argument.
        ChatMessage chatMessage = messages.get(messageHolder.getAdapterPosition());
        messageHolder.messageText.setText(chatMessage.msgText);
        // msgDate is formatted with the formatter returned by CommonUtils.timestampFormat().
        messageHolder.dateText.setText(CommonUtils.timestampFormat().format(chatMessage.msgDate));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(viewType == 1
                ? R.layout.msg_user
                : R.layout.msg_admin, parent, false);
        return new ChatViewHolder(view);
    }

}
