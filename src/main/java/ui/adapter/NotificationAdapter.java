/*
 * Shows one card per UserSummary, with the user's full name and a line about new notifications.
 * onBindViewHolder styles the name for the signed-in account and resets it for every other
 * account. It then chooses the notification text from notifyCount and attaches an
 * ImageClickListener for that summary to the card.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.adapter.CardAdapter.CardViewHolder;

import java.util.List;

import app.followapp.answer.ImageClickListener;
import model.UserSummary;

/**
 * Lists user summaries as cards. The signed-in account gets a bordered background with white text.
 */
public class NotificationAdapter extends RecyclerView.Adapter {

    public List<UserSummary> summaries;
    public ItemActionListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder viewHolder = (CardViewHolder) holder;

        UserSummary summary = summaries.get(position);
        viewHolder.textViewFeed.setText(summary.fullName);
        // The styling is applied only to the signed-in account.
        if (summary.isSignIn) {
            viewHolder.textViewFeed.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.border_user));
            viewHolder.textViewFeed.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), android.R.color.white));
        } else { // a recycled card gets its plain look back
            viewHolder.textViewFeed.setBackground(null);
            // This copies the date line's color state list, so an unstyled name matches the date
            // text and does not keep the white.
            viewHolder.textViewFeed.setTextColor(viewHolder.textViewDate.getTextColors());
        }
        // For example, a count of 3 passes "3" into new_notification_count, while a count of 0 or
        // less shows no_new_notification.
        viewHolder.textViewDate.setText(summary.notifyCount > 0
                ? viewHolder.itemView.getContext().getString(R.string.new_notification_count, String.valueOf(summary.notifyCount))
                : viewHolder.itemView.getContext().getString(R.string.no_new_notification));
        // A new listener is made on each bind with this row's summary, so a recycled card acts on
        // the item it now shows.
        viewHolder.cv.setOnClickListener(new ImageClickListener(this, summary));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View cardView = inflater.inflate(R.layout.card, parent, false);
        return new CardViewHolder(cardView);
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }

    public NotificationAdapter(List<UserSummary> summaries, ItemActionListener clickListener) {
        this.summaries = summaries;
        this.clickListener = clickListener;
    }

    /**
     * This interface declares no methods; it serves as the type of clickListener.
     */
    public interface ItemActionListener {

    }

}
