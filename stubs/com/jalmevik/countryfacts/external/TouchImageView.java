/*
 * Small replacement for the outside TouchImageView widget, which no registry serves: an ImageView
 * that fits its picture to the view, zooms it with a pinch between that fit and the maximum zoom,
 * and pans a zoomed picture with a drag.
 */
package com.jalmevik.countryfacts.external;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
  private final Matrix matrix = new Matrix();
  private final PointF last = new PointF();
  private final ScaleGestureDetector scaleDetector;
  private float maxZoom = 1;
  /** The zoom over the fitted picture: 1 when it just fits. */
  private float zoom = 1;

  public TouchImageView(Context context) {
    super(context);
    setScaleType(ScaleType.MATRIX);
    scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        float factor = Math.max(1 / zoom, Math.min(detector.getScaleFactor(), maxZoom / zoom));
        zoom *= factor;
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepInView();
        return true;
      }
    });
  }

  public void setMaxZoom(float maxZoom) {
    this.maxZoom = maxZoom;
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    fit();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    fit();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    scaleDetector.onTouchEvent(event);
    switch (event.getActionMasked()) {
    case MotionEvent.ACTION_DOWN:
      last.set(event.getX(), event.getY());
      break;
    case MotionEvent.ACTION_POINTER_UP:
      int kept = event.getActionIndex() == 0 ? 1 : 0;
      last.set(event.getX(kept), event.getY(kept));
      break;
    case MotionEvent.ACTION_MOVE:
      if (event.getPointerCount() == 1) {
        matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
        keepInView();
        last.set(event.getX(), event.getY());
      }
      break;
    }
    return true;
  }

  private RectF pictureBounds() {
    Drawable d = getDrawable();
    return d == null ? null : new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
  }

  private void fit() {
    RectF picture = pictureBounds();
    if (picture == null || getWidth() == 0) {
      return;
    }
    matrix.setRectToRect(picture, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
    zoom = 1;
    setImageMatrix(matrix);
  }

  /** Centres the picture along a side it does not fill, and leaves no gap along one it does. */
  private void keepInView() {
    RectF shown = pictureBounds();
    matrix.mapRect(shown);
    matrix.postTranslate(shift(shown.left, shown.right, getWidth()), shift(shown.top, shown.bottom, getHeight()));
    setImageMatrix(matrix);
  }

  private static float shift(float start, float end, int size) {
    if (end - start <= size) {
      return (size - start - end) / 2;
    }
    return start > 0 ? -start : end < size ? size - end : 0;
  }
}
