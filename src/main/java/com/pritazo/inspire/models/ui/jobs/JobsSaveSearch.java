/*
 * Jobs-list entry holding one saved flag, built through Builder, with the superclass always given
 * 101.
 */
package com.pritazo.inspire.models.ui.jobs;

public class JobsSaveSearch extends AbstractJobsItems {

    private boolean isSaved;

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    private JobsSaveSearch(Builder builder) {
        super(101);
        // Defaults to false when the builder's isSaved is never called; setSaved can change it
        // later.
        isSaved = builder.isSaved;
    }

    public static final class Builder {
        private boolean isSaved;

        public Builder() {
        }

        public Builder isSaved(boolean val) {
            isSaved = val;
            return this;
        }

        public JobsSaveSearch build() {
            return new JobsSaveSearch(this);
        }
    }
}
