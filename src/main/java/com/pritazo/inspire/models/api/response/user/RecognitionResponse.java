/*
 * Holds a user's total recognition count and unread count, and converts them into a
 * UserRecognitionCount entity.
 */
package com.pritazo.inspire.models.api.response.user;

import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.data.db.entities.UserRecognitionCount;

public class RecognitionResponse
{
    private int recognitionCount;
    private int unreadCount;

    public RecognitionResponse()
    {
    }

    /**
     * The counts come from the response and the user id from the profile's getId. Neither argument
     * may be null, or the first call on it throws.
     */
    public static UserRecognitionCount transformApiToDb(RecognitionResponse response, UserProfile userProfile)
    {
        return new UserRecognitionCount.Builder().recognitionCount(response.getRecognitionCount())
                                                 .unreadCount(response.getUnreadCount())
                                                 .userId(userProfile.getId())
                                                 .build();
    }

    public int getRecognitionCount()
    {
        return recognitionCount;
    }

    public int getUnreadCount()
    {
        return unreadCount;
    }

    public void setRecognitionCount(int argRecognitionCount)
    {
        recognitionCount = argRecognitionCount;
    }

    public void setUnreadCount(int argUnreadCount)
    {
        unreadCount = argUnreadCount;
    }

    @Override
    public String toString()
    {
        // The unread count is printed under the label recognitionUnreadCount, not under its field
        // name.
        return "RecognitionResponse{" + "recognitionUnreadCount = '" + unreadCount + '\'' + ",recognitionCount = '" + recognitionCount + '\'' + "}";
    }
}
