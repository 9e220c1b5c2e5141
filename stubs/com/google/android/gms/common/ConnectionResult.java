package com.google.android.gms.common;

/** Stand-in for Play services' ConnectionResult (a failed connection; the stand-in never fails). */
public class ConnectionResult {
}
