/*
 * Converts inbox messages and their action models into the app's Zenvoto types. mapActionModel
 * picks one private mapper from the runtime subtype, and each mapper copies fields positionally
 * into the matching Zenvoto class. mapActionModels applies this to every list element.
 * mapFetchedActions builds one ZenvotoInboxMessage per message and maps its actions only when the
 * list is non-null.
 */
package app.action

import action.model.ActionModel
import action.model.AppEventAction
import action.model.BasicAction
import action.model.CustomEventAction
import action.model.OpenExternalUrlAction
import inbox.InboxMessage

/**
 * Branches are checked top to bottom, so the first matching type wins; a null model or any
 * unlisted subtype reaches else and throws IllegalArgumentException.
 */
fun mapActionModel(actionModel: ActionModel?): ZenvotoAction = when(actionModel) {
    is AppEventAction -> mapAppEventAction(actionModel)
    is CustomEventAction -> mapCustomEventAction(actionModel)
    is BasicAction -> mapBasicAction(actionModel)
    is OpenExternalUrlAction -> mapOpenExternalUrlAction(actionModel)
    else -> throw IllegalArgumentException("Unsupported ActionModel type")
}

private fun mapAppEventAction(actionModel: AppEventAction): ZenvotoAppEventAction = ZenvotoAppEventAction(
    actionModel.id,
    actionModel.title,
    actionModel.type,
    actionModel.name,
    actionModel.payload
)

private fun mapCustomEventAction(actionModel: CustomEventAction): ZenvotoCustomEventAction = ZenvotoCustomEventAction(
    actionModel.id,
    actionModel.title,
    actionModel.type,
    actionModel.name,
    actionModel.payload
)

/**
 * BasicAction carries only id, title and type, with no name, payload or url.
 */
private fun mapBasicAction(actionModel: BasicAction): ZenvotoBasicAction = ZenvotoBasicAction(
    actionModel.id,
    actionModel.title,
    actionModel.type
)

private fun mapOpenExternalUrlAction(actionModel: OpenExternalUrlAction): ZenvotoOpenExternalUrlAction = ZenvotoOpenExternalUrlAction(
    actionModel.id,
    actionModel.title,
    actionModel.type,
    actionModel.url
)

/**
 * A single null or unsupported element throws and aborts the whole list; an empty list maps to an
 * empty list.
 */
fun mapActionModels(actionModelsNullable: List<ActionModel?>): List<ZenvotoAction> = actionModelsNullable.map { actionModel ->
    mapActionModel(actionModel)
}

/**
 * Fields are passed positionally, so their order must match the ZenvotoInboxMessage constructor.
 */
fun List<InboxMessage>.mapFetchedActions(): List<ZenvotoInboxMessage> = map { inboxMessage ->
    ZenvotoInboxMessage(
        inboxMessage.id,
        inboxMessage.campaignId,
        inboxMessage.collapseId,
        inboxMessage.title,
        inboxMessage.body,
        inboxMessage.imageUrl,
        inboxMessage.receivedAt,
        inboxMessage.updatedAt,
        inboxMessage.expiresAt,
        inboxMessage.tags,
        inboxMessage.properties,
        inboxMessage.actions?.let { actionModels ->
            mapActionModels(
                actionModels
            )
        }
    )
}
