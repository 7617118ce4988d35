/*
 * Holds the text and radio button of one answer row. Both are looked up once, when the holder is
 * created, so binding does not have to search the view tree.
 */
package ui.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;

public class AnswerViewHolder extends RecyclerView.ViewHolder {

    public final TextView answerText;
    public final RadioButton answerButton;

    public AnswerViewHolder(View itemView) {
        super(itemView);
        answerText = itemView.findViewById(R.id.textViewAnswer);
        answerButton = itemView.findViewById(R.id.rba);
    }
}
