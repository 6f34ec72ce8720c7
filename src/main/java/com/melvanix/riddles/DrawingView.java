/*
 * A SurfaceView that opts into onDraw and redraws on every touch, claiming each touch event; the
 * drawing itself is left to the base class.
 */
package com.melvanix.riddles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceView;

@SuppressLint("WrongCall")
class DrawingView extends SurfaceView{
   
   public DrawingView(Context context) {
      super(context);
      
      // SurfaceView skips onDraw by default, and clearing this flag lets invalidate() reach it.
      setWillNotDraw(false);
   }
   
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      //update the view
      invalidate();
      // Returning true consumes the event, so the rest of the gesture is delivered here too.
      return true;
   }
   
   
   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
   }  
   
}
