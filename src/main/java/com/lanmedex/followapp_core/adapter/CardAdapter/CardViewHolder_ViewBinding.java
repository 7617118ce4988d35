/*
 * Assigns the card, feed text and date text of a card holder from its item view. Each lookup
 * throws an exception naming the field when the id is absent from the view or the view found has a
 * different type.
 */
package com.lanmedex.followapp_core.adapter.CardAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmedex.alfarabefollowapp.R;

public class CardViewHolder_ViewBinding implements Unbinder
{
  public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
    target.cv = Utils.castView(Utils.findRequiredView(source, R.id.cv, "field 'cv'"), R.id.cv, "field 'cv'", CardView.class);
    target.textViewFeed = Utils.castView(Utils.findRequiredView(source, R.id.textViewFeed, "field 'textViewFeed'"), R.id.textViewFeed, "field 'textViewFeed'", TextView.class);
    target.textViewDate = Utils.castView(Utils.findRequiredView(source, R.id.textViewDate, "field 'textViewDate'"), R.id.textViewDate, "field 'textViewDate'", TextView.class);
  }

  /**
   * Releases nothing, so the holder keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
