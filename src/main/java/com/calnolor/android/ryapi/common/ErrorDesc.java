/*
 * Read-only error description with three string fields and getters only; nothing in the class sets
 * them, so each stays null unless it is filled from outside.
 */
package com.calnolor.android.ryapi.common;

/**
 * The error object of a response: name is the machine-readable code (for example "not_found"),
 * type its category, desc the text shown to the user.
 */
public class ErrorDesc {
    private String name;
    private String type;
    private String desc;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
