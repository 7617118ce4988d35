/*
 * Turns touches on a RecyclerView into item taps and long presses, which it reports to an
 * ItemClickListener. onInterceptTouchEvent feeds events that land on a child to a GestureDetector,
 * and a completed tap reports onItemClick. onLongPress reports onItemLongClick. The listener never
 * intercepts, so the list still scrolls and children still receive their touches.
 */
package ui.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

    public GestureDetector gestureDetector;
    public ItemClickListener listener;

    public RecyclerTouchListener(final Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
        this.listener=listener;
        gestureDetector=new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for the up event
                // that ends a tap, and that is what triggers onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child=recyclerView.findChildViewUnder(e.getX(),e.getY());
                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {

        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Because of the && order, the detector only receives events that land on a child while a
        // listener is set.
        if (child != null && this.listener != null && gestureDetector.onTouchEvent(e)) {
            this.listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }

        // Returning false leaves every event with the list, so RecyclerView never calls
        // onTouchEvent below.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {

    }

}
