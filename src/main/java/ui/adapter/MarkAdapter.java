/*
 * Lists Exam results in rows built from the mark layout. Each row shows the subject, the highest
 * possible mark and the mark obtained, in a MarkViewHolder.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;

import java.util.List;

import model.Exam;

public class MarkAdapter extends RecyclerView.Adapter {

    /**
     * The field refers to the list that was passed in, so getItemCount and binding see its
     * contents as they are when called.
     */
    public List<Exam> marks;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind sets all three fields, so a recycled row shows nothing from its previous exam.
        MarkViewHolder markHolder = (MarkViewHolder) holder;
        markHolder.markName.setText(marks.get(position).subject);
        markHolder.markHigh.setText(marks.get(position).maxMark);
        markHolder.markValue.setText(marks.get(position).mark);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View markView = inflater.inflate(R.layout.mark, parent, false);
        return new MarkViewHolder(markView);
    }

    /*

    This adapter is responsible for displaying data of the provided list.

     */
    public MarkAdapter(Context context, List<Exam> marks) {
        this.marks = marks;
    }

    @Override
    public int getItemCount() {
        return marks.size();
    }

}
