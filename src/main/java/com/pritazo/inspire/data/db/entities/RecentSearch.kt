/*
 * Records one recent search as a Realm object. A Builder gathers the id, image URL, location,
 * type, user name and view type. build() hands the builder to the constructor, whose init block
 * copies each value and stamps the search time. compareTo orders entries newest first, so sorting
 * a list of them puts the latest search at the front.
 */
package com.pritazo.inspire.data.db.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * When no builder is passed, every copied field stays null, but the search time is still set.
 */
open class RecentSearch(builder: Builder? = null) : RealmObject(), Comparable<RecentSearch> {

    @PrimaryKey private var id: Long? = null
    private var imageUrl: String? = null
    private var location: String? = null
    private var searchTime: Long? = null
    private var type: Long? = null
    private var userName: String? = null
    private var viewType: Int? = null

    // Most recent search sorts first
    override fun compareTo(other: RecentSearch): Int {
        // A null time counts as 0, so undated entries sort after dated ones; for times 200 and 100
        // this returns -1, placing 200 first.
        val thisTime = getSearchTime() ?: 0L
        val otherTime = other.getSearchTime() ?: 0L
        return when {
            thisTime < otherTime -> 1
            otherTime < thisTime -> -1
            else                 -> 0
        }
    }

    fun getId() = id

    fun getImageUrl() = imageUrl

    fun getLocation() = location

    fun getSearchTime() = searchTime

    fun getType() = type

    fun getUserName() = userName

    fun getViewType() = viewType

    fun setId(id: Long?) {
        this.id = id
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    fun setLocation(location: String?) {
        this.location = location
    }

    fun setSearchTime(searchTime: Long?) {
        this.searchTime = searchTime
    }

    fun setType(type: Long?) {
        this.type = type
    }

    fun setUserName(userName: String?) {
        this.userName = userName
    }

    fun setViewType(viewType: Int?) {
        this.viewType = viewType
    }

    init {
        setImageUrl(builder?.imageUrl)
        setId(builder?.id)
        setLocation(builder?.location)
        setUserName(builder?.userName)
        setType(builder?.type)
        setViewType(builder?.viewType)
        // The search time comes from the clock at construction, never from the builder, so each
        // build() records the moment it ran.
        setSearchTime(Date().time)
    }

    class Builder {
        var id: Long? = null

        var imageUrl: String? = null

        var location: String? = null

        /**
         * Type and view type default to 0 when set through the Builder, unlike the null they get
         * when no builder is passed.
         */
        var type: Long? = 0L

        var userName: String? = null

        var viewType: Int? = 0

        fun build() = RecentSearch(this)

        fun id(id: Long?) = apply { this.id = id }

        fun imageUrl(imageUrl: String?) = apply { this.imageUrl = imageUrl }

        fun location(location: String?) = apply { this.location = location }

        fun type(type: Long?) = apply { this.type = type }

        fun userName(userName: String?) = apply { this.userName = userName }

        fun viewType(viewType: Int?) = apply { this.viewType = viewType }
    }
}
