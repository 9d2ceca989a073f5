/*
 * Adds a dependentId to a filter entry, so two entries are equal only when both their ids and
 * their dependentIds match.
 */
package com.pritazo.inspire.models.ui.drametec

class FsDependentFilterDataModel(id: String,
                                 type: String,
                                 val dependentId : String)
    : FsFilterDataModel(id, type) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FsDependentFilterDataModel) return false
        // The parent equals compares id only and ignores type.
        if (!super.equals(other)) return false

        if (dependentId != other.dependentId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + dependentId.hashCode()
        return result
    }
}
