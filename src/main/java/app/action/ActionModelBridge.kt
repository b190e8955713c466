/*
 * Wraps each inbox load outcome in the Result variant of the same kind, passing the outcome itself
 * as the payload.
 */
package app.action

import app.result.Result
import app.action.InboxLoadResult.InboxLoadFailure
import app.action.InboxLoadResult.InboxLoadProgress
import app.action.InboxLoadResult.InboxLoadSuccess

fun InboxLoadFailure.toLoadFailureResult() = Result.Failure(this)

fun InboxLoadProgress.toLoadProgressResult() = Result.Progress(this)

fun InboxLoadSuccess.toLoadSuccessResult() = Result.Success(this)
