/*
 * Converts inbox data between two models, and status updates into event data. mapMessages turns a
 * list of ZenvotoInboxMessage into InboxMessage values. It sends each message's tag names through
 * mapTags and its actions through mapEvents, which dispatches each action by type in mapEvent to
 * one of four single-type mappers. In the other direction, mapStatusUpdate builds EmarsysEventData
 * from an InboxItemStatusUpdate via toReadState and toReadActionState, and invert builds the
 * opposite update by flipping ADD and REMOVE. inverted, toInboxMessages and toEventData simply
 * return what invert, mapMessages and mapStatusUpdate return. Every method is static and no state
 * is kept.
 */
package app.mapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import app.inbox2.InboxAction;
import app.inbox2.InboxItemStatusUpdate;
import app.inbox2.InboxMessage;

import event.EmarsysEventData;

import app.action.ZenvotoAppEventAction;
import app.action.ZenvotoCustomEventAction;
import app.action.ZenvotoBasicAction;
import app.action.ZenvotoAction;
import app.action.ZenvotoInboxMessage;
import app.action.ZenvotoOpenExternalUrlAction;

public abstract class ChangeMapper {

    public static final InboxItemStatusUpdate inverted(InboxItemStatusUpdate update) {
        return invert(update);
    }

    public static final List<InboxMessage> toInboxMessages(List<?> list) {
        return mapMessages(list);
    }

    public static final EmarsysEventData toEventData(InboxItemStatusUpdate update) {
        return mapStatusUpdate(update);
    }

