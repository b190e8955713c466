/*
 * Reports whether an InboxMessage carries the SEEN_UNOPENED tag; hasSeenUnopened only forwards to
 * containsSeenUnopened, which scans the tags.
 */
package app.inbox.usecase;

import app.inbox2.InboxMessage;
import app.mapping.ItemState;
import java.util.Iterator;

public abstract class SeenUnopenedStateChecker {
    public static final boolean hasSeenUnopened(InboxMessage inboxMessage) {
        return containsSeenUnopened(inboxMessage);
    }

    // True if any of the message's tags is SEEN_UNOPENED.
    public final static boolean containsSeenUnopened(InboxMessage inboxMessage) {
        ItemState matchingState = null;
        Iterator iterator = inboxMessage.getTags().iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Every tag is cast, so a tag of another type throws ClassCastException; a null tag
            // survives the cast and fails the comparison.
            ItemState state = (ItemState) element;
            if (state == ItemState.SEEN_UNOPENED) {
                matchingState = (ItemState) element;
                break;
            }
        }

        // False for an empty tag collection, since matchingState is set only on a match and the
        // loop breaks at the first one.
        return matchingState != null;
    }
}
