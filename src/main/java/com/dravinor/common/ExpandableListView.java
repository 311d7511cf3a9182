package com.dravinor.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Sets its own height to fit every row, so the list itself never needs to scroll.
 */
public class ExpandableListView extends ListView
{
    private int               lastCount = 0;
    private ViewGroup.LayoutParams params;

    public ExpandableListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Height is recomputed only when the item count changes. Each row counts as the first
        // child's height plus one pixel: 5 rows of 40 px give 205.
        if (getCount() != lastCount)
        {
            lastCount = getCount();
            params = getLayoutParams();
            int h = 0;
            if (lastCount > 0)
            {
                if (getChildAt(0) == null)
                {
                    // No row laid out yet: let the list size to its content, measure again on a later draw.
                    lastCount = 0;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    setLayoutParams(params);
                    super.onDraw(canvas);
                    return;
                }
                h=(getChildAt(0).getHeight() + 1);
            }
            params.height = getCount() * h;
            System.out.println("params h " + params.height + " " + params);
            setLayoutParams(params);
        }
        super.onDraw(canvas);
    }
}
