/*
 * Reruns a listener's onTick on the given Handler every delayMillis: tickTask reposts itself after
 * each run, and stop removes any pending post. Nothing here starts the loop, so the caller must
 * post tickTask first.
 */
package com.app.dream11.Utils;

import android.os.Handler;

public final class RepeatingTask {
  int delayMillis = 0;

  Handler handler;

  TickListener listener;

  public RepeatingTask(int delayMillis, Handler handler, TickListener listener) {
    this.delayMillis = delayMillis;
    this.handler = handler;
    this.listener = listener;
  }

  public Runnable tickTask = new Runnable() {
    @Override public final void run() {
      try {
        listener.onTick();
      } finally {
        // In finally, so a throwing onTick still schedules the next tick.
        handler.postDelayed(tickTask, delayMillis);
      }
    }
  };

  public final void stop() {
    handler.removeCallbacks(tickTask);
  }

  public interface TickListener{
    void onTick();
  }
}
