/*
 * Maps label types to display strings and back; toString returns the display string rather than
 * the constant name.
 */
package com.quavidex.marlin.data.dto.dtoenum;

public enum LabelType {
    RESERVATION("Reservation"),
    DELIVERY("Delivery");

    private String type;

    LabelType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }



    /**
     * The match is exact and case-sensitive: "Delivery" returns DELIVERY, but "DELIVERY" or null
     * returns null.
     */
    public static LabelType fromString(String value) {
        for (LabelType labelType : LabelType.values()) {
            if (labelType.toString().equals(value)) {
                return labelType;
            }
        }
        return null;
    }

}
