/*
 * Mutable pair of a hospital name and one expanded division child item, both set in the
 * constructor and replaceable through setters.
 */
package com.pritazo.inspire.models.ui.units;

import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandedChildItem;

public class UnitDetailUi {
    /**
     * Held by reference; the item is not copied on the way in or out.
     */
    private DivisionDetailsExpandedChildItem childItem;
    private String hospitalName;
    public UnitDetailUi(String hospitalName, DivisionDetailsExpandedChildItem childItem) {
        this.hospitalName = hospitalName;
        this.childItem = childItem;
    }
    public DivisionDetailsExpandedChildItem getChildItem() {
        return childItem;
    }
    public String getHospitalName() {
        return hospitalName;
    }
    public void setChildItem(DivisionDetailsExpandedChildItem childItem) {
        this.childItem = childItem;
    }
    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }
}