    /**
     * ADD becomes REMOVE and REMOVE becomes ADD. Any other value throws
     * NoWhenBranchMatchedException, and a null operation throws NullPointerException from the
     * switch before any case is tried.
     */
    public static final InboxItemStatusUpdate.Action flipOperation(InboxItemStatusUpdate.Action operation) {
        InboxItemStatusUpdate.Action flipped;
        switch (operation) {
            case ADD:
                flipped = InboxItemStatusUpdate.Action.REMOVE;
                break;
            case REMOVE:
                flipped = InboxItemStatusUpdate.Action.ADD;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return flipped;
    }

    public static final InboxItemStatusUpdate invert(InboxItemStatusUpdate update) {
        // Message id and status are kept and only the operation flips, so inverting twice gives an
        // update with the same three values as the input.
        return new InboxItemStatusUpdate(update.getMessageId(), update.getStatus(), flipOperation(update.getAction()));
    }

    public static final InboxAction.AppEventAction mapFirstEvent(ZenvotoAppEventAction action) {
        return new InboxAction.AppEventAction(action.getId(), action.getTitle(), action.getType(), action.getName(), (Map) action.getPayload());
    }

    public static final InboxAction.CustomEventAction mapSecondEvent(ZenvotoCustomEventAction action) {
        return new InboxAction.CustomEventAction(action.getId(), action.getTitle(), action.getType(), action.getName(), (Map) action.getPayload());
    }

    /**
     * Only id, title and type carry over, so a ZenvotoBasicAction always becomes a DismissAction.
     */
    public static final InboxAction.DismissAction mapThirdEvent(ZenvotoBasicAction action) {
        return new InboxAction.DismissAction(action.getId(), action.getTitle(), action.getType());
    }

    public static final InboxAction mapEvent(ZenvotoAction eventAction) {
        InboxAction mapFourthEvent;
        // Checks run in this order, so an action that is an instance of several listed types is
        // mapped by the first match. A null action or any other subtype fails every instanceof
        // test and throws NoWhenBranchMatchedException.
        if (eventAction instanceof ZenvotoAppEventAction) {
            mapFourthEvent = mapFirstEvent((ZenvotoAppEventAction) eventAction);
        } else if (eventAction instanceof ZenvotoCustomEventAction) {
            mapFourthEvent = mapSecondEvent((ZenvotoCustomEventAction) eventAction);
        } else if (eventAction instanceof ZenvotoBasicAction) {
            mapFourthEvent = mapThirdEvent((ZenvotoBasicAction) eventAction);
        } else if (eventAction instanceof ZenvotoOpenExternalUrlAction) {
            mapFourthEvent = mapFourthEvent((ZenvotoOpenExternalUrlAction) eventAction);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return mapFourthEvent;
    }

    public static final List mapEvents(List list) {
        // The input is a List, so collectionSizeOrDefault gives its size and not the fallback 10.
        // The result has one InboxAction per element, in input order, and any element that is not
        // a ZenvotoAction fails the cast.
        ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            mapped.add(mapEvent((ZenvotoAction) iterator.next()));
        }
        return mapped;
    }

    public static final List<InboxMessage> mapMessages(List<?> list) {
        // Capacity equals the input size; an empty input gives an empty result, and output order
        // follows input order.
        int size = CollectionsKt.collectionSizeOrDefault(list, 10);
        ArrayList<InboxMessage> messages = new ArrayList<>(size);
        // Unchecked cast: a non-ZenvotoInboxMessage element fails with ClassCastException during iteration.
        for (ZenvotoInboxMessage message : (List<ZenvotoInboxMessage>) list) {
            String id = message.getId();
            String campaignId = message.getCampaignId();
            String collapseId = message.getCollapseId();
            String title = message.getTitle();
            String body = message.getBody();
            String imageUrl = message.getImageUrl();
            long receivedAt = message.getReceivedAt();
            Long updatedAt = message.getExpiresAt();
            List tagNames = message.getTags();
            List tags;
            // A null tag list becomes an empty list. mapTags always returns a new list, so its
            // null check never chooses the fallback.
            if (tagNames == null || (tags = mapTags(tagNames)) == null) {
                tags = CollectionsKt.emptyList();
            }
            Map properties = message.getProperties();
            List actionModels = message.getActions();
            // Unlike tags, a null action list stays null in the InboxMessage, while a non-null
            // list, even an empty one, is mapped.
            List actions = actionModels != null ? mapEvents(actionModels) : null;
            messages.add(new InboxMessage(id, campaignId, collapseId, title, body, imageUrl, receivedAt, updatedAt, tags, properties, actions));
        }
        return messages;
    }

    public static final EmarsysEventData mapStatusUpdate(InboxItemStatusUpdate update) {
        return new EmarsysEventData(update.getMessageId(), toReadState(update.getStatus()), toReadActionState(update.getAction()));
    }

    /**
     * Each status becomes a Tag holding the value of the ItemState constant with the same name. A
     * null status throws NullPointerException from the switch.
     */
    public static final EmarsysEventData.Tag toReadState(InboxItemStatus inboxItemStatus) {
        switch (inboxItemStatus) {
            case SEEN_UNOPENED: return new EmarsysEventData.Tag(ItemState.SEEN_UNOPENED.getValue());
            case OPENED: return new EmarsysEventData.Tag(ItemState.OPENED.getValue());
            case DELETED: return new EmarsysEventData.Tag(ItemState.DELETED.getValue());
        }
        throw new NoWhenBranchMatchedException();
    }

    // Names that match no known tag are skipped.
    public static final List mapTags(List list) {
        ArrayList tags = new ArrayList<>();
        for (String name : (List<String>) list) {
            // For example, three names of which one is unknown give a two-element list in input
            // order. The elements are ItemState values, not the strings.
            ItemState tag = ItemState.Companion.fromValue(name);
            if (tag != null) {
                tags.add(tag);
            }
        }
        return tags;
    }

    public static final InboxAction.OpenExternalUrlAction mapFourthEvent(ZenvotoOpenExternalUrlAction action) {
        return new InboxAction.OpenExternalUrlAction(action.getId(), action.getTitle(), action.getType(), action.getUrl());
    }

    /**
     * Maps by matching name, ADD to ADD and REMOVE to REMOVE; other values throw as in
     * flipOperation.
     */
    public static final EmarsysEventData.Action toReadActionState(InboxItemStatusUpdate.Action operation) {
        switch (operation) {
            case ADD: return EmarsysEventData.Action.ADD;
            case REMOVE: return EmarsysEventData.Action.REMOVE;
        }
        throw new NoWhenBranchMatchedException();
    }

}
