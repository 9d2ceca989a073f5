/*
 * Realm record linking one job code and its description to a speciality by id and name; it has
 * plain fields with getters and setters and no logic.
 */
package com.pritazo.inspire.data.db.entities.careerpath;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SpecialityRole extends RealmObject {

	/**
	 * Realm uses this as the record's unique key; as a boxed Long it can also hold null.
	 */
	@PrimaryKey
	private Long id;
	private String jobCode;
	private String jobCodeDesc;
	private int specialityId;
	private String specialityName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getJobCode() {
		return jobCode;
	}

	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	public String getJobCodeDesc() {
		return jobCodeDesc;
	}

	public void setJobCodeDesc(String jobCodeDesc) {
		this.jobCodeDesc = jobCodeDesc;
	}

	public int getSpecialityId() {
		return specialityId;
	}

	public void setSpecialityId(int specialityId) {
		this.specialityId = specialityId;
	}

	public String getSpecialityName() {
		return specialityName;
	}

	public void setSpecialityName(String specialityName) {
		this.specialityName = specialityName;
	}
}
