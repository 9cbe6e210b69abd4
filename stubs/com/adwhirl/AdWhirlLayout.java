/*
 * Stand-in for the AdWhirl ad SDK's banner layout, which no registry serves. It shows no ad and
 * fetches nothing: it logs the size it is given under the tag "AdWhirl".
 */
package com.adwhirl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout {

  public interface AdWhirlInterface {
    void adWhirlGeneric();
  }

  public AdWhirlLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
  }

  public void setMaxWidth(int width) {
    Log.i("AdWhirl", "banner max width: " + width);
  }

  public void setMaxHeight(int height) {
    Log.i("AdWhirl", "banner max height: " + height);
  }
}
