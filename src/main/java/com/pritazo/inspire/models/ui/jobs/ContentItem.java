/*
 * Job listing entry for a jobs list, holding seventeen fields of posting data. Instances are made
 * only through Builder, whose values the private constructor passes in through the public setters;
 * after that the setters let callers change any field in place. The superclass always receives the
 * fixed value 1001, whatever the builder holds. Builder fields never set leave the Strings and
 * specialityId null and both flags false.
 */
package com.pritazo.inspire.models.ui.jobs;

public class ContentItem extends AbstractJobsItems {

    private String jobId;

    private String hospitalName;

    private String state;

    private String title;

    private String city;

    /**
     * Stored as plain text; nothing here parses or checks its format.
     */
    private String postedDate;

    private String jobCode;

    private String friendlyUrlTitle;

    private String careerType;

    private String description;

    private String qualifications;

    private String shift;

    private String specialityName;

    private String searchTerm;

    /**
     * Boxed so it can be null when no speciality was given; unboxing it to a long without a null
     * check throws NullPointerException.
     */
    private Long specialityId;

    private boolean isClinicalBedside;

    private boolean showSpeciality;

    public String getCareerType() {
        return careerType;
    }

    public String getCity() {
        return city;
    }

    public String getDescription() {
        return description;
    }

    public String getFriendlyUrlTitle() {
        return friendlyUrlTitle;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getJobCode() {
        return jobCode;
    }

    public String getJobId() {
        return jobId;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public String getQualifications() {
        return qualifications;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getShift() {
        return shift;
    }

    /**
     * Returns null, not zero, when no speciality id was supplied.
     */
    public Long getSpecialityId() {
        return specialityId;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public boolean isClinicalBedside() {
        return isClinicalBedside;
    }

    public boolean isShowSpeciality() {
        return showSpeciality;
    }

    /**
     * Setters, like the constructor, store values as given with no checks, so null or empty
     * strings are accepted.
     */
    public void setCareerType(String careerType) {
        this.careerType = careerType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClinicalBedside(boolean clinicalBedside) {
        isClinicalBedside = clinicalBedside;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFriendlyUrlTitle(String friendlyUrlTitle) {
        this.friendlyUrlTitle = friendlyUrlTitle;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public void setShowSpeciality(boolean showSpeciality) {
        this.showSpeciality = showSpeciality;
    }

    public void setSpecialityId(Long specialityId) {
        this.specialityId = specialityId;
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lists only ten of the fields: jobCode, careerType, specialityName, searchTerm, specialityId
     * and both flags are left out, so two items differing only in those print the same. Null
     * fields appear as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "ContentItem{" +
                        "jobId = '" + jobId + '\'' +
                        ",qualifications = '" + qualifications + '\'' +
                        ",city = '" + city + '\'' +
                        ",friendlyUrlTitle = '" + friendlyUrlTitle + '\'' +
                        ",shift = '" + shift + '\'' +
                        ",description = '" + description + '\'' +
                        ",hospitalName = '" + hospitalName + '\'' +
                        ",state = '" + state + '\'' +
                        ",title = '" + title + '\'' +
                        ",postedDate = '" + postedDate + '\'' +
                        "}";
    }

    /**
     * Copies through the setters, so any logic later added to a setter also runs at build time;
     * the order of the calls has no effect because each writes a different field.
     */
    private ContentItem(Builder builder) {
        // Must run first as Java requires; the constant is the same for every ContentItem.
        super(1001);
        setJobId(builder.jobId);
        setJobCode(builder.jobCode);
        setQualifications(builder.qualifications);
        setCity(builder.city);
        setFriendlyUrlTitle(builder.friendlyUrlTitle);
        setShift(builder.shift);
        setDescription(builder.description);
        setHospitalName(builder.hospitalName);
        setState(builder.state);
        setTitle(builder.title);
        setPostedDate(builder.postedDate);
        setCareerType(builder.careerType);
        setSpecialityId(builder.specialityId);
        setSpecialityName(builder.specialityName);
        setShowSpeciality(builder.showSpeciality);
        setClinicalBedside(builder.isClinicalBedside);
        setSearchTerm(builder.searchTerm);
    }

    /**
     * Mutable accumulator for ContentItem; every method overwrites its field and returns this so
     * calls chain, and calling one twice keeps only the last value.
     */
    public static final class Builder {
        private String jobId;
        private String hospitalName;
        private String state;
        private String title;
        private String city;
        private String postedDate;
        private String jobCode;
        private String friendlyUrlTitle;
        private String careerType;
        private String description;
        private String qualifications;
        private String shift;
        private String specialityName;
        private String searchTerm;
        private Long specialityId;
        private boolean isClinicalBedside;
        private boolean showSpeciality;

        /**
         * Public, unlike the builders in the discover package, so callers create it with new
         * ContentItem.Builder() rather than through a factory method.
         */
        public Builder() {
        }

        public Builder jobId(String val) {
            jobId = val;
            return this;
        }

        public Builder hospitalName(String val) {
            hospitalName = val;
            return this;
        }

        public Builder state(String val) {
            state = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder city(String val) {
            city = val;
            return this;
        }

        public Builder postedDate(String val) {
            postedDate = val;
            return this;
        }

        public Builder jobCode(String val) {
            jobCode = val;
            return this;
        }

        public Builder friendlyUrlTitle(String val) {
            friendlyUrlTitle = val;
            return this;
        }

        public Builder careerType(String val) {
            careerType = val;
            return this;
        }

        public Builder description(String val) {
            description = val;
            return this;
        }

        public Builder qualifications(String val) {
            qualifications = val;
            return this;
        }

        public Builder shift(String val) {
            shift = val;
            return this;
        }

        public Builder specialityName(String val) {
            specialityName = val;
            return this;
        }

        /**
         * Accepts null, which leaves the built item's specialityId null.
         */
        public Builder specialityId(Long val) {
            specialityId = val;
            return this;
        }

        public Builder isClinicalBedside(boolean val) {
            isClinicalBedside = val;
            return this;
        }

        public Builder searchTerm(String val) {
            searchTerm = val;
            return this;
        }

        public Builder showSpeciality(boolean val) {
            showSpeciality = val;
            return this;
        }

        /**
         * Each call creates a new ContentItem from the current builder values and the builder
         * keeps no reference to it, so reusing the builder leaves earlier items unchanged. For
         * example, new ContentItem.Builder().jobId("42").build() gives jobId 42, every other
         * String null and both flags false.
         */
        public ContentItem build() {
            return new ContentItem(this);
        }


    }
}
