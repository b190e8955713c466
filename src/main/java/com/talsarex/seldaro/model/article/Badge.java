/*
 * Seven article badge kinds. getEntries returns a Kotlin EnumEntries list built once from
 * values().
 */
package com.talsarex.seldaro.model.article;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Badge {
    NEW,
    DOUGLAS_ONLY,
    LIMITED,
    EXCLUSIVE,
    DOUGLAS_CARD_PRICE,
    GIVE_AWAY,
    SALE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
