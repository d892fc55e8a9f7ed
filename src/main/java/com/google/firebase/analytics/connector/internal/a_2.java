/*
 * Static checks that answer true or false for an analytics origin, user property or event before
 * it is passed on, without changing anything. The name rules and the prefix rule live in the two
 * private helpers, which every public check combines.
 */
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

/**
 * The connector's checks, after Firebase Analytics' naming rules: names use letters, digits and
 * underscores and start with a letter; "firebase_", "google_" and "ga_" are reserved prefixes.
 */
public final class a_2 {
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

    /** The origin is not empty. */
    public static boolean a(String origin) {
        return origin != null && !origin.isEmpty();
    }

    /** A user property name: at most 24 characters and no reserved prefix. */
    public static boolean a(String origin, String name) {
        return isValidName(name, 24) && !hasReservedPrefix(name);
    }

    /** An event name of at most 40 characters, with at most 25 parameters of valid names. */
    public static boolean a(String name, Bundle params) {
        // The count is checked before any key, so a bundle of 26 valid keys fails without its keys
        // being looked at.
        if (!isValidName(name, 40) || params.size() > 25) {
            return false;
        }
        for (String key : params.keySet()) {
            if (!isValidName(key, 40)) {
                return false;
            }
        }
        return true;
    }

    /** Neither the event nor its parameters use a reserved prefix, so none poses as automatic. */
    public static boolean a(String origin, String name, Bundle params) {
        if (hasReservedPrefix(name)) {
            return false;
        }
        for (String key : params.keySet()) {
            if (hasReservedPrefix(key)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isValidName(String name, int maxLength) {
        // The whole name must match, so "1st" and "_x" fail on their first character and "a-b"
        // fails on the dash.
        return name != null && name.length() <= maxLength && name.matches("[A-Za-z][A-Za-z0-9_]*");
    }

    private static boolean hasReservedPrefix(String name) {
        for (String prefix : RESERVED_PREFIXES) {
            // The match is case sensitive: "ga_session" has a reserved prefix, while "Firebase_x"
            // has none.
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
