/*
 * Shows ListItem entries as cards with a title and date, and alternates two background colors by
 * row. onCreateViewHolder inflates the card layout into a CardViewHolder, and onBindViewHolder
 * fills it from the item at that position.
 */
package ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.adapter.CardAdapter.CardViewHolder;

import java.util.ArrayList;
import java.util.List;

import model.ListItem;

public class NewsCardAdapter extends RecyclerView.Adapter {

    public final List<ListItem> items;
    /**
     * Even positions use index 0 and odd positions use index 1.
     */
    public ArrayList<String> colors = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder viewHolder = (CardViewHolder) holder;
        viewHolder.textViewFeed.setText(items.get(position).title);
        viewHolder.textViewDate.setText(items.get(position).date);
        // For example, row 4 gives 4 % 2 = 0, so the card gets "#FAFAFA"; row 1 gets "#EEEEEE".
        viewHolder.cv.setCardBackgroundColor(Color.parseColor(colors.get(position % 2)));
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
        return items.size();
    }

    public NewsCardAdapter(Context context, List<ListItem> items) {
        this.items = items;
        this.colors.add("#FAFAFA");
        this.colors.add("#EEEEEE");
    }

}
