/*
 * Stand-in for com.facebook.internal.CallbackManagerImpl (Facebook SDK): routes an activity result
 * to the callback registered for its request code. Facebook's login service cannot be had here
 * (see LoginManager). Only the members the app and this stand-in use.
 */
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    public enum RequestCodeOffset {
        Login(0);

        /** The SDK's default request code offset. */
        private static final int DEFAULT_OFFSET = 0xface;

        private final int offset;

        RequestCodeOffset(int offset) {
            this.offset = offset;
        }

        public int toRequestCode() {
            return DEFAULT_OFFSET + offset;
        }
    }

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
