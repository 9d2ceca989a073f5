/*
 * Carries the data for one shift as plain values, including the list of ShiftMember entries on it.
 * Callers fill a ShiftDetails.Builder through its chained setters and call build(), whose private
 * constructor copies each builder field across through the builder's static accessors. After
 * building, the object stays mutable through its own setters, so the builder and the setters are
 * two separate ways to set the same fields. No field is required and none is validated, so
 * anything never set stays null.
 */
package com.pritazo.inspire.models.ui.drametec;

import java.util.List;

/**
 * Holds the details of a shift.
 * This uses the builder design pattern.
 */

public class ShiftDetails {
    /**
     * Times and the shift date are kept as raw strings; nothing here parses them or checks their
     * format, and the actual times are stored apart from the start and end times with no ordering
     * enforced between them.
     */
    private String actualEndTime;
    private String actualStartTime;
    private String departmentName;
    private String endTime;
    private String needId;
    /**
     * The two Integer ids are boxed, so an unset value is null and a caller unboxing it to int
     * would get a NullPointerException.
     */
    private Integer productiveId;
    private String recordId;
    private String requestId;
    private String shiftCode;
    private String shiftDate;
    private String shiftDescription;
    /**
     * The member list is held by reference as given, not copied, so changes made to that list
     * through the builder's caller, the getter or the setter all show up in this object.
     */
    private List<ShiftMember> shiftMembers;
    private String skillLevel;
    private String startTime;
    private String status;
    private Integer typeId;

    /**
     * Copies every builder field once at build time; the builder keeps its own values, so changing
     * the builder afterwards does not affect an already built instance, except through a shared
     * member list. Adding a field needs a matching builder field, accessor and assignment here, or
     * it will stay null.
     */
    private ShiftDetails(Builder builder) {
        this.recordId = Builder.getRecordId(builder);
        this.requestId = Builder.getRequestId(builder);
        this.startTime = Builder.getStartTime(builder);
        this.endTime = Builder.getEndTime(builder);
        this.departmentName = Builder.getDepartmentName(builder);
        this.shiftCode = Builder.getShiftCode(builder);
        this.shiftDescription = Builder.getShiftDescription(builder);
        this.productiveId = Builder.getProductiveId(builder);
        this.shiftDate = Builder.getShiftDate(builder);
        this.skillLevel = Builder.getSkillLevel(builder);
        this.shiftMembers = Builder.getShiftMembers(builder);
        this.actualStartTime = Builder.getActualStartTime(builder);
        this.actualEndTime = Builder.getActualEndTime(builder);
        this.typeId = Builder.getTypeId(builder);
        this.status = Builder.getStatus(builder);
        this.needId = Builder.getNeedId(builder);
    }

    /**
     * Getters return the stored values unchanged, so unset fields come back as null.
     */
    public String getActualEndTime() {
        return this.actualEndTime;
    }

    public String getActualStartTime() {
        return this.actualStartTime;
    }

