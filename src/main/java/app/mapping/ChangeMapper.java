package app.mapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import o20.CollectionsKt;

import app.inbox2.InboxAction;
import app.inbox2.InboxItemStatusUpdate;
import app.inbox2.InboxMessage;

import inboxevents.ZenvotoEventData;

import app.action.a_2;
import app.action.b_2;
import app.action.c_2;
import app.action.d_2;
import app.action.f_2;
import app.action.i_2;

/**
 * Static converters between inbox models and event data; the public wrappers at the top only
 * delegate.
 */
public abstract class ChangeMapper {

    public static final InboxItemStatusUpdate inverted(InboxItemStatusUpdate update) {
        return invert(update);
    }

    public static final List toInboxMessages(List list) {
        return mapMessages(list);
    }

    public static final ZenvotoEventData toEventData(InboxItemStatusUpdate update) {
        return mapStatusUpdate(update);
    }

    /**
     * Exhaustive over the operation enum; a value outside ADD and REMOVE throws rather than
     * returning null.
     */
    public static final InboxItemStatusUpdate.Change.Operation flipOperation(InboxItemStatusUpdate.Change.Operation operation) {
        InboxItemStatusUpdate.Change.Operation flipped;
        switch (operation) {
            case ADD:
                flipped = InboxItemStatusUpdate.Change.Operation.REMOVE;
                break;
            case REMOVE:
                flipped = InboxItemStatusUpdate.Change.Operation.ADD;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return flipped;
    }

    /**
     * Keeps the id and status and flips only the operation, so inverting twice returns an equal
     * change.
     */
    public static final InboxItemStatusUpdate invert(InboxItemStatusUpdate update) {
        return new InboxItemStatusUpdate(update.getId(), update.getStatus(), flipOperation(update.getOperation()));
    }

    public static final InboxAction.AppEvent mapFirstEvent(a_2 action) {
        return new InboxAction.AppEvent(action.a(), action.d(), action.e(), action.b(), action.c());
    }

    public static final InboxAction.CustomEvent mapSecondEvent(b_2 action) {
        return new InboxAction.CustomEvent(action.a(), action.d(), action.e(), action.b(), action.c());
    }

    public static final InboxAction.Dismiss mapThirdEvent(c_2 action) {
        return new InboxAction.Dismiss(action.a(), action.b(), action.c());
    }

    /**
     * Dispatch by subtype; any action that is not one of the four handled types throws instead of
     * being dropped.
     */
    public static final InboxAction mapEvent(d_2 eventAction) {
        InboxAction mapFourthEvent;
        if (eventAction instanceof a_2) {
            mapFourthEvent = mapFirstEvent((a_2) eventAction);
        } else if (eventAction instanceof b_2) {
            mapFourthEvent = mapSecondEvent((b_2) eventAction);
        } else if (eventAction instanceof c_2) {
            mapFourthEvent = mapThirdEvent((c_2) eventAction);
        } else if (eventAction instanceof i_2) {
            mapFourthEvent = mapFourthEvent((i_2) eventAction);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return mapFourthEvent;
    }

    public static final List mapEvents(List list) {
        // Presizes to the list size, or 10 when the input is not a Collection.
        ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            mapped.add(mapEvent((d_2) iterator.next()));
        }
        return mapped;
    }

    public static final List mapMessages(List list) {
        int size = CollectionsKt.collectionSizeOrDefault(list, 10);
        ArrayList messages = new ArrayList<>(size);
        // Unchecked cast: a non-f_2 element fails with ClassCastException during iteration.
        for (f_2 message : (List<f_2>) list) {
            String id = message.f();
            String campaignId = message.c();
            String collapseId = message.d();
            String title = message.k();
            String body = message.b();
            String imageUrl = message.g();
            long receivedAt = message.i();
            Long updatedAt = message.e();
            List tagNames = message.j();
            List tags;
            // Missing tags become an empty list, never null, while missing actions below stay
            // null; callers must tell the two apart.
            if (tagNames == null || (tags = mapTags(tagNames)) == null) {
                tags = CollectionsKt.emptyList();
            }
            Map properties = message.h();
            List actionModels = message.a();
            List actions = actionModels != null ? mapEvents(actionModels) : null;
            messages.add(new InboxMessage(id, campaignId, collapseId, title, body, imageUrl, receivedAt, updatedAt, tags, properties, actions));
        }
        return messages;
    }

    public static final ZenvotoEventData mapStatusUpdate(InboxItemStatusUpdate update) {
        return ZenvotoEventData.Companion.create(update.getId(), toReadState(update.getStatus()), toReadActionState(update.getOperation()));
    }

    /**
     * Every status must map; a new enum constant with no case reaches the throw.
     */
    public static final ZenvotoEventData.ReadState toReadState(InboxItemStatus inboxItemStatus) {
        switch (inboxItemStatus) {
            case SEEN_UNOPENED: return ZenvotoEventData.ReadState.SEEN_UNOPENED;
            case OPENED: return ZenvotoEventData.ReadState.OPENED;
            case DELETED: return ZenvotoEventData.ReadState.DELETED;
        }
        throw new NoWhenBranchMatchedException();
    }

    // Names that match no known tag are skipped.
    public static final List mapTags(List list) {
        ArrayList tags = new ArrayList<>();
        // Duplicates are kept and order is preserved for recognised names.
        for (String name : (List<String>) list) {
            InboxTag tag = InboxTag.Companion.fromValue(name);
            if (tag != null) {
                tags.add(tag);
            }
        }
        return tags;
    }

    public static final InboxAction.OpenExternalUrl mapFourthEvent(i_2 action) {
        return new InboxAction.OpenExternalUrl(action.a(), action.b(), action.c(), action.d());
    }

    public static final ZenvotoEventData.OperationType toReadActionState(InboxItemStatusUpdate.Change.Operation operation) {
        switch (operation) {
            case ADD: return ZenvotoEventData.OperationType.ADD;
            case REMOVE: return ZenvotoEventData.OperationType.REMOVE;
        }
        throw new NoWhenBranchMatchedException();
    }

}
