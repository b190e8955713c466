package app.action

import app.result.Result

/**
 * A dismissed action is reported as Progress, not Success or Failure.
 */
fun InboxActionFailure.toActionFailureResult() = Result.Failure(this)

fun InboxActionDismissed.toActionProgressResult() = Result.Progress(this)

fun InboxActionCompleted.toActionSuccessResult() = Result.Success(this)
