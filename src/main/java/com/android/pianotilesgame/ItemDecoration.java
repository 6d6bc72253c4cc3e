/*
 * Gives every row of a RecyclerView room at its bottom for a line plus a gap, and paints the line
 * in that room, so getItemOffsets and onDraw must keep using the same line value.
 */
package com.android.pianotilesgame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Separates the list's rows with a grey line, spacing dp below each row besides it.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int line;
    private final int space;

    public ItemDecoration(Context context, int spacing) {
        float density = context.getResources().getDisplayMetrics().density;
        // The line is at least one pixel thick: density 0.75 rounds to 1, and density 2.625 rounds
        // to 3.
        line = Math.max(1, Math.round(density));
        // Converts the gap from dp to pixels; for example, 8 dp at density 2.625 gives 21 px.
        space = Math.round(spacing * density);
        paint.setColor(0xFFBDBDBD);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, line + space);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + line, paint);
        }
    }
}
