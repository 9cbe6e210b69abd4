/*
 * Small replacement for the outside AmazingListView library's list, which no registry serves: a
 * ListView that shows the pinned header view at its top, set up for the first visible row, while
 * it has rows.
 */
package com.foound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class AmazingListView extends ListView {
  private View pinnedHeader;

  public AmazingListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setPinnedHeaderView(View view) {
    pinnedHeader = view;
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (pinnedHeader != null && getCount() > 0) {
      ((AmazingAdapter) getAdapter()).configurePinnedHeader(pinnedHeader, getFirstVisiblePosition(), 255);
      pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      pinnedHeader.layout(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
      drawChild(canvas, pinnedHeader, getDrawingTime());
    }
  }
}
