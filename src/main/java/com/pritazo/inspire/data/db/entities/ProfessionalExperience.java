/*
 * Stores one entry of a user's professional history as a Realm object keyed by a Long id, with
 * role, organization, location, image URL, dates, a public flag, an editable flag per field and
 * the owning user's id. createProfessionalList maps API responses one by one through
 * createProfessionalExperience, which fills a Builder and builds an unmanaged object. Each date is
 * stored twice: the raw response string in an original field and a copy formatted by DateHelper in
 * startDate or endDate. Public getters read through realmGet$ overrides from T0_2 and the private
 * constructor writes through realmSet$ overrides, so a Realm proxy can take over both.
 */
package com.pritazo.inspire.data.db.entities;

import app.json.DateHelper;
import com.pritazo.inspire.models.api.response.user.ProfessionalExperienceResponse;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.T0_2;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

public class ProfessionalExperience extends RealmObject implements T0_2
{
    private String imageUrl;
    /**
     * The editable flags are copied from the response and only stored and returned here; no setter
     * in this class checks them.
     */
    private boolean isLocationEditable;
    private boolean isEndDateEditable;
    private String organization;
    @PrimaryKey private Long id;
    /**
     * Formatted display form; the value as received is kept in originalStartDate.
     */
    private String startDate;
    private String location;
    private boolean isRoleEditable;
    private boolean isStartDateEditable;
    /**
     * Formatted display form; the value as received is kept in originalEndDate.
     */
    private String endDate;
    private String role;
    /**
     * Raw end date string from the response, left unchanged by the formatting applied to endDate.
     */
    private String originalEndDate;
    private boolean isOrganizationEditable;
    private boolean makePublic;
    private boolean isImageUrlEditable;
    /**
     * Raw start date string from the response, left unchanged by the formatting applied to
     * startDate.
     */
    private String originalStartDate;
    /**
     * Primitive, unlike id, so it reads 0 when never set.
     */
    private long userId;

    /**
     * Both dates are passed to DateHelper.formatStyled with style argument 2 for startDate and
     * endDate, while the same raw strings go unchanged into the original fields. userId is unboxed
     * into the primitive builder field, so a null value throws a NullPointerException.
     */
    public static ProfessionalExperience createProfessionalExperience(ProfessionalExperienceResponse experienceResponse, Long userId) {
        return new ProfessionalExperience.Builder().id(experienceResponse.getId()).role(experienceResponse.getRole()).
                organization(experienceResponse.getOrganization()).location(experienceResponse.getLocation()).
                setOriginalEndDate(experienceResponse.getEndDate()).setOriginalStartDate(experienceResponse.getStartDate()).
                startDate(DateHelper.formatStyled(experienceResponse.getStartDate(), 2)).
                endDate(DateHelper.formatStyled(experienceResponse.getEndDate(), 2)).
                makePublic(experienceResponse.isMakePublic()).imageUrl(experienceResponse.getImageUrl()).
                isRoleEditable(experienceResponse.isRoleEditable()).isOrganizationEditable(experienceResponse.isOrganizationEditable()).
                isLocationEditable(experienceResponse.isLocationEditable()).isStartDateEditable(experienceResponse.isStartDateEditable()).
                isEndDateEditable(experienceResponse.isEndDateEditable()).isImageUrlEditable(experienceResponse.isImageUrlEditable()).
                setUserId(userId).build();
    }

    /**
     * Unlike MediaItem.createRealmList, an empty input gives an empty RealmList rather than null;
     * the input list must not be null. Every entry gets the same userId, so two responses with
     * userId 7 yield two objects both holding 7.
     */
    public static RealmList<ProfessionalExperience> createProfessionalList(List<ProfessionalExperienceResponse> experienceResponses, Long userId) {
        RealmList<ProfessionalExperience> professionalExperiences = new RealmList<>();
        for (ProfessionalExperienceResponse experienceResponse: experienceResponses) {
            professionalExperiences.add(createProfessionalExperience(experienceResponse, userId));
        }
        return professionalExperiences;
    }

    /**
     * Same as calling new Builder(), as createProfessionalExperience does.
     */
    public  static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Returns the formatted end date; getOriginalEndDate gives the value as received.
     */
    public String getEndDate() {
        return realmGet$endDate();
    }

