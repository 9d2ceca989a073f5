/*
 * Realm-persisted object whose fields Gson fills from the JSON keys named in @SerializedName.
 * Every value, the dates included, is a nullable String, so nothing is parsed or checked here. The
 * class is open because Realm builds subclasses of its model classes. The fields are private and
 * are reached only through the explicit getter and setter pairs.
 */
package com.pritazo.inspire.models.ui.notification

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class NavigationParams : RealmObject() {
    @SerializedName("TradeOfferID")
    private var tradeOfferId: String? = null

    @SerializedName("RequesteeDate")
    private var requesteeDate: String? = null

    @SerializedName("RequestorDate")
    private var requestorDate: String? = null

    @SerializedName("RequestID")
    private var requestId: String? = null

    @SerializedName("Date")
    private var date: String? = null

    /**
     * The JSON key is "NotificationFor", so renaming this property does not change the key Gson
     * reads or writes.
     */
    @SerializedName("NotificationFor")
    private var notificationTarget: String? = null

    @SerializedName("AssignmentID")
    private var assignmentId: String? = null

    fun getTradeOfferId(): String? {
        return tradeOfferId
    }

    fun setTradeOfferId(tradeOfferId: String?) {
        this.tradeOfferId = tradeOfferId
    }

    fun getRequesteeDate(): String? {
        return requesteeDate
    }

    fun setRequesteeDate(requesteeDate: String?) {
        this.requesteeDate = requesteeDate
    }

    fun getRequestorDate(): String? {
        return requestorDate
    }

    fun setRequestorDate(requestorDate: String?) {
        this.requestorDate = requestorDate
    }

    fun getRequestId(): String? {
        return requestId
    }

    fun setRequestId(requestId: String?) {
        this.requestId = requestId
    }

    fun getDate(): String? {
        return date
    }

    fun setDate(date: String?) {
        this.date = date
    }

    fun getNotificationTarget(): String? {
        return notificationTarget
    }

    fun setNotificationTarget(notificationTarget: String?) {
        this.notificationTarget = notificationTarget
    }

    fun getAssignmentId(): String? {
        return assignmentId
    }

    fun setAssignmentId(assignmentId: String?) {
        this.assignmentId = assignmentId
    }
}
