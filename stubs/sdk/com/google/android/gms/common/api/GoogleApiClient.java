// Stand-in for Google Play services' GoogleApiClient (outside service; not served here).
// Keeps the APIs and options it is built with; the stand-in services need no connection, so it
// reports no connection failure.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final Map<Api<?>, Object> apis;
    private final List<OnConnectionFailedListener> failedListeners;
    private FragmentActivity autoManageActivity;
    private boolean connected;

    /**
     * Unlike the real client, this one counts as connected from construction on; the real one
     * connects only after connect() or, when auto-managed, once the activity starts.
     */
    GoogleApiClient(Builder builder) {
        this.context = builder.context;
        this.apis = builder.apis;
        this.failedListeners = builder.failedListeners;
        this.autoManageActivity = builder.autoManageActivity;
        this.connected = true;
    }

    /** The options the client was built with for this API, or null. */
    @SuppressWarnings("unchecked")
    public <O> O getOptions(Api<O> api) {
        return (O) apis.get(api);
    }

    /**
     * Only forgets the activity and leaves the client connected, unlike the real stopAutoManage,
     * which also disconnects the client.
     */
    public void stopAutoManage(FragmentActivity activity) {
        if (autoManageActivity == activity) {
            autoManageActivity = null;
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {
        private final Context context;
        private final Map<Api<?>, Object> apis = new HashMap<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
        private FragmentActivity autoManageActivity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.autoManageActivity = activity;
            failedListeners.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api<?> api) {
            apis.put(api, null);
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
