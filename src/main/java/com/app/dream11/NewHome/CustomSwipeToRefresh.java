/*
 * A SwipeRefreshLayout that stops intercepting a gesture once the finger has moved sideways
 * further than the system touch slop. This lets horizontal swipes reach child views and not start
 * a refresh.
 */
package com.app.dream11.NewHome;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {
  private float downX;
  private int touchSlop;

  public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
    super(context, attrs);
    final ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = configuration.getScaledTouchSlop();
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        break;
      case MotionEvent.ACTION_MOVE:
        // For example, with a slop of 16 px, a press at x=100 that moves to x=120 travels 20 px,
        // so the event is not intercepted.
        if (Math.abs(event.getX() - downX) > touchSlop) {
          return false;
        }
    }
    return super.onInterceptTouchEvent(event);
  }
}
