/*
 * An image cell that is clickable by default and scaled with FIT_CENTER. It darkens its drawable
 * while pressed and restores it when the press ends or is cancelled. On detach it drops its
 * drawable so the view no longer holds the image.
 */
package com.ralnetix.ygapp.ninegridimageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class GridImageView extends AppCompatImageView {
 
 public GridImageView(Context context) {
  super(context);
  init();
 }
 
 public GridImageView(Context context, AttributeSet attrs) {
  super(context, attrs);
  init();
 }
 
 private void init() {
  setClickable(true);
  // NineGridAdapter.createImageView overrides this with CENTER_CROP.
  setScaleType(ImageView.ScaleType.FIT_CENTER);
 }
 
 @Override
 protected void onDetachedFromWindow() {
  super.onDetachedFromWindow();
  setImageDrawable(null);
 }
 
 @Override
 public boolean onTouchEvent(MotionEvent event) {
  switch (event.getAction()) {
   case MotionEvent.ACTION_DOWN:
    // darken the image while it is pressed
    if (getDrawable() != null) {
     // mutate() gives this view its own drawable state, so the tint does not spread to other views
     // sharing the same loaded image. MULTIPLY by Color.GRAY scales each colour channel by about
     // 0x88/0xFF.
     getDrawable().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
    }
    break;
   // CANCEL is handled like UP so the tint is cleared even when the gesture is taken away, such as
   // by a scrolling parent.
   case MotionEvent.ACTION_CANCEL:
   case MotionEvent.ACTION_UP:
    if (getDrawable() != null) {
     getDrawable().mutate().clearColorFilter();
    }
    break;
  }
  // Super still runs for every event. Because init made the view clickable, it consumes the
  // gesture and dispatches clicks.
  return super.onTouchEvent(event);
 }
}
