/*
 * Receives taps and long presses on a list item, together with its adapter position.
 */
package ui.adapter;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);

}
