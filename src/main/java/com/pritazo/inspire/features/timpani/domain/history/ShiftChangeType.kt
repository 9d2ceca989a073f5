/*
 * Lists the kinds of shift change, with Modify split into several variants.
 */
package com.pritazo.inspire.features.timpani.domain.history

enum class ShiftChangeType {
    All,
    Add,
    ModifyCallIn,
    ModifyFloat,
    ModifyMove,
    ModifyPlaceOnCall,
    Modify,
    Remove,
    Swap,
    Open,
}
