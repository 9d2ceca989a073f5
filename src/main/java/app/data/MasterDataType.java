/*
 * Lists nine kinds of master data as plain constants without fields.
 */
package app.data;

public enum MasterDataType {
    DIVISION,
    HOSPITALS,
    UNITS,
    BADGES,
    CAREER_PATH_SEPCIALITIES,
    EXPERTISE_LIST,
    USER_PROFILE_LINKS,
    QUESTIONNAIRE,
    SPECIALITY_ROLE,
}
