/*
 * Keeps the three text views of one exam row: the subject name, the highest mark and the mark
 * obtained. They are looked up once, in the constructor, and MarkAdapter fills them.
 */
package ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;

public class MarkViewHolder extends RecyclerView.ViewHolder {

    public final TextView markName;
    public final TextView markHigh;
    public final TextView markValue;

    public MarkViewHolder(View itemView) {
        super(itemView);
        CardView cv = itemView.findViewById(R.id.cv);
        markName = itemView.findViewById(R.id.txtMarkName);
        markHigh = itemView.findViewById(R.id.txtMarkHigh);
        markValue = itemView.findViewById(R.id.txtMark);
    }
}
