/*
 * Empty class that declares no fields or methods.
 */
package com.calnolor.android.ryapi.bean;

public class Cases {
}
