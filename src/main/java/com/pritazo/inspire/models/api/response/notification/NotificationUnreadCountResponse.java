package com.pritazo.inspire.models.api.response.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Number of notifications not read yet.
 */
public final class NotificationUnreadCountResponse {
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
