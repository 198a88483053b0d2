/*
 * Stand-in for Play services' wrapped object type.
 */
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
