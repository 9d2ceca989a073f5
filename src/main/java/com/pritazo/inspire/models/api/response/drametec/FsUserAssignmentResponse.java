/*
 * Models one assignment or request record from the scheduling API, filled by Gson through the
 * @SerializedName keys, and turns it into UI shift details. transformToUI reads the record through
 * its getters, adds a fallback description for bare time off requests, and hands the caller's
 * shift members to the ShiftDetails builder. Records are Comparable: compareTo orders them by the
 * start time that getStartTimeDate parses from the startTime string, then by id, so a sorted list
 * runs from earliest start. Each field also has a setter, so a record can be built or patched by
 * hand before it is transformed or sorted.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.models.ui.drametec.ShiftDetails;
import com.pritazo.inspire.models.ui.drametec.ShiftMember;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//this class defines the response of api and its content the various values in response are associated by its key thats why using @SerializedName
public class FsUserAssignmentResponse implements Comparable<FsUserAssignmentResponse> {

  @SerializedName("ActualEndTime")
  private String actualEndTime;
  @SerializedName("ActualStartTime")
  private String actualStartTime;
  @SerializedName("AssignmentId")
  private String assignmentId;
  @SerializedName("Comment")
  private String comment;
  @SerializedName("DepartmentCode")
  private String departmentCode;
  @SerializedName("DepartmentId")
  private Integer departmentId;
  @SerializedName("DepartmentName")
  private String departmentName;
  @SerializedName("DescriptionShiftId")
  private Integer descriptionShiftId;
  @SerializedName("EndTime")
  private String endTime;
  @SerializedName("FacilityCoId")
  private String facilityCoId;
  @SerializedName("FacilityId")
  private Integer facilityId;
  @SerializedName("FacilityName")
  private String facilityName;
  @SerializedName("Hours")
  private Integer hours;
  @SerializedName("Id")
  private String id;
  @SerializedName("Minutes")
  private Integer minutes;
  @SerializedName("NeedId")
  private String needId;
  @SerializedName("NeedStatus")
  private String needStatus;
  @SerializedName("Status")
  private String status;
  @SerializedName("ProductiveType")
  private String productiveType;
  @SerializedName("ProductiveTypeId")
  private Integer productiveTypeId;
  @SerializedName("RecordId")
  private String recordId;
  @SerializedName("RequestId")
  private String requestId;
  @SerializedName("RequestShiftId")
  private String requestShiftId;
  @SerializedName("RequestStatus")
  private String requestStatus;
  @SerializedName("ScheduleStatus")
  private String scheduleStatus;
  @SerializedName("ShiftCode")
  private String shiftCode;
  /**
   * The JSON key Date fills shiftDate; Gson matches on the annotation, not the field name, so
   * renaming the field is harmless but changing the key string breaks parsing.
   */
  @SerializedName("Date")
  private String shiftDate;
  @SerializedName("ShiftDescription")
  private String shiftDescription;
  @SerializedName("Skill")
  private String skill;
  @SerializedName("SkillId")
  private String skillId;

  @SerializedName("StaffId")
  private Integer staffId;
  @SerializedName("StaffLastName")
  private String staffLastName;
  /**
   * Expected to begin with a yyyy-MM-ddTHH:mm:ss timestamp, because getStartTimeDate, and through
   * it compareTo, reads only its first 19 characters.
   */
  @SerializedName("StartTime")
  private String startTime;

    /**
     * The capitalised field name does not matter for parsing, since the StaffFirstName key comes
     * from the annotation; it is reached only through its getter and setter.
     */
    @SerializedName("StaffFirstName")
    private String StaffFirstName;

  @SerializedName("SkillLevelDescription")
  private String skillLevelDescription;
  /**
   * Boxed, so a response without TypeId leaves it null; getTypeId unboxes it, so it must be set
   * before that getter or transformToUI runs.
   */
  @SerializedName("TypeId")
  private Integer typeId;

  @SerializedName("UserName")
  private String userName;

  public String getActualEndTime() {
    return actualEndTime;
  }

  public String getActualStartTime() {
    return actualStartTime;
  }

  public String getAssignmentId() {
    return assignmentId;
  }

  public String getComment() {
    return comment;
  }

  public String getDepartmentCode() {
    return departmentCode;
  }

  public Integer getDepartmentId() {
    return departmentId;
  }

  public String getDepartmentName() {
    return departmentName;
  }

  public Integer getDescriptionShiftId() {
    return descriptionShiftId;
  }

  public String getEndTime() {
    return endTime;
  }

  public String getFacilityCoId() {
    return facilityCoId;
  }

  public Integer getFacilityId() {
    return facilityId;
  }

  public String getFacilityName() {
    return facilityName;
  }

  public Integer getHours() {
    return hours;
  }

  public String getId() {
    return id;
  }

  public Integer getMinutes() {
    return minutes;
  }

  public String getNeedId() {
    return needId;
  }

  public String getNeedStatus() {
    return needStatus;
  }

  public String getProductiveType() {
    return productiveType;
  }

  public Integer getProductiveTypeId() {
    return productiveTypeId;
  }

  public String getRecordId() {
    return recordId;
  }

  public String getRequestId() {
    return requestId;
  }

  public String getRequestShiftId() {
    return requestShiftId;
  }

  public String getRequestStatus() {
    return requestStatus;
  }

  public String getScheduleStatus() {
    return scheduleStatus;
  }

  public String getShiftCode() {
    return shiftCode;
  }

  public String getShiftDate() {
    return shiftDate;
  }

  public String getShiftDescription() {
    return shiftDescription;
  }

  public String getSkill() {
    return skill;
  }

  public String getSkillId() {
    return skillId;
  }

  public String getSkillLevelDescription() {
    return skillLevelDescription;
  }

    public String getStaffFirstName() {
        return StaffFirstName;
    }

  public Integer getStaffId() {
    return staffId;
  }

  public String getStaffLastName() {
    return staffLastName;
  }

  public String getStartTime() {
    return startTime;
  }

  /**
   * Parses the first 19 characters of startTime with this pattern in the default time zone, so
   * anything after the seconds, such as fractional seconds or a zone offset, is ignored. A new
   * formatter is made on each call because SimpleDateFormat keeps mutable state while parsing. Any
   * failure, including a null startTime, a string shorter than 19 characters or a pattern
   * mismatch, returns the epoch Date(0), which sorts ahead of every time after the epoch.
   */
  public Date getStartTimeDate() {
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    try {
      return formatter.parse(getStartTime().substring(0, 19));
    } catch (Exception e) {
      return new Date(0);
    }
  }

  public String getStatus() {
    return status;
  }

  /**
   * Returns the boxed field unboxed to int, so typeId has to be non-null here; setTypeId always
   * stores a value, but a parsed record only has one if the JSON carried TypeId.
   */
  public int getTypeId() {
    return typeId;
  }

  public String getUserName() {
    return userName;
  }

  /**
   * Builds the UI model from one parsed record and a caller-supplied member list, copying fields
   * one for one, with productiveTypeId going into productiveId. Because it calls getTypeId, sd
   * needs a typeId.
   */
  public static ShiftDetails transformToUI(FsUserAssignmentResponse sd,
      List<ShiftMember> shiftMembers) {
    String shiftDescription = sd.getShiftDescription();
    // A record with no description and no assignment but with a request id is labelled as a
    // pending time off request; for example description null, assignmentId null and requestId R1
    // give the fixed label, while any non-null assignmentId keeps the null description.
    if (shiftDescription == null && sd.getAssignmentId() == null && sd.getRequestId() != null) {
      shiftDescription = "PENDING TIME OFF REQUEST";
    }

    return new ShiftDetails.Builder()
        .recordId(sd.getRecordId())
        .requestId(sd.getRequestId())
        .startTime(sd.getStartTime())
        .endTime(sd.getEndTime())
        .departmentName(sd.getDepartmentName())
        .shiftCode(sd.getShiftCode())
        .shiftDescription(shiftDescription)
        .productiveId(sd.getProductiveTypeId())
        .shiftDate(sd.getShiftDate())
        .skillLevel(sd.getSkillLevelDescription())
        .shiftMembers(shiftMembers)
        .actualStartTime(sd.getActualStartTime())
        .actualEndTime(sd.getActualEndTime())
        .typeId(sd.getTypeId())
        .status(sd.getStatus())
        .needId(sd.getNeedId())
        .build();

  }

  public void setActualEndTime(String actualEndTime) {
    this.actualEndTime = actualEndTime;
  }

  public void setActualStartTime(String actualStartTime) {
    this.actualStartTime = actualStartTime;
  }

  public void setAssignmentId(String assignmentId) {
    this.assignmentId = assignmentId;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setDepartmentCode(String departmentCode) {
    this.departmentCode = departmentCode;
  }

  public void setDepartmentId(Integer departmentId) {
    this.departmentId = departmentId;
  }

  public void setDepartmentName(String departmentName) {
    this.departmentName = departmentName;
  }

  public void setDescriptionShiftId(Integer descriptionShiftId) {
    this.descriptionShiftId = descriptionShiftId;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setFacilityCoId(String facilityCoId) {
    this.facilityCoId = facilityCoId;
  }

  public void setFacilityId(Integer facilityId) {
    this.facilityId = facilityId;
  }

  public void setFacilityName(String facilityName) {
    this.facilityName = facilityName;
  }

  public void setHours(Integer hours) {
    this.hours = hours;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setMinutes(Integer minutes) {
    this.minutes = minutes;
  }

  public void setNeedId(String needId) {
    this.needId = needId;
  }

  public void setNeedStatus(String needStatus) {
    this.needStatus = needStatus;
  }

  public void setProductiveType(String productiveType) {
    this.productiveType = productiveType;
  }

  public void setProductiveTypeId(Integer productiveTypeId) {
    this.productiveTypeId = productiveTypeId;
  }

  public void setRecordId(String recordId) {
    this.recordId = recordId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public void setRequestShiftId(String requestShiftId) {
    this.requestShiftId = requestShiftId;
  }

  public void setRequestStatus(String requestStatus) {
    this.requestStatus = requestStatus;
  }

  public void setScheduleStatus(String scheduleStatus) {
    this.scheduleStatus = scheduleStatus;
  }

  public void setShiftCode(String shiftCode) {
    this.shiftCode = shiftCode;
  }

  public void setShiftDate(String shiftDate) {
    this.shiftDate = shiftDate;
  }

  public void setShiftDescription(String shiftDescription) {
    this.shiftDescription = shiftDescription;
  }

  public void setSkill(String skill) {
    this.skill = skill;
  }

  public void setSkillId(String skillId) {
    this.skillId = skillId;
  }

  public void setSkillLevelDescription(String skillLevelDescription) {
    this.skillLevelDescription = skillLevelDescription;
  }

    public void setStaffFirstName(String staffFirstName) {
        StaffFirstName = staffFirstName;
    }

  public void setStaffId(Integer staffId) {
    this.staffId = staffId;
  }

  public void setStaffLastName(String staffLastName) {
    this.staffLastName = staffLastName;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  /**
   * Takes a primitive, so a value set here is never null when getTypeId unboxes it.
   */
  public void setTypeId(int typeId) {
    this.typeId = typeId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * Orders ascending by parsed start time, returning -1 or 1 instead of subtracting the longs, so
   * large gaps cannot overflow an int; for example 1000 ms against 2000 ms gives -1. Equal times,
   * including two unparseable start times that both become epoch 0, fall back to comparing id
   * strings, which then needs non-null ids on both records.
   */
  @Override
  public int compareTo(FsUserAssignmentResponse other) {
    long selfTime = this.getStartTimeDate().getTime();
    long otherTime = other.getStartTimeDate().getTime();
    if (selfTime == otherTime) {
      return this.getId().compareTo(other.getId());
    }
    return (selfTime < otherTime) ? -1 : 1;
  }

}
