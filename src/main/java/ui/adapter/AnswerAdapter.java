/*
 * Shows a list of Answer items as rows of text with a radio button, and lets only one answer be
 * checked at a time. onBindViewHolder fills each AnswerViewHolder from the model, tags the button
 * with its position and attaches an AnswerClickListener. Taps on the text are passed on to the
 * button by CheckOnClickListener. The selection is kept in static fields that the click listener
 * reads and writes, so all AnswerAdapter instances share one selection.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;

import java.util.List;

import model.Answer;

public class AnswerAdapter extends RecyclerView.Adapter {

    /**
     * AnswerClickListener sets this on every button click, whether the button ends up checked or
     * not.
     */
    public static String selectedAnswerId;
    public static RadioButton selectedButton = null;          //to hold last selected radio button
    /**
     * The row whose checked flag is cleared in the model when another answer is picked.
     */
    public static int selectedIndex;
    public final List<Answer> items;
    public boolean enabled;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AnswerViewHolder itemHolder = (AnswerViewHolder) holder;
        itemHolder.answerText.setText(items.get(position).content);
        itemHolder.answerText.setOnClickListener(new CheckOnClickListener(this, itemHolder));
        // AnswerClickListener reads this tag back as the row whose checked flag it updates.
        itemHolder.answerButton.setTag(position);

        // An item that is already checked is the selection, so that picking another answer unchecks it.
        if (items.get(position).checked) {
            selectedButton = itemHolder.answerButton;
            selectedIndex = position;
        }

        // This is set from the model on every bind, so a recycled row does not keep the previous
        // item's check mark.
        itemHolder.answerButton.setChecked(items.get(position).checked);
        if (enabled) {
            itemHolder.answerButton.setEnabled(true);
        } else {
            itemHolder.answerButton.setEnabled(false);
        }
        itemHolder.answerButton.setOnClickListener(new AnswerClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View answerView = inflater.inflate(R.layout.answer, parent, false);
        return new AnswerViewHolder(answerView);
    }

    public AnswerAdapter(Context context, List<Answer> list, boolean enabled) {
        this.items = list;
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
