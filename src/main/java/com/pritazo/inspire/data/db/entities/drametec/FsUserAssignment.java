/*
 * Stores one shift record for a user in the Realm database and turns it into a ShiftDetails object
 * for the UI. Records are filled either through setters on a no-argument instance or by chaining
 * Builder calls and ending with build(), which hands the Builder to a private constructor that
 * copies every field. transformToUI then reads a chosen subset of getters and adds a
 * caller-supplied member list. For a record that has a request but neither a description nor an
 * assignment, it substitutes a fixed pending label. The entity does no parsing or validation;
 * dates and times stay as the strings given.
 */
package com.pritazo.inspire.data.db.entities.drametec;

import com.pritazo.inspire.models.ui.drametec.ShiftDetails;
import com.pritazo.inspire.models.ui.drametec.ShiftMember;

import io.realm.RealmObject;

import java.util.List;

public class FsUserAssignment extends RealmObject {

    private String scheduleStatus;

    private String recordId;

    private String assignmentId;

    private String requestId;

    /**
     * shiftDescription may be null; transformToUI then uses assignmentId and requestId to decide
     * whether to show a pending label instead.
     */
    private String shiftDescription;

    private String requestComment;

    /**
     * skillLevel holds the code and skillLevelDescription its text; only the text reaches the UI.
     */
    private String skillLevel;

    private String skillLevelDescription;

    /**
     * Start and end times, like shiftDate, are kept as plain strings in whatever format the source
     * supplies and are passed unchanged to ShiftDetails.
     */
    private String startTime;

    private String endTime;

    private String departmentName;

    private String departmentDescription;

    /**
     * shiftCode is copied straight into ShiftDetails; this class does not look it up against
     * FSShiftCode.
     */
    private String shiftCode;

    private String productiveDescription;

    /**
     * The numeric fields are boxed Integers, so a value the source or Builder never sets stays
     * null rather than becoming 0; callers that unbox these getters must check for null.
     */
    private Integer departmentId;

    private Integer productiveId;

    private String shiftDate;

    private String requestStatus;

    /**
     * hours and minutes are stored separately and are not combined or range-checked here;
     * transformToUI passes neither to ShiftDetails.
     */
    private Integer hours;

    private Integer minutes;

    /**
     * requestShiftId and departmentShiftId are held as separate Integers, and nothing in this
     * class resolves them against the FSShiftCode or FsPTOType keys.
     */
    private Integer requestShiftId;

    private Integer departmentShiftId;

    /**
     * actualStartTime and actualEndTime sit alongside the scheduled startTime and endTime, and
     * transformToUI copies both pairs so the UI gets each.
     */
    private String actualStartTime;

    private String actualEndTime;

    /**
     * Realm needs this public no-argument constructor; an instance made this way has every field
     * null until its setters run.
     */
    public FsUserAssignment() {

    }

    public String getActualEndTime() {
        return actualEndTime;
    }

    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public String getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(String assignmentId) {
        this.assignmentId = assignmentId;
    }

    public String getDepartmentDescription() {
        return departmentDescription;
    }

