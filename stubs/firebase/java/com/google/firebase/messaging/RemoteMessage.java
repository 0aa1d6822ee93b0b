/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging SDK).
 * Real messages come from Google's servers through Play services, which cannot be had here; a run
 * or a test builds one from its data payload. Only the members the app calls: getData().
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    public Map<String, String> getData() {
        return data;
    }
}
