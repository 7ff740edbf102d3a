/*
 * Immutable event holding one hospital string, set in the constructor and read back through
 * getHospital.
 */
package com.calnolor.android.event;

/**
 * A hospital name the user typed in, handed to the profile screen.
 */
public class HospitalEvent {
    private final String hospital;

    public HospitalEvent(String hospital) {
        this.hospital = hospital;
    }

    public String getHospital() {
        return hospital;
    }
}