    public String getDepartmentName() {
        return this.departmentName;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getNeedId() {
        return this.needId;
    }

    public Integer getProductiveId() {
        return this.productiveId;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getShiftCode() {
        return this.shiftCode;
    }

    public String getShiftDate() {
        return this.shiftDate;
    }

    public String getShiftDescription() {
        return this.shiftDescription;
    }

    public List<ShiftMember> getShiftMembers() {
        return this.shiftMembers;
    }

    public String getSkillLevel() {
        return this.skillLevel;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getStatus() {
        return this.status;
    }

    public Integer getTypeId() {
        return this.typeId;
    }

    /**
     * Each setter replaces one field after construction; none validates its input and all accept
     * null.
     */
    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNeedId(String needId) {
        this.needId = needId;
    }

    public void setProductiveId(Integer productiveId) {
        this.productiveId = productiveId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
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

    public void setShiftMembers(List<ShiftMember> shiftMembers) {
        this.shiftMembers = shiftMembers;
    }

    public void setSkillLevel(String skillLevel) {
        this.skillLevel = skillLevel;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    /**
     * Collects values for a ShiftDetails before construction; each setter overwrites the previous
     * value and returns the same builder, so calls can be chained in any order and setting a field
     * twice keeps only the last value.
     */
    public static final class Builder {
        private String actualEndTime;
        private String actualStartTime;
        private String departmentName;
        private String endTime;
        private String needId;
        private Integer productiveId;
        private String recordId;
        private String requestId;
        private String shiftCode;
        private String shiftDate;
        private String shiftDescription;
        private List<ShiftMember> shiftMembers;
        private String skillLevel;
        private String startTime;
        private String status;
        private Integer typeId;

        /**
         * Starts with every field null; nothing has to be set before build().
         */
        public Builder() {
        }

        /**
         * Static package-private accessors that the ShiftDetails constructor calls to read the
         * builder's fields, taking the builder as an argument instead of using this.
         */
        static String getActualEndTime(Builder builder) {
            return builder.actualEndTime;
        }

        static String getActualStartTime(Builder builder) {
            return builder.actualStartTime;
        }

        static String getDepartmentName(Builder builder) {
            return builder.departmentName;
        }

        static String getEndTime(Builder builder) {
            return builder.endTime;
        }

        static String getNeedId(Builder builder) {
            return builder.needId;
        }

        static Integer getProductiveId(Builder builder) {
            return builder.productiveId;
        }

        static String getRecordId(Builder builder) {
            return builder.recordId;
        }

        static String getRequestId(Builder builder) {
            return builder.requestId;
        }

        static String getShiftCode(Builder builder) {
            return builder.shiftCode;
        }

        static String getShiftDate(Builder builder) {
            return builder.shiftDate;
        }

        static String getShiftDescription(Builder builder) {
            return builder.shiftDescription;
        }

        static List getShiftMembers(Builder builder) {
            return builder.shiftMembers;
        }

        static String getSkillLevel(Builder builder) {
            return builder.skillLevel;
        }

        static String getStartTime(Builder builder) {
            return builder.startTime;
        }

        static String getStatus(Builder builder) {
            return builder.status;
        }

        static Integer getTypeId(Builder builder) {
            return builder.typeId;
        }

        public Builder actualEndTime(String actualEndTime) {
            this.actualEndTime = actualEndTime;
            return this;
        }

        public Builder actualStartTime(String actualStartTime) {
            this.actualStartTime = actualStartTime;
            return this;
        }

        /**
         * Creates a new ShiftDetails from the builder's current values; it can be called
         * repeatedly, each call giving a separate instance, though all of them share the same
         * member list reference.
         */
        public ShiftDetails build() {
            return new ShiftDetails(this);
        }

        public Builder departmentName(String departmentName) {
            this.departmentName = departmentName;
            return this;
        }

        public Builder endTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder needId(String needId) {
            this.needId = needId;
            return this;
        }

        public Builder productiveId(Integer productiveId) {
            this.productiveId = productiveId;
            return this;
        }

        public Builder recordId(String recordId) {
            this.recordId = recordId;
            return this;
        }

        public Builder requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder shiftCode(String shiftCode) {
            this.shiftCode = shiftCode;
            return this;
        }

        public Builder shiftDate(String shiftDate) {
            this.shiftDate = shiftDate;
            return this;
        }

        public Builder shiftDescription(String shiftDescription) {
            this.shiftDescription = shiftDescription;
            return this;
        }

        /**
         * Stores the given list reference itself; a null list is accepted and passes through
         * unchanged to getShiftMembers.
         */
        public Builder shiftMembers(List<ShiftMember> shiftMembers) {
            this.shiftMembers = shiftMembers;
            return this;
        }

        public Builder skillLevel(String skillLevel) {
            this.skillLevel = skillLevel;
            return this;
        }

        public Builder startTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        /**
         * Like every other builder setter it accepts null, which leaves typeId null on the built
         * object.
         */
        public Builder typeId(Integer typeId) {
            this.typeId = typeId;
            return this;
        }
    }
}
