/*
 * Declares getter and setter pairs, named realmGet$ or realmSet$ plus a field name, for one stored
 * record. The fields cover names, dates, flags, links to related records, lists of related records
 * and season scoring counters. Each pair reads and writes a single field, so an implementation
 * only has to map each name to its storage. Fields typed Long, Date, String or an object reference
 * can carry null, while boolean and int fields always hold a value.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.Certification;
import com.pritazo.inspire.data.db.entities.ClaimedBadge;
import com.pritazo.inspire.data.db.entities.Committee;
import com.pritazo.inspire.data.db.entities.Education;
import com.pritazo.inspire.data.db.entities.Hospital;
import com.pritazo.inspire.data.db.entities.ProfessionalExperience;
import com.pritazo.inspire.data.db.entities.Unit;
import com.pritazo.inspire.data.db.entities.UserDivision;
import com.pritazo.inspire.data.db.entities.UserRecognitionCount;
import com.pritazo.inspire.data.db.entities.Volunteer;

import java.util.Date;

public interface j1_2 {
    /**
     * The id is a boxed Long, so a caller that unboxes it must check for null first or get a
     * NullPointerException.
     */
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Date realmGet$anniversaryDate();
    public void realmSet$anniversaryDate(Date value);
    public Date realmGet$birthDate();
    public void realmSet$birthDate(Date value);
    public String realmGet$currentRole();
    public void realmSet$currentRole(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public Date realmGet$hcaJoinedDate();
    public void realmSet$hcaJoinedDate(Date value);
    /**
     * hospitalId and unitId are separate Long values next to the hospital and unit links, and
     * nothing in this interface keeps each pair in agreement.
     */
    public Long realmGet$hospitalId();
    public void realmSet$hospitalId(Long value);
    /**
     * The isActive, isProfileComplete and three show…Card flags are primitive booleans, so a
     * getter can never report an unset state.
     */
    public boolean realmGet$isActive();
    public void realmSet$isActive(boolean value);
    public boolean realmGet$isProfileComplete();
    public void realmSet$isProfileComplete(boolean value);
    public boolean realmGet$showCommitteeInfoCard();
    public void realmSet$showCommitteeInfoCard(boolean value);
    public boolean realmGet$showVolunteerCard();
    public void realmSet$showVolunteerCard(boolean value);
    public boolean realmGet$showEducationCard();
    public void realmSet$showEducationCard(boolean value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    /**
     * Collections like this one are typed as a RealmList of the related entity, while unit,
     * hospital and division below are single references that may be null.
     */
    public RealmList<Committee> realmGet$committeeInformation();
    public void realmSet$committeeInformation(RealmList<Committee> value);
    public Unit realmGet$unit();
    public void realmSet$unit(Unit value);
    public Hospital realmGet$hospital();
    public void realmSet$hospital(Hospital value);
    public UserDivision realmGet$division();
    public void realmSet$division(UserDivision value);
    public RealmList<ProfessionalExperience> realmGet$professionalExperience();
    public void realmSet$professionalExperience(RealmList<ProfessionalExperience> value);
    public RealmList<Education> realmGet$education();
    public void realmSet$education(RealmList<Education> value);
    public RealmList<Certification> realmGet$certifications();
    public void realmSet$certifications(RealmList<Certification> value);
    public RealmList<Volunteer> realmGet$volunteerWork();
    public void realmSet$volunteerWork(RealmList<Volunteer> value);

    public RealmList<ClaimedBadge> realmGet$claimedBadges();
    public void realmSet$claimedBadges(RealmList<ClaimedBadge> list);

    public String realmGet$emp34();
    public void realmSet$emp34(String value);
    public String realmGet$profileImageUrl();
    public void realmSet$profileImageUrl(String value);
    public String realmGet$fsBaseUrl();
    public void realmSet$fsBaseUrl(String value);
    public String realmGet$hospitalCOID();
    public void realmSet$hospitalCOID(String value);
    public String realmGet$middleInit();
    public void realmSet$middleInit(String value);
    public String realmGet$hospitalName();
    public void realmSet$hospitalName(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public Date realmGet$nursingCareerStartDate();
    public void realmSet$nursingCareerStartDate(Date value);
    /**
     * userType and profileType are plain int codes; this interface puts no limit on which values
     * are allowed.
     */
    public int realmGet$userType();
    public void realmSet$userType(int value);
    public int realmGet$profileType();
    public void realmSet$profileType(int value);
    public Long realmGet$unitId();
    public void realmSet$unitId(Long value);
    public UserRecognitionCount realmGet$recognitionCount();
    public void realmSet$recognitionCount(UserRecognitionCount value);
    /**
     * The scoring counters totalPts through appreciationsReceived, together with seasonYear and
     * seasonNumber, are ints, so they cannot be null and are bounded by the int range.
     */
    public int realmGet$totalPts();
    public void realmSet$totalPts(int value);
    public int realmGet$seasonYear();
    public void realmSet$seasonYear(int value);
    public int realmGet$seasonNumber();
    public void realmSet$seasonNumber(int value);
    public int realmGet$unitRank();
    public void realmSet$unitRank(int value);
    public int realmGet$hospitalRank();
    public void realmSet$hospitalRank(int value);
    public int realmGet$appreciationsGiven();
    public void realmSet$appreciationsGiven(int value);
    public int realmGet$appreciationsReceived();
    public void realmSet$appreciationsReceived(int value);
    /**
     * userFeatures is a RealmList of plain String values rather than of linked records.
     */
    public RealmList<String> realmGet$userFeatures();
    public void realmSet$userFeatures(RealmList<String> list);


}
