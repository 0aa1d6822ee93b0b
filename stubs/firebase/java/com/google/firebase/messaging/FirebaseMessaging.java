/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging SDK).
 * The real SDK needs Google Play services on the device and Google's servers to issue tokens and
 * manage topic subscriptions, which cannot be had here. Only the members the app calls:
 * getInstance(), getToken(), subscribeToTopic(String). They return real play-services Tasks.
 * The registration token is generated once per process; a topic name is checked as FCM checks it.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;
import java.util.regex.Pattern;

public class FirebaseMessaging {

    /** Topic names FCM accepts. */
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9_.~%-]{1,900}");

    private static FirebaseMessaging instance;

    private final String token;

    private FirebaseMessaging() {
        // Shaped like an FCM token: an instance id, a colon, then the registration part.
        String instanceId = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
        token = instanceId + ":APA91b" + UUID.randomUUID().toString().replace("-", "")
                + UUID.randomUUID().toString().replace("-", "");
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException(
                    "Invalid topic name: " + topic + " does not match the allowed format "
                            + TOPIC_NAME.pattern() + "."));
        }
        return Tasks.forResult(null);
    }
}
