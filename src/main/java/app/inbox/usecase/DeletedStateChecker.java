/*
 * Reports whether an InboxMessage carries the DELETED tag; hasDeleted only forwards to
 * containsDeleted, which does the scan.
 */
package app.inbox.usecase;

import app.inbox2.InboxMessage;
import app.mapping.ItemState;
import java.util.Iterator;

public abstract class DeletedStateChecker {
    public static final boolean hasDeleted(InboxMessage inboxMessage) {
        return containsDeleted(inboxMessage);
    }

    // True if any of the message's tags is DELETED.
    public final static boolean containsDeleted(InboxMessage inboxMessage) {
        ItemState matchingState = null;
        Iterator iterator = inboxMessage.getTags().iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Each tag is cast to ItemState, so a tag of another type throws ClassCastException; a
            // null tag passes the cast and just fails the comparison.
            ItemState state = (ItemState) element;
            if (state == ItemState.DELETED) {
                matchingState = (ItemState) element;
                break;
            }
        }

        // An empty tag collection leaves matchingState null and yields false.
        return matchingState != null;
    }
}
