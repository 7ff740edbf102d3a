/*
 * Marker interface with no methods, so implementing it adds no behaviour.
 */
package com.calnolor.android.ui.main.home.fragments;

public interface HomeMarker {

}
