/*
 * Reports whether an InboxMessage carries the OPENED tag; hasOpened only forwards to
 * containsOpened, which does the scan.
 */
package app.inbox.usecase;

import app.inbox2.InboxMessage;
import app.mapping.ItemState;
import java.util.Iterator;

public abstract class OpenedStateChecker {
    public static final boolean hasOpened(InboxMessage inboxMessage) {
        return containsOpened(inboxMessage);
    }

    // True if any of the message's tags is OPENED.
    public final static boolean containsOpened(InboxMessage inboxMessage) {
        ItemState matchingState = null;
        Iterator iterator = inboxMessage.getTags().iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // A tag that is not an ItemState throws ClassCastException here, while a null tag
            // passes the cast and simply does not match.
            ItemState state = (ItemState) element;
            if (state == ItemState.OPENED) {
                matchingState = (ItemState) element;
                break;
            }
        }

        // The loop stops at the first match; with no tags at all, matchingState stays null and the
        // result is false.
        return matchingState != null;
    }
}
