/*
 * Wraps mentor check-in responses as a master API object tagged MENTORSHIP_CHECKINS, exposing them
 * through the shared getResources override.
 */
package com.pritazo.inspire.models.api.response.master;

import com.pritazo.inspire.api.master.MasterApiType;
import com.pritazo.inspire.models.api.response.mentor.MentorCheckinsResponse;

import java.util.List;

public final class MasterApiMentorshipCheckins extends MasterApiObject {

    private final List<MentorCheckinsResponse> resources;

    /**
     * The list reference is kept as given, so a null list stays null.
     */
    public MasterApiMentorshipCheckins(List<MentorCheckinsResponse> resources) {
        super(MasterApiType.MENTORSHIP_CHECKINS);
        this.resources = resources;
    }

    @Override
    public List<MentorCheckinsResponse> getResources() {
        return resources;
    }
}
