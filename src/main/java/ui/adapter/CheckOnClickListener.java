/*
 * Makes a tap on an answer's text act as a tap on its radio button, so AnswerClickListener handles
 * both the same way.
 */
package ui.adapter;

import android.view.View;

public class CheckOnClickListener implements View.OnClickListener {

    public final AnswerViewHolder holder;

    public CheckOnClickListener(AnswerAdapter answerAdapter, AnswerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.answerButton.performClick();
    }
}
