/*
 * Holds one role, a job code and its description, tied to a speciality by id and name, as parsed
 * from the API, and turns it into a SpecialityRole entity. No field carries a SerializedName
 * annotation, so JSON keys must match the field names exactly.
 */
package com.pritazo.inspire.models.api.response.careerpaths;

import com.pritazo.inspire.data.db.entities.careerpath.SpecialityRole;

/**
 * Response pojo for specialities/roles
 */
public class SpecialityRoleResponse {

  private int id;
  private String jobCode;
  private String jobCodeDesc;
  private int specialityId;
  private String specialityName;

  public int getId() {
    return id;
  }

  public String getJobCode() {
    return jobCode;
  }

  public String getJobCodeDesc() {
    return jobCodeDesc;
  }

  public int getSpecialityId() {
    return specialityId;
  }

  public String getSpecialityName() {
    return specialityName;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setJobCode(String jobCode) {
    this.jobCode = jobCode;
  }

  public void setJobCodeDesc(String jobCodeDesc) {
    this.jobCodeDesc = jobCodeDesc;
  }

  public void setSpecialityId(int specialityId) {
    this.specialityId = specialityId;
  }

  public void setSpecialityName(String specialityName) {
    this.specialityName = specialityName;
  }

  /**
   * Builds a new entity and copies all five fields through setters; the int id is widened to long,
   * e.g. 42 becomes 42L, so the value is unchanged. The argument must be non-null.
   */
  public static SpecialityRole transformToSpecialityRole(SpecialityRoleResponse specialityRoleResponse) {
    SpecialityRole specialityRole = new SpecialityRole();
    specialityRole.setId((long) specialityRoleResponse.getId());
    specialityRole.setJobCode(specialityRoleResponse.getJobCode());
    specialityRole.setJobCodeDesc(specialityRoleResponse.getJobCodeDesc());
    specialityRole.setSpecialityId(specialityRoleResponse.getSpecialityId());
    specialityRole.setSpecialityName(specialityRoleResponse.getSpecialityName());
    return specialityRole;
  }
}
