/*
 * Empty interface: implementing it adds a type only, with no methods.
 */
package com.calnolor.android.tim.model;

public interface HeaderMessage {
}
