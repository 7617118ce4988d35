/*
 * Shows Question items as cards with their content and date, and gives alternate rows two
 * background colors. onCreateViewHolder inflates the card layout into a CardViewHolder, and
 * onBindViewHolder fills it for each position.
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

import model.Question;

public class EventCardAdapter extends RecyclerView.Adapter {

    public final List<Question> items;
    /**
     * Index 0 colors even rows and index 1 colors odd rows; the constructor adds exactly these two
     * entries.
     */
    public ArrayList<String> colors = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder viewHolder = (CardViewHolder) holder;
        viewHolder.textViewFeed.setText(items.get(position).content);
        viewHolder.textViewDate.setText(items.get(position).date);
        // For example, position 3 gives 3 % 2 = 1, so the card gets "#EEEEEE"; the color string is
        // parsed again on every bind.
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

    public EventCardAdapter(Context context, List<Question> items) {
        this.items = items;
        this.colors.add("#FAFAFA");
        this.colors.add("#EEEEEE");
    }

}
