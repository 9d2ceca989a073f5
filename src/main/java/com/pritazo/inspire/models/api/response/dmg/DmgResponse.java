package com.pritazo.inspire.models.api.response.dmg;

import com.google.gson.annotations.SerializedName;

/**
 * The digital-media guidelines: the document link, its effective date (a server date string) and
 * the alert text shown under the title.
 */
public final class DmgResponse {
    @SerializedName("link")
    private String link;
    @SerializedName("effectiveDate")
    private String effectiveDate;
    @SerializedName("alertMessage")
    private String alertMessage;

    public String getLink() {
        return link;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getAlertMessage() {
        return alertMessage;
    }
}
