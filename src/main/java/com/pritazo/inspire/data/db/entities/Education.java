/*
 * Holds one education entry of a user as a Realm-stored object, built from an API
 * EducationResponse and turned into an EducationUi for display. createList maps a whole response
 * list through createEducation into an unmanaged RealmList, and transformToUi reads the stored
 * values back through the getters. Every public getter and setter goes through the
 * realmGet$/realmSet$ accessor pair, so Realm can step in on managed instances. The nested Builder
 * collects values and hands them to a private constructor that applies them through those same
 * setters.
 */
package com.pritazo.inspire.data.db.entities;

import app.json.DateHelper;

import com.pritazo.inspire.models.api.response.user.EducationResponse;
import com.pritazo.inspire.models.ui.profile.EducationUi;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pritazo_inspire_data_db_entities_EducationRealmProxyInterface;

import java.util.List;

public class Education extends RealmObject implements com_pritazo_inspire_data_db_entities_EducationRealmProxyInterface {

    /**
     * These fields are read and written only through the realmGet$/realmSet$ pair below. On a
     * managed instance Realm's proxy overrides that pair, so reading a field directly would miss
     * the stored data.
     */
    private String date;
    private String degree;
    private String focus;
    /**
     * This is the Realm primary key, filled from the response id by createEducation. The builder
     * leaves it null if id is never called.
     */
    @PrimaryKey private Long id;
    private String imageUrl;
    private boolean isDateEditable;
    private boolean isDegreeEditable;
    private boolean isFocusEditable;
    private boolean isImageUrlEditable;
    private boolean isSchoolEditable;
    private String school;

    /**
     * Neither createEducation nor any Builder method sets this, so entities built here carry 0
     * until realmSet$userId is called.
     */
    private long userId;

    /**
     * Copies id, school, degree, focus, date and four editable flags from the response. imageUrl
     * and isImageUrlEditable are not read, so on the result they stay null and false.
     */
    public static Education createEducation(EducationResponse educationResponse) {
        return Education.newBuilder()
                .id(educationResponse.getId())
                .school(educationResponse.getSchool())
                .degree(educationResponse.getDegree())
                .focus(educationResponse.getFocus())
                .date(educationResponse.getDate())

                .isSchoolEditable(educationResponse.isIsSchoolEditable())
                .isDegreeEditable(educationResponse.isIsDegreeEditable())
                .isFocusEditable(educationResponse.isIsFocusEditable())
                .isDateEditable(educationResponse.isIsDateEditable())
                .build();
    }

    /**
     * Maps each response, in input order, into a new unmanaged RealmList. An empty input gives an
     * empty list, and a null input throws NullPointerException in the for-each.
     */
    public static RealmList<Education> createList(List<EducationResponse> educationResponses) {
        RealmList<Education> educations = new RealmList<>();

        for (EducationResponse educationResponse : educationResponses)
            educations.add(createEducation(educationResponse));

        return educations;
    }

    /**
     * Realm uses this no-argument constructor to create objects itself; it leaves every field at
     * its default.
     */
    public Education() {
    }

    public String getDate() {
        return realmGet$date();
    }

    public String getDegree() {
        return realmGet$degree();
    }

    public String getFocus() {
        return realmGet$focus();
    }

