/*
 * Defines three foundation match outcomes and a private helper that lists their names.
 */
package com.selverel.mfemakeupkit.data;

/**
 * The status of a foundation match
 */
public enum MFEFoundationMatchStatus {
    Matched,
    Mismatched,
    Unavailable;

    private static String[] getEnumNames() {
        MFEFoundationMatchStatus[] states = MFEFoundationMatchStatus.values();
        String[] statesValues = new String[states.length];

        // Walks values() in declaration order, so slot i holds the name of the i-th constant.
        for (int i = 0; i < states.length; i++) {
            statesValues[i] = states[i].name() ;
        }

        return statesValues;
    }
}
