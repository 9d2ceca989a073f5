/*
 * Holds a division name together with a DivisionDetailsExpandableParentItem as one mutable pair;
 * the constructor fills both and the setters can swap either later. HospitalDetailInput carries
 * one of these together with a hospital id.
 */
package com.pritazo.inspire.models.ui.hospitals;

import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandableParentItem;

public class HospitalDetailUi {
    private String divisionName;
    private DivisionDetailsExpandableParentItem parentItem;

    public HospitalDetailUi(final String divisionName, final DivisionDetailsExpandableParentItem parentItem) {
        this.divisionName = divisionName;
        this.parentItem = parentItem;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public DivisionDetailsExpandableParentItem getParentItem() {
        return parentItem;
    }

    public void setDivisionName(final String divisionName) {
        this.divisionName = divisionName;
    }

    public void setParentItem(final DivisionDetailsExpandableParentItem parentItem) {
        this.parentItem = parentItem;
    }
}
