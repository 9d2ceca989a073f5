/*
 * Pairs a HospitalDetailUi with a hospital id in one mutable holder; the constructor sets both,
 * and each has a plain getter and setter, so either can be replaced after construction.
 */
package com.pritazo.inspire.models.ui.hospitals;

public class HospitalDetailInput {
    private HospitalDetailUi hospitalDetailUi;
    private long hospitalId;

    public HospitalDetailInput(final HospitalDetailUi hospitalDetailUi, long hospitalId) {
        this.hospitalDetailUi = hospitalDetailUi;
        this.hospitalId = hospitalId;
    }

    public HospitalDetailUi getHospitalDetailUi() {
        return hospitalDetailUi;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalDetailUi(final HospitalDetailUi hospitalDetailUi) {
        this.hospitalDetailUi = hospitalDetailUi;
    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }
}