    public Long getId() {
        return realmGet$id();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public String getSchool() {
        return realmGet$school();
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isDateEditable() {
        return realmGet$isDateEditable();
    }

    public boolean isDegreeEditable() {
        return realmGet$isDegreeEditable();
    }

    public boolean isFocusEditable() {
        return realmGet$isFocusEditable();
    }

    public boolean isImageUrlEditable() {
        return realmGet$isImageUrlEditable();
    }

    public boolean isSchoolEditable() {
        return realmGet$isSchoolEditable();
    }

    /**
     * Builds the display model from the getters; imageUrl is passed but isImageUrlEditable is not.
     * The date goes to DateHelper.reformatDate with input pattern yyyy-MM-dd'T'HH:mm:ss.SSS and
     * output pattern yyyy. A stored value such as 2015-09-01T08:30:00.000 is therefore asked for
     * as 2015. A null date becomes the empty string instead of being passed on.
     */
    public static EducationUi transformToUi(Education education) {
        return EducationUi.newBuilder()
                .school(education.getSchool())
                .imageUrl(education.getImageUrl())
                .date(education.getDate() != null
                        ? DateHelper.reformatDate(
                        education.getDate(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSS",
                        "yyyy")
                        : "")
                .degree(education.getDegree())
                .focus(education.getFocus())

                .isDateEditable(education.isDateEditable())
                .isDegreeEditable(education.isDegreeEditable())
                .isFocusEditable(education.isFocusEditable())
                .isSchoolEditable(education.isSchoolEditable())


                .build();
    }

    /**
     * This accessor pair is required by the Realm proxy interface. The public getters and setters
     * call these rather than the fields, so a managed proxy can replace them with its own storage
     * access.
     */
    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$degree() {
        return degree;
    }

    @Override
    public String realmGet$focus() {
        return focus;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public boolean realmGet$isDateEditable() {
        return isDateEditable;
    }

    @Override
    public boolean realmGet$isDegreeEditable() {
        return isDegreeEditable;
    }

    @Override
    public boolean realmGet$isFocusEditable() {
        return isFocusEditable;
    }

    @Override
    public boolean realmGet$isImageUrlEditable() {
        return isImageUrlEditable;
    }

    @Override
    public boolean realmGet$isSchoolEditable() {
        return isSchoolEditable;
    }

    @Override
    public String realmGet$school() {
        return school;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$degree(String degree) {
        this.degree = degree;
    }

    @Override
    public void realmSet$focus(String focus) {
        this.focus = focus;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$isDateEditable(boolean isDateEditable) {
        this.isDateEditable = isDateEditable;
    }

    @Override
    public void realmSet$isDegreeEditable(boolean isDegreeEditable) {
        this.isDegreeEditable = isDegreeEditable;
    }

    @Override
    public void realmSet$isFocusEditable(boolean isFocusEditable) {
        this.isFocusEditable = isFocusEditable;
    }

    @Override
    public void realmSet$isImageUrlEditable(boolean isImageUrlEditable) {
        this.isImageUrlEditable = isImageUrlEditable;
    }

    @Override
    public void realmSet$isSchoolEditable(boolean isSchoolEditable) {
        this.isSchoolEditable = isSchoolEditable;
    }

    @Override
    public void realmSet$school(String school) {
        this.school = school;
    }

    /**
     * This is the only way to change userId after construction, since there is no setUserId
     * wrapper.
     */
    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public void setDateEditable(boolean dateEditable) {
        realmSet$isDateEditable(dateEditable);
    }

    public void setDegree(String degree) {
        realmSet$degree(degree);
    }

    public void setDegreeEditable(boolean degreeEditable) {
        realmSet$isDegreeEditable(degreeEditable);
    }

    public void setFocus(String focus) {
        realmSet$focus(focus);
    }

    public void setFocusEditable(boolean focusEditable) {
        realmSet$isFocusEditable(focusEditable);
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public void setImageUrlEditable(boolean imageUrlEditable) {
        realmSet$isImageUrlEditable(imageUrlEditable);
    }

    public void setSchool(String school) {
        realmSet$school(school);
    }

    public void setSchoolEditable(boolean schoolEditable) {
        realmSet$isSchoolEditable(schoolEditable);
    }

    /**
     * Applies the builder's values through the public setters, which route to realmSet$. userId
     * goes straight through realmSet$userId because it has no setter. The call order does not
     * matter, since each call writes a separate field.
     */
    private Education(Builder builder) {
        setId(builder.id);
        setImageUrlEditable(builder.isImageUrlEditable);
        setSchoolEditable(builder.isSchoolEditable);
        setDateEditable(builder.isDateEditable);
        setFocusEditable(builder.isFocusEditable);
        setDegreeEditable(builder.isDegreeEditable);
        setSchool(builder.school);
        setImageUrl(builder.imageUrl);
        setDate(builder.date);
        setDegree(builder.degree);
        setFocus(builder.focus);
        realmSet$userId(builder.userId);
    }


    /**
     * Mutable collector of values for one Education; each method stores its argument and returns
     * the same builder for chaining. build may be called more than once, each time giving a new
     * object from the current values. The userId field has no setter method, so it stays 0.
     */
    public static final class Builder {
        private String date;
        private String degree;
        private String focus;
        private Long id;
        private String imageUrl;
        private boolean isDateEditable;
        private boolean isDegreeEditable;
        private boolean isFocusEditable;
        private boolean isImageUrlEditable;
        private boolean isSchoolEditable;
        private String school;
        private long userId;

        public Builder() {
        }

        public Builder date(String val) {
            date = val;
            return this;
        }

        public Builder degree(String val) {
            degree = val;
            return this;
        }

        public Builder focus(String val) {
            focus = val;
            return this;
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder isDateEditable(boolean val) {
            isDateEditable = val;
            return this;
        }

        public Builder isDegreeEditable(boolean val) {
            isDegreeEditable = val;
            return this;
        }

        public Builder isFocusEditable(boolean val) {
            isFocusEditable = val;
            return this;
        }

        public Builder isImageUrlEditable(boolean val) {
            isImageUrlEditable = val;
            return this;
        }

        public Builder isSchoolEditable(boolean val) {
            isSchoolEditable = val;
            return this;
        }

        public Builder school(String val) {
            school = val;
            return this;
        }

        public Education build() {
            return new Education(this);
        }
    }
}
