/*
 * Holds one card row of a RecyclerView list, with its card, feed text and date text found once
 * when the holder is built, so binding a row later needs no further view lookups.
 */
package com.lanmedex.followapp_core.adapter.CardAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmedex.alfarabefollowapp.R;

public class CardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cv)
    public CardView cv;
    @BindView(R.id.textViewFeed)
    public TextView textViewFeed;
    @BindView(R.id.textViewDate)
    public TextView textViewDate;

    public CardViewHolder(View itemView) {
        super(itemView);
        // Fills the three annotated fields from itemView through the generated binding class; the
        // fields must not be private for that class to assign them.
        ButterKnife.bind(this,itemView);

    }
}