    public Long getId() {
        return realmGet$id();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public String getLocation() {
        return realmGet$location();
    }

    public String getOrganization() {
        return realmGet$organization();
    }

    public String getOriginalEndDate() {
        return realmGet$originalEndDate();
    }

    public String getOriginalStartDate() {
        return realmGet$originalStartDate();
    }

    public String getRole() {
        return realmGet$role();
    }

    public String getStartDate() {
        return realmGet$startDate();
    }

    /**
     * Returns 0 when no user id was ever set, since the field is primitive.
     */
    public long getUserId() {
        return realmGet$userId();
    }

    public boolean isEndDateEditable() {
        return realmGet$isEndDateEditable();
    }

    public boolean isImageUrlEditable() {
        return realmGet$isImageUrlEditable();
    }

    public boolean isLocationEditable() {
        return realmGet$isLocationEditable();
    }

    public boolean isMakePublic() {
        return realmGet$makePublic();
    }

    public boolean isOrganizationEditable() {
        return realmGet$isOrganizationEditable();
    }

    public boolean isRoleEditable() {
        return realmGet$isRoleEditable();
    }

    public boolean isStartDateEditable() {
        return realmGet$isStartDateEditable();
    }

    /**
     * On an unmanaged instance these return the plain fields; a Realm proxy overrides them to read
     * the stored row.
     */
    @Override
    public String realmGet$endDate() {
        return endDate;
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
    public boolean realmGet$isEndDateEditable() {
        return isEndDateEditable;
    }

    @Override
    public boolean realmGet$isImageUrlEditable() {
        return isImageUrlEditable;
    }

    @Override
    public boolean realmGet$isLocationEditable() {
        return isLocationEditable;
    }

    @Override
    public boolean realmGet$isOrganizationEditable() {
        return isOrganizationEditable;
    }

    @Override
    public boolean realmGet$isRoleEditable() {
        return isRoleEditable;
    }

    @Override
    public boolean realmGet$isStartDateEditable() {
        return isStartDateEditable;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public boolean realmGet$makePublic() {
        return makePublic;
    }

    @Override
    public String realmGet$organization() {
        return organization;
    }

    @Override
    public String realmGet$originalEndDate() {
        return originalEndDate;
    }

    @Override
    public String realmGet$originalStartDate() {
        return originalStartDate;
    }

    @Override
    public String realmGet$role() {
        return role;
    }

    @Override
    public String realmGet$startDate() {
        return startDate;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    /**
     * On a managed object the proxy overrides write to the database, which Realm allows only
     * inside a write transaction.
     */
    @Override
    public void realmSet$endDate(String endDate) {
        this.endDate = endDate;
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
    public void realmSet$isEndDateEditable(boolean isEndDateEditable) {
        this.isEndDateEditable = isEndDateEditable;
    }

    @Override
    public void realmSet$isImageUrlEditable(boolean isImageUrlEditable) {
        this.isImageUrlEditable = isImageUrlEditable;
    }

    @Override
    public void realmSet$isLocationEditable(boolean isLocationEditable) {
        this.isLocationEditable = isLocationEditable;
    }

    @Override
    public void realmSet$isOrganizationEditable(boolean isOrganizationEditable) {
        this.isOrganizationEditable = isOrganizationEditable;
    }

    @Override
    public void realmSet$isRoleEditable(boolean isRoleEditable) {
        this.isRoleEditable = isRoleEditable;
    }

    @Override
    public void realmSet$isStartDateEditable(boolean isStartDateEditable) {
        this.isStartDateEditable = isStartDateEditable;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$makePublic(boolean makePublic) {
        this.makePublic = makePublic;
    }

    @Override
    public void realmSet$organization(String organization) {
        this.organization = organization;
    }

    @Override
    public void realmSet$originalEndDate(String originalEndDate) {
        this.originalEndDate = originalEndDate;
    }

    @Override
    public void realmSet$originalStartDate(String originalStartDate) {
        this.originalStartDate = originalStartDate;
    }

    @Override
    public void realmSet$role(String role) {
        this.role = role;
    }

    @Override
    public void realmSet$startDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }

    /**
     * Copies all seventeen builder fields through the realmSet$ methods; fields the builder never
     * set arrive as null, false or 0 by type.
     */
    private ProfessionalExperience(Builder builder)
    {
        realmSet$id(builder.id);
        realmSet$isImageUrlEditable(builder.isImageUrlEditable);
        realmSet$isLocationEditable(builder.isLocationEditable);
        realmSet$isEndDateEditable(builder.isEndDateEditable);
        realmSet$isStartDateEditable(builder.isStartDateEditable);
        realmSet$isRoleEditable(builder.isRoleEditable);
        realmSet$isOrganizationEditable(builder.isOrganizationEditable);
        realmSet$makePublic(builder.makePublic);
        realmSet$role(builder.role);
        realmSet$endDate(builder.endDate);
        realmSet$originalEndDate(builder.originalEndDate);
        realmSet$organization(builder.organization);
        realmSet$imageUrl(builder.imageUrl);
        realmSet$location(builder.location);
        realmSet$startDate(builder.startDate);
        realmSet$originalStartDate(builder.originalStartDate);
        realmSet$userId(builder.userId);
    }

    /**
     * Realm uses this constructor for proxies; the proxy subclass must get its object context
     * before any accessor is used.
     */
    public ProfessionalExperience() {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each setter returns this for chaining; those for the two raw dates and the user id carry a
     * set prefix, the rest use the bare field name.
     */
    public static final class Builder
    {
        private String imageUrl;
        private boolean isLocationEditable;
        private boolean isEndDateEditable;
        private String organization;
        private Long id;
        private String startDate;
        private String location;
        private boolean isRoleEditable;
        private boolean isStartDateEditable;
        private String endDate;
        private String role;
        private String originalEndDate;
        private boolean isOrganizationEditable;
        private boolean makePublic;
        private boolean isImageUrlEditable;
        private String originalStartDate;
        private long userId;

        public ProfessionalExperience build()
        {
            return new ProfessionalExperience(this);
        }

        public Builder endDate(String endDate)
        {
            this.endDate = endDate;
            return this;
        }

        public Builder id(Long id)
        {
            this.id = id;
            return this;
        }

        public Builder imageUrl(String imageUrl)
        {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder isEndDateEditable(boolean isEndDateEditable)
        {
            this.isEndDateEditable = isEndDateEditable;
            return this;
        }

        public Builder isImageUrlEditable(boolean isImageUrlEditable)
        {
            this.isImageUrlEditable = isImageUrlEditable;
            return this;
        }

        public Builder isLocationEditable(boolean isLocationEditable)
        {
            this.isLocationEditable = isLocationEditable;
            return this;
        }

        public Builder isOrganizationEditable(boolean isOrganizationEditable)
        {
            this.isOrganizationEditable = isOrganizationEditable;
            return this;
        }

        public Builder isRoleEditable(boolean isRoleEditable)
        {
            this.isRoleEditable = isRoleEditable;
            return this;
        }

        public Builder isStartDateEditable(boolean isStartDateEditable)
        {
            this.isStartDateEditable = isStartDateEditable;
            return this;
        }

        public Builder location(String location)
        {
            this.location = location;
            return this;
        }

        public Builder makePublic(boolean makePublic)
        {
            this.makePublic = makePublic;
            return this;
        }

        public Builder organization(String organization)
        {
            this.organization = organization;
            return this;
        }

        public Builder role(String role)
        {
            this.role = role;
            return this;
        }

        /**
         * Receives the raw end date; createProfessionalExperience passes the formatted form of the
         * same string to endDate.
         */
        public Builder setOriginalEndDate(String originalEndDate)
        {
            this.originalEndDate = originalEndDate;
            return this;
        }

        public Builder setOriginalStartDate(String originalStartDate)
        {
            this.originalStartDate = originalStartDate;
            return this;
        }

        /**
         * Takes a primitive long, so a boxed Long argument is unboxed at the call.
         */
        public Builder setUserId(long userId)
        {
            this.userId = userId;
            return this;
        }

        /**
         * Stores the value as given; the builder applies no DateHelper formatting itself.
         */
        public Builder startDate(String startDate)
        {
            this.startDate = startDate;
            return this;
        }
    }
}
