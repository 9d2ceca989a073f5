/*
 * Identifies a filter entry by id alone. equals and hashCode ignore type, so entries that differ
 * only in type compare equal.
 */
package com.pritazo.inspire.models.ui.drametec

open class FsFilterDataModel(val id: String , val type: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FsFilterDataModel) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
