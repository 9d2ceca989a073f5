/*
 * Holds the id and URL returned for an uploaded image; with no setters, both are read-only.
 */
package com.pritazo.inspire.models.api.response.user;

public final class ImageUploadResponse
{
    private Long   id;
    private String url;

    public ImageUploadResponse()
    {
    }

    public Long getId()
    {
        return id;
    }

    public String getUrl()
    {
        return url;
    }
}
