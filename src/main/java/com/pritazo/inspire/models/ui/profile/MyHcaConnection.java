/*
 * Immutable holder for a unit, a hospital and a division, each set once in the constructor and
 * returned by getters. No argument is checked, so any of the three can be null.
 */
package com.pritazo.inspire.models.ui.profile;

import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.hospitals.Hospital;
import com.pritazo.inspire.models.ui.units.Unit;

public final class MyHcaConnection {

    private final Unit myUnit;
    private final Hospital myHospital;
    private final DivisionInfoItem myDivision;

    public MyHcaConnection(Unit newUnit, Hospital newHospital, DivisionInfoItem newDivision) {
        myUnit = newUnit;
        myHospital = newHospital;
        myDivision = newDivision;
    }

    public DivisionInfoItem getMyDivision() {
        return myDivision;
    }

    public Hospital getMyHospital() {
        return myHospital;
    }

    public Unit getMyUnit() {
        return myUnit;
    }
}
