/*
 * Int view-type constants for the badges screen. The two header types use negative values and the
 * others use 0 through 5.
 */
package com.pritazo.inspire.models.ui.badges;

public @interface BadgesViewTypes {
    int HEADER = -1;
    int NEW_BADGE_HEADER = -2;

    int NEW_BADGES = 0;
    int CERTIFICATION_EDUCATION = 1;
    int LEADERSHIP_ROLES = 2;
    int EXCELLENCY = 3;
    int HCA_CORE_ENABLERS = 4;
    int COMPETENCY = 5;
}
