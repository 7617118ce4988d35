package com.lanmedex.followapp_core.ui.ProgressDialogLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import res.ProgressStyleable;

public class ProgressLayout extends FrameLayout {

    public int spotsCount;

    public ProgressLayout(Context context, AttributeSet attrs/* AttributeSet is automatically passed to the constructor by LayoutInflater */) {
        super(context, attrs, 0);
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, ProgressStyleable.progressLayout, 0, 0);

        // Reads index 1 of ProgressStyleable.progressLayout. When the layout leaves it unset, five
        // spots are used.
        spotsCount = attributes.getInt(1,5);

        // The TypedArray has to be recycled once the attributes are extracted
        attributes.recycle();
    }
    public int getSpotsCount(){
        return spotsCount;
    }
}
