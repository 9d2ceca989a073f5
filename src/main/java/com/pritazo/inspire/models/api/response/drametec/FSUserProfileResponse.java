/*
 * Outer envelope of a user profile reply: Gson reads the "Data" key into an
 * FSUserProfileDataResponse, which stays null when the key is absent.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
public class FSUserProfileResponse {

    @SerializedName("Data")
    private FSUserProfileDataResponse data;

    public FSUserProfileDataResponse getData() {
        return data;
    }

    public void setData(FSUserProfileDataResponse data) {
        this.data = data;
    }
}
