/*
 * Empty marker event with no fields, so receivers act on its type alone.
 */
package com.calnolor.android.event;

public class NewAudioEvent {
}
