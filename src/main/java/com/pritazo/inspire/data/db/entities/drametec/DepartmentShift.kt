/*
 * Holds one department shift as a Realm object. Every constructor argument has a default, and each
 * value is copied into a private field reached only through its getter and setter. Times and dates
 * are kept as the strings given, with no parsing or checks.
 */
package com.pritazo.inspire.data.db.entities.drametec

import io.realm.RealmObject

/**
 * Because every parameter has a default, the class can be built with no arguments, as Realm
 * requires for its objects.
 */
open class DepartmentShift(
    id: Int = 0,
    code: String = "",
    name: String = "",
    description: String = "",
    startTime: String = "",
    endTime: String = "",
    productiveType: String = "",
    expires: String = "",
    effective: String = ""
) : RealmObject() {
    
    /**
     * Each field starts from the matching constructor argument, so an empty string or 0 is left
     * wherever no argument was given.
     */
    private var id: Int = id
    private var code: String = code
    private var name: String = name
    private var description: String = description
    private var startTime: String = startTime
    private var endTime: String = endTime
    private var productiveType: String = productiveType
    private var expires: String = expires
    private var effective: String = effective

    fun getCode() = code
    fun setCode(value: String) { this.code = value }

    fun getDescription() = description
    fun setDescription(value: String) { this.description = value }

    fun getEffective() = effective
    fun setEffective(value: String) { this.effective = value }

    fun getEndTime() = endTime
    fun setEndTime(value: String) { this.endTime = value }

    fun getExpires() = expires
    fun setExpires(value: String) { this.expires = value }

    fun getId() = id
    fun setId(value: Int) { this.id = value }

    fun getName() = name
    fun setName(value: String) { this.name = value }

    fun getProductiveType() = productiveType
    fun setProductiveType(value: String) { this.productiveType = value }

    fun getStartTime() = startTime
    fun setStartTime(value: String) { this.startTime = value }
}
