/*
 * Handles a click on an answer's radio button. It records the answer id, moves the single
 * selection to this button and stores the button's checked state in the model.
 */
package ui.adapter;

import android.view.View;
import android.widget.RadioButton;

public class AnswerClickListener implements View.OnClickListener {

    public final AnswerAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        adapter.selectedAnswerId = adapter.items.get(position).id;

        RadioButton radio = (RadioButton) view;
        // This is the tag set in onBindViewHolder, which is the row position of this button.
        int adapterPos = (int) radio.getTag();
        if (radio.isChecked()) {

            // a tap on the button that is already the selection keeps it checked
            if (adapter.selectedButton != null && adapter.selectedButton != radio) {
                adapter.selectedButton.setChecked(false);
                adapter.items.get(adapter.selectedIndex).checked = false;
            }
            adapter.selectedButton = radio;
            adapter.selectedIndex = adapterPos;

        } else {
            adapter.selectedButton = null;
        }

        // This runs in both branches, so the model matches the button's state after the click.
        adapter.items.get(adapterPos).checked = radio.isChecked();
    }

    public AnswerClickListener(AnswerAdapter answerAdapter, int position) {
        this.adapter = answerAdapter;
        this.position = position;
    }
}
