/*
 * Wraps each inbox action outcome in a Result: failure becomes Failure, dismissal becomes
 * Progress, and completion becomes Success.
 */
package app.action

import app.result.Result
import app.action.InboxActionResult.InboxActionCompleted
import app.action.InboxActionResult.InboxActionDismissed
import app.action.InboxActionResult.InboxActionFailure

fun InboxActionFailure.toActionFailureResult() = Result.Failure(this)

fun InboxActionDismissed.toActionProgressResult() = Result.Progress(this)

fun InboxActionCompleted.toActionSuccessResult() = Result.Success(this)
