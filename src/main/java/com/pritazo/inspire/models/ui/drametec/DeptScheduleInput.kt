/*
 * Holds a mutable date range, where either date may be null, with a current flag and an index.
 */
package com.pritazo.inspire.models.ui.drametec

data class DeptScheduleInput(
    var startDate:String?,
    var endDate:String?,
    var isCurrent:Boolean,
    var index:Int
)
