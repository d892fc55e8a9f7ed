package com.google.android.gms.common.internal;

/** Stand-in for Play services' Preconditions under its shipped name. */
public class t {
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
