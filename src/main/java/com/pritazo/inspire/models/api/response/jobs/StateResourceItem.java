/*
 * One entry in the states list, carrying only the state's name.
 */
package com.pritazo.inspire.models.api.response.jobs;

public final class StateResourceItem {
    private String name;

    public String getName() {
        return name;
    }
}
