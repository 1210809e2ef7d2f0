/*
 * A process-wide singleton that polls email verification. Each onTick, driven from outside through
 * the RepeatingTask field, reads the stored email_status. Only while it is 1 does it ask verifier
 * for the verification details and relay every callback to all registered listeners. context and
 * verifier are public fields that must be set before the first tick, since onTick dereferences
 * both.
 */
package com.app.dream11.Utils;

import android.content.Context;
import android.os.Handler;

import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Verification.VerificationService;
import com.app.dream11.core.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public final class VerificationManager implements RepeatingTask.TickListener {
  private static volatile VerificationManager instance;

  private static Object lock = new Object();
  public VerificationService verifier;
  public int intervalMillis = 10000;

  public static Handler mainHandler;
  public RepeatingTask timer;

  private List<ResponseCallback> listeners = new ArrayList<>();

  private VerificationManager() {

  }

  /**
   * Double-checked locking: the volatile field lets the unlocked first check see a fully built
   * instance, and the second check under the lock stops two threads from creating two.
   */
  public static VerificationManager getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new VerificationManager();
        }
      }
    }
    return instance;
  }

  @Override public final void onTick() {
    // Any status other than 1, such as the 2 written by CommonUtils.navigateAfterLogin, skips the
    // request entirely.
    if (DeviceInfo.getInstance(context).getStorage().getPreferences().getInt("email_status")
        == 1) {
      verifier.fetchVerificationDetails2(new ResponseCallback() {
        @Override public void onSuccess(final Object response) {
          // Callbacks iterate while holding the listeners lock. A listener that adds or removes
          // listeners from inside a callback does not disturb the iteration, which runs over a copy.
          synchronized (listeners) {
            for (final ResponseCallback listener : new ArrayList<>(listeners)) {
              listener.onSuccess(response);
            }
          }
        }

        @Override public void onStart() {
          synchronized (listeners) {
            for (final ResponseCallback listener : new ArrayList<>(listeners)) {
              listener.onStart();
            }
          }
        }

        @Override public void onProgress(final int progress) {
          synchronized (listeners) {
            for (final ResponseCallback listener : new ArrayList<>(listeners)) {
              listener.onProgress(progress);
            }
          }
        }

        @Override public void onFinish() {
          synchronized (listeners) {
            for (final ResponseCallback listener : new ArrayList<>(listeners)) {
              listener.onFinish();
            }
          }
        }

        @Override public void onError(final ErrorModel error) {
          synchronized (listeners) {
            for (final ResponseCallback listener : new ArrayList<>(listeners)) {
              listener.onError(error);
            }
          }
        }
      });
    }
  }

  /**
   * Duplicates are allowed, so adding the same callback twice gets it notified twice per event.
   */
  public final void addListener(ResponseCallback listener) {
    listeners.add(listener);
  }

  /**
   * Removes a single occurrence, matched with equals.
   */
  public final void removeListener(ResponseCallback listener) {
    listeners.remove(listener);
  }

  public Context context;
}
