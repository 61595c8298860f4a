/*
 * Adds spacing around the items of a RecyclerView grid and splits each gap between neighbouring
 * columns, so every column loses the same width.
 */
package com.tools.congcong.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public boolean isVertical;                      //列表是否竖向
    public int spacing;                 /*Item间距*/
    public int spanCount;                /*列数*/

    public SpaceItemDecoration(int spanCount, int spacing, boolean isVertical) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.isVertical = isVertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int positionItem = parent.getChildAdapterPosition(view);
        // spanCount must be positive, or the modulo throws. For example, vertical with spanCount 3
        // and spacing 30 gives the columns left 30,20,10 and right 10,20,30, so every gap is 30.
        int column = positionItem % spanCount;
        if (isVertical) {
            //竖向滑动
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (positionItem < spanCount) {  //上边距
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            //横向滑动
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // In this mode only items after the first spanCount get a top gap.
            if (positionItem >= spanCount) {
                outRect.top = spacing;      //上边距
            }
        }
    }
}
