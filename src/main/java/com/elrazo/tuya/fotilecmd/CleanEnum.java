/*
 * Lists the clean levels with the string each uses as its data-point value, and maps each level to
 * an English display label.
 */
package com.elrazo.tuya.fotilecmd;

public enum CleanEnum {
    MIN("min"),
    MILD("mild"),
    MAX("max");

    private String typeValue;

    CleanEnum(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getCurrentModeText() {
        // Switches on the stored string, not the constant; the default branch returns an empty
        // string for any other value.
        switch (typeValue) {
            case "min":
                return "Soft";
            case "mild":
                return "Standard";
            case "max":
                return "Strengthen";
            default:
                return "";
        }
    }
}
