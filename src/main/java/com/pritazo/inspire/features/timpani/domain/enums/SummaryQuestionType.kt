/*
 * Enumerates thirteen summary questions, from schedule time and role checks through callout
 * details to comments and document upload.
 */
package com.pritazo.inspire.features.timpani.domain.enums

/**
 * Entries use PascalCase instead of upper snake case, so the enum entry naming inspection is
 * silenced.
 */
@Suppress("EnumEntryName")
enum class SummaryQuestionType {
    IsScheduleStartEndTimeCorrect,
    IsShiftAssignmentRoleCorrect,
    CorrectedStartTime,
    CorrectedEndTime,
    WasFlexedDownWorkedAPartialShift,
    PersonToContact,
    DidACalloutOccur,
    DidTheyWorkAProductiveShift,
    WhichDepartment,
    CorrectCalloutReasonCode,
    IsCalloutReasonCodeCorrect,
    AdditionalComments,
    DocumentUpload
}
