/*
 * Immutable value object assembled through its nested Builder. Callers get a Builder from
 * newBuilder(), set any of the four values with chained setters that each return the same builder,
 * then call build(). The private constructor's init copies the builder's current values once, so
 * later setter calls do not change an object already built.
 */
package com.pritazo.inspire.models.ui.hospitals

import com.pritazo.inspire.data.db.entities.Unit

class FacilityDetails private constructor(builder: Builder) {
    val headerInfo: HospitalsHeaderInfo?
    val viewType: Int
    val units: List<Unit>?
    val taskForces: List<TaskForce>?

    companion object {
        @JvmStatic
        fun newBuilder(): Builder {
            return Builder()
        }
    }

    init {
        headerInfo = builder.headerInfo
        viewType = builder.viewType
        units = builder.units
        taskForces = builder.taskForces
    }

    class Builder {
        var headerInfo: HospitalsHeaderInfo? = null
        /**
         * When the setter is never called, viewType stays 0 and the other three values stay null.
         */
        var viewType = 0
        var units: List<Unit>? = null
        var taskForces: List<TaskForce>? = null

        fun headerInfo(headerInfo: HospitalsHeaderInfo?): Builder {
            this.headerInfo = headerInfo
            return this
        }

        fun viewType(viewType: Int): Builder {
            this.viewType = viewType
            return this
        }

        fun units(units: List<Unit>?): Builder {
            this.units = units
            return this
        }

        fun taskForces(taskForces: List<TaskForce>?): Builder {
            this.taskForces = taskForces
            return this
        }

        fun build(): FacilityDetails {
            return FacilityDetails(this)
        }
    }
}
