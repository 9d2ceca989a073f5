/*
 * Wraps the states list of the reply and returns it as stored, which may be null.
 */
package com.pritazo.inspire.models.api.response.jobs;

import java.util.List;

public final class JobsState {
    private List<StateResourceItem> stateList;

    public List<StateResourceItem> getStateList() {
        return stateList;
    }
}
