/*
 * Adds a fixed top gap, in pixels, above every item of a RecyclerView, including the first one.
 */
package com.obvonor.elearnning.uitls;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表每一项上方留出的间距（像素）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only top is set, so items get no extra bottom or side gap.
        outRect.top = space;
    }
}
