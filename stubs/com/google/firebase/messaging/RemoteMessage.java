package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: built from the message bundle as the
 * real one is. Its notification part sits under "gcm.n.title" and "gcm.n.body"; every other key
 * that is neither a "gcm." or "google." key nor an envelope key (sender, type, collapse key) is
 * data.
 */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.startsWith("gcm.") && !key.startsWith("google.") && !key.equals("from")
                    && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }

    /**
     * Null when the message carries no notification part.
     */
    public Notification getNotification() {
        if (!bundle.containsKey("gcm.n.title") && !bundle.containsKey("gcm.n.body")) {
            return null;
        }
        return new Notification(bundle.getString("gcm.n.title"), bundle.getString("gcm.n.body"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
