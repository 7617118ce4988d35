/*
 * Shows Advice entries as cards with their title and date, and alternates two background colors by
 * row. It uses the card layout and a CardViewHolder for each row.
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

import model.Advice;

public class SummaryCardAdapter extends RecyclerView.Adapter {

    public final List<Advice> items;
    /**
     * The constructor fills this with one color for even rows and one for odd rows.
     */
    public ArrayList<String> colors = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder viewHolder = (CardViewHolder) holder;
        viewHolder.textViewFeed.setText(items.get(position).title);
        viewHolder.textViewDate.setText(items.get(position).date);
        // For example, row 5 gives 5 % 2 = 1, so the card gets "#EEEEEE", while row 0 gets
        // "#FAFAFA".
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

    public SummaryCardAdapter(Context context, List<Advice> items) {
        this.items = items;
        this.colors.add("#FAFAFA");
        this.colors.add("#EEEEEE");
    }

}
