// Stand-in for com.google.firebase:firebase-messaging (not served by the registry): one received push
// message, its sender, data map and optional notification part.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    public static final class Builder {
        private final String from;
        private final Map<String, String> data = new HashMap<>();

        /**
         * The argument is kept as the sender that getFrom returns; in Firebase it is the
         * destination, which getTo gives back.
         */
        public Builder(String from) {
            this.from = from;
        }

        public Builder setData(Map<String, String> values) {
            data.clear();
            data.putAll(values);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(from, new HashMap<>(data), null);
        }
    }
}
