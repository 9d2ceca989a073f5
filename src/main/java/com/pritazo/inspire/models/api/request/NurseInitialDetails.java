/*
 * Carries the nursing career start date as an immutable value built through a nested Builder whose
 * constructor is public, so callers write new NurseInitialDetails.Builder() rather than using a
 * factory method.
 */
package com.pritazo.inspire.models.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class NurseInitialDetails {
    /**
     * Expose takes effect only when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; otherwise the field is serialized because of
     * SerializedName alone.
     */
    @Expose
    @SerializedName("nursingCareerStartDate")
    private final String nursingCareerStartDate;

    public String getNursingCareerStartDate() {
        return nursingCareerStartDate;
    }

    private NurseInitialDetails(final Builder builder) {
        nursingCareerStartDate = builder.nursingCareerStartDate;
    }


    public static final class Builder {
        private String nursingCareerStartDate;

        public Builder() {
        }

        public Builder nursingCareerStartDate(String nursingCareerStartDate) {
            this.nursingCareerStartDate = nursingCareerStartDate;
            return this;
        }

        public NurseInitialDetails build() {
            return new NurseInitialDetails(this);
        }
    }
}
