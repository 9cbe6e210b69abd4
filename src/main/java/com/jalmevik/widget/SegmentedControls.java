/*
 * Builds a row of Buttons and marks one as pushed through its selected state and background
 * colour. addButtons appends buttons whose click first pushes that button and then, if a listener
 * is set, passes its index. setPushedButtonIndex can also be called directly and never calls the
 * listener.
 */
package com.jalmevik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalmevik.countryfacts.R;

/**
 * A row of buttons of which one is pushed at a time. Tapping a button pushes it and hands its
 * index to the listener.
 */
public class SegmentedControls extends LinearLayout {

  public interface OnClickListenerSegmentedControls {
    void onClick(int index);
  }

  private OnClickListenerSegmentedControls listener;

  public SegmentedControls(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void clearButtons() {
    removeAllViews();
  }

  public void addButtons(String... titles) {
    for (String title : titles) {
      // The index is the child count before this button is added. After clearButtons the numbering
      // starts again at 0, and later addButtons calls continue from the existing buttons.
      final int index = getChildCount();
      Button button = new Button(getContext());
      button.setText(title);
      button.setTextAppearance(getContext(), R.style.SegmentedControlText);
      button.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          setPushedButtonIndex(index);
          if (listener != null) {
            listener.onClick(index);
          }
        }
      });
      addView(button);
    }
  }

  public void setPushedButtonIndex(int index) {
    for (int i = 0; i < getChildCount(); i++) {
      // An index outside 0 to count - 1 leaves every button unpushed.
      getChildAt(i).setSelected(i == index);
      getChildAt(i).setBackgroundColor(getResources().getColor(
          i == index ? R.color.segmented_controls_on_start : R.color.segmented_controls_off_start));
    }
  }

  public void setOnClickListener(OnClickListenerSegmentedControls listener) {
    this.listener = listener;
  }
}
