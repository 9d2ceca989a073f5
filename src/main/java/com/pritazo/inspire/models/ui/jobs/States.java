/*
 * Wraps a list of StateListItem entries, created through Builder and replaceable through
 * setStateList.
 */
package com.pritazo.inspire.models.ui.jobs;

import java.util.List;

public class States {

    /**
     * The list is held by reference, so changes made to it by whoever passed it in show here too;
     * it stays null if never set.
     */
    private List<StateListItem> stateList;

    public List<StateListItem> getStateList() {
        return stateList;
    }

    public void setStateList(List<StateListItem> stateList) {
        this.stateList = stateList;
    }

    @Override
    public String toString() {
        // Prints the list's own toString inside quotes.
        return "States{" +
                "stateList = '" + stateList + '\'' +
                "}";
    }

    private States(Builder builder) {
        setStateList(builder.stateList);
    }

    public static final class Builder {
        private List<StateListItem> stateList;

        public Builder() {
        }

        public Builder stateList(List<StateListItem> val) {
            stateList = val;
            return this;
        }

        public States build() {
            return new States(this);
        }
    }
}
