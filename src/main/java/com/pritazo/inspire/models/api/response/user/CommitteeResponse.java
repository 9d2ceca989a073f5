/*
 * Read-only holder for one committee entry: name, role, image link, a public-visibility flag, and
 * start and end dates kept as Date objects. With no setters, the fields are filled only by code
 * that writes fields directly, and otherwise stay null or false.
 */
package com.pritazo.inspire.models.api.response.user;

import java.util.Date;

public final class CommitteeResponse
{
    private String committeeName;
    private Date   endDate;
    private Long   id;
    private String imageUrl;
    private boolean makePublic;
    private String role;
    private Date   startDate;

    public CommitteeResponse()
    {
    }

    public String getCommitteeName()
    {
        return committeeName;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public Long getId()
    {
        return id;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getRole()
    {
        return role;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public boolean isMakePublic()
    {
        return makePublic;
    }
}
