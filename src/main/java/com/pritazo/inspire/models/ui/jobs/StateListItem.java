/*
 * Mutable holder of a single state name, created through Builder and changeable afterwards through
 * setName.
 */
package com.pritazo.inspire.models.ui.jobs;

public class StateListItem {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // A null name prints as the text null inside the quotes.
        return "StateListItem{" +
                "name = '" + name + '\'' +
                "}";
    }

    private StateListItem(Builder builder) {
        // Goes through the setter, so builder values get the same handling as later updates.
        setName(builder.name);
    }

    public static final class Builder {
        private String name;

        public Builder() {
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public StateListItem build() {
            return new StateListItem(this);
        }
    }
}