    public void setDepartmentDescription(String departmentDescription) {
        this.departmentDescription = departmentDescription;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public Integer getDepartmentShiftId() {
        return departmentShiftId;
    }

    public void setDepartmentShiftId(Integer departmentShiftId) {
        this.departmentShiftId = departmentShiftId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getHours() {
        return hours;
    }

    public void setHours(Integer hours) {
        this.hours = hours;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public void setMinutes(Integer minutes) {
        this.minutes = minutes;
    }

    public String getProductiveDescription() {
        return productiveDescription;
    }

    public void setProductiveDescription(String productiveDescription) {
        this.productiveDescription = productiveDescription;
    }

    public Integer getProductiveId() {
        return productiveId;
    }

    public void setProductiveId(Integer productiveId) {
        this.productiveId = productiveId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRequestComment() {
        return requestComment;
    }

    public void setRequestComment(String requestComment) {
        this.requestComment = requestComment;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Integer getRequestShiftId() {
        return requestShiftId;
    }

    public void setRequestShiftId(Integer requestShiftId) {
        this.requestShiftId = requestShiftId;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getScheduleStatus() {
        return scheduleStatus;
    }

    public void setScheduleStatus(String scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public String getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(String shiftCode) {
        this.shiftCode = shiftCode;
    }

    public String getShiftDate() {
        return shiftDate;
    }

    public void setShiftDate(String shiftDate) {
        this.shiftDate = shiftDate;
    }

    public String getShiftDescription() {
        return shiftDescription;
    }

    public void setShiftDescription(String shiftDescription) {
        this.shiftDescription = shiftDescription;
    }

    public String getSkillLevel() {
        return skillLevel;
    }

    public void setSkillLevel(String skillLevel) {
        this.skillLevel = skillLevel;
    }

    public String getSkillLevelDescription() {
        return skillLevelDescription;
    }

    public void setSkillLevelDescription(String skillLevelDescription) {
        this.skillLevelDescription = skillLevelDescription;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Every Builder field starts null and each chained call overwrites its field, so calls can
     * come in any order and the last call for a field wins.
     */
    public static final class Builder {
        private String scheduleStatus;

        private String recordId;

        private String assignmentId;

        private String requestId;

        private String shiftDescription;

        private String requestComment;

        private String skillLevel;

        private String skillLevelDescription;

        private String startTime;

        private String endTime;

        private Integer departmentId;

        private String departmentName;

        private String departmentDescription;

        private String shiftCode;

        private String productiveDescription;

        private Integer productiveId;

        private String shiftDate;

        private String requestStatus;

        private Integer hours;

        private Integer minutes;

        private Integer requestShiftId;

        private Integer departmentShiftId;

        private String actualStartTime;

        private String actualEndTime;

        public Builder() {

        }

        /**
         * Like every Builder setter, stores the argument as is, null included, and returns the
         * same Builder so calls can be chained.
         */
        public Builder scheduleStatus(String scheduleStatus) {
            this.scheduleStatus = scheduleStatus;
            return this;
        }

        public Builder recordId(String recordId) {
            this.recordId = recordId;
            return this;
        }

        public Builder assignmentId(String assignmentId) {
            this.assignmentId = assignmentId;
            return this;
        }

        public Builder requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder shiftDescription(String shiftDescription) {
            this.shiftDescription = shiftDescription;
            return this;
        }

        public Builder requestComment(String requestComment) {
            this.requestComment = requestComment;
            return this;
        }

        public Builder skillLevel(String skillLevel) {
            this.skillLevel = skillLevel;
            return this;
        }

        public Builder skillLevelDescription(String skillLevelDescription) {
            this.skillLevelDescription = skillLevelDescription;
            return this;
        }

        public Builder startTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder departmentId(Integer departmentId) {
            this.departmentId = departmentId;
            return this;
        }

        public Builder departmentName(String departmentName) {
            this.departmentName = departmentName;
            return this;
        }

        public Builder departmentDescription(String departmentDescription) {
            this.departmentDescription = departmentDescription;
            return this;
        }

        public Builder shiftCode(String shiftCode) {
            this.shiftCode = shiftCode;
            return this;
        }

        public Builder productiveDescription(String productiveDescription) {
            this.productiveDescription = productiveDescription;
            return this;
        }

        public Builder productiveId(Integer productiveId) {
            this.productiveId = productiveId;
            return this;
        }

        public Builder shiftDate(String shiftDate) {
            this.shiftDate = shiftDate;
            return this;
        }

        public Builder requestStatus(String requestStatus) {
            this.requestStatus = requestStatus;
            return this;
        }

        /**
         * The parameter is named hour rather than hours, but the value lands in the hours field.
         */
        public Builder hours(Integer hour) {
            this.hours = hour;
            return this;
        }

        public Builder minutes(Integer minutes) {
            this.minutes = minutes;
            return this;
        }

        public Builder requestShiftId(Integer requestShiftId) {
            this.requestShiftId = requestShiftId;
            return this;
        }

        /**
         * Unlike the Builders of FSShiftCode and FsPTOType, this Builder keeps the value as an
         * Integer, so null is allowed.
         */
        public Builder departmentShiftId(Integer departmentShiftId) {
            this.departmentShiftId = departmentShiftId;
            return this;
        }

        public Builder actualStartTime(String actualStartTime) {
            this.actualStartTime = actualStartTime;
            return this;
        }

        public Builder actualEndTime(String actualEndTime) {
            this.actualEndTime = actualEndTime;
            return this;
        }

        /**
         * Each call creates a new entity from the Builder's current values, so one Builder can
         * produce several records that share whatever was set before.
         */
        public FsUserAssignment build() {
            return new FsUserAssignment(this);
        }
    }

    /**
     * Private, so code outside this class can reach it only through Builder.build(); it copies all
     * 24 Builder fields one to one without checks.
     */
    private FsUserAssignment(Builder builder) {
        this.scheduleStatus = builder.scheduleStatus;
        this.recordId = builder.recordId;
        this.assignmentId = builder.assignmentId;
        this.requestId = builder.requestId;
        this.shiftDescription = builder.shiftDescription;
        this.requestComment = builder.requestComment;
        this.skillLevel = builder.skillLevel;
        this.skillLevelDescription = builder.skillLevelDescription;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        this.departmentId = builder.departmentId;
        this.departmentName = builder.departmentName;
        this.departmentDescription = builder.departmentDescription;
        this.shiftCode = builder.shiftCode;
        this.productiveDescription = builder.productiveDescription;
        this.productiveId = builder.productiveId;
        this.shiftDate = builder.shiftDate;
        this.requestStatus = builder.requestStatus;
        this.hours = builder.hours;
        this.minutes = builder.minutes;
        this.requestShiftId = builder.requestShiftId;
        this.departmentShiftId = builder.departmentShiftId;
        this.actualStartTime = builder.actualStartTime;
        this.actualEndTime = builder.actualEndTime;
    }

    /**
     * Maps one record plus a list of members into a ShiftDetails. A null shiftRecord throws
     * NullPointerException at the first getter, and shiftMembers is handed to the ShiftDetails
     * Builder as given, null included.
     */
    public static ShiftDetails transformToUI(FsUserAssignment shiftRecord, List<ShiftMember> shiftMembers){
        String description = shiftRecord.getShiftDescription();
        // The fallback applies only when all three tests hold. For example, description null,
        // assignmentId null and requestId "R7" gives "PENDING TIME OFF REQUEST". The same record
        // with assignmentId "A1" keeps a null description, and a non-null description is never
        // replaced.
        if(description == null && shiftRecord.getAssignmentId() == null && shiftRecord.getRequestId() != null){
            description = "PENDING TIME OFF REQUEST";
        }
        // The UI skillLevel is filled from skillLevelDescription, not from the skillLevel code.
        // scheduleStatus, assignmentId, requestId, requestComment, department id and description,
        // productive description, request status, hours, minutes and the two shift ids are not
        // carried over.
        return new ShiftDetails.Builder()
                .recordId(shiftRecord.getRecordId())
                .startTime(shiftRecord.getStartTime())
                .endTime(shiftRecord.getEndTime())
                .departmentName(shiftRecord.getDepartmentName())
                .shiftCode(shiftRecord.getShiftCode())
                .shiftDescription(description)
                .productiveId(shiftRecord.getProductiveId())
                .shiftDate(shiftRecord.getShiftDate())
                .skillLevel(shiftRecord.getSkillLevelDescription())
                .shiftMembers(shiftMembers)
                .actualStartTime(shiftRecord.getActualStartTime())
                .actualEndTime(shiftRecord.getActualEndTime())
                .build();
    }
}
