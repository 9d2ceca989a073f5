package com.pritazo.inspire.models.ui.jobs;

import java.util.Comparator;
import java.util.List;

/**
 * A collapsible filter group holding its child rows. The order field, set only through Builder,
 * decides where the group sorts.
 */
public class JobFilterParentUi {

    /**
     * These three order values sort groups as division, then state, then speciality.
     */
    public static final int ORDER_DIVISION = 0;

    public static final int ORDER_STATE = 1;

    public static final int ORDER_SPECIALITY = 2;

    private String title;
    /**
     * It has no getter or setter, so it is fixed at build time. It is 0 when the builder never set
     * it, which sorts alongside ORDER_DIVISION.
     */
    private int order;
    private boolean isExpanded;
    private List<JobFilterChildUi> jobFilterChildItems;

    public List<JobFilterChildUi> getJobFilterChildItems() {
        return jobFilterChildItems;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setJobFilterChildItems(List<JobFilterChildUi> jobFilterChildItems) {
        this.jobFilterChildItems = jobFilterChildItems;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private JobFilterParentUi(Builder builder) {
        order = builder.order;
        title = builder.title;
        isExpanded = builder.isExpanded;
        // Keeps the caller's list reference, and setJobFilterChildItems replaces it.
        jobFilterChildItems = builder.jobFilterChildItems;
    }

    public static final class Builder {
        private String title;
        private int order;
        private boolean isExpanded;
        private List<JobFilterChildUi> jobFilterChildItems;

        public Builder() {
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder order(int val) {
            order = val;
            return this;
        }

        public Builder isExpanded(boolean val) {
            isExpanded = val;
            return this;
        }

        public Builder jobFilterChildItems(List<JobFilterChildUi> val) {
            jobFilterChildItems = val;
            return this;
        }

        public JobFilterParentUi build() {
            return new JobFilterParentUi(this);
        }
    }

    /**
     * Sorts groups by ascending order, for example 2, 0, 1 becomes 0, 1, 2. Groups with equal
     * order compare as 0, so a stable sort such as List.sort keeps their existing relative order.
     */
    public static final class OrderComparator implements Comparator<JobFilterParentUi> {

        /**
         * Compares its two arguments for order.  Returns a negative integer,
         * zero, or a positive integer as the first argument is less than, equal
         * to, or greater than the second.
         *
         * @param o1 the first object to be compared.
         * @param o2 the second object to be compared.
         * @return a negative integer, zero, or a positive integer as the
         * first argument is less than, equal to, or greater than the
         * second.
         * @throws NullPointerException if an argument is null and this
         *                              comparator does not permit null arguments
         * @throws ClassCastException   if the arguments' types prevent them from
         *                              being compared by this comparator.
         */
        @Override
        public int compare(JobFilterParentUi o1, JobFilterParentUi o2) {

           // Integer.compare does not overflow the way subtracting two large orders of opposite
           // sign could. A null group throws NullPointerException here.
           return Integer.compare(o1.order , o2.order);
        }
    }

}
