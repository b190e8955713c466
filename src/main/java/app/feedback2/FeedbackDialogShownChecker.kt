/*
 * Returns true when any fragment held directly by the given manager is a FeedbackDialogFragment;
 * child managers are not searched.
 */
package app.feedback2

import androidx.fragment.app.FragmentManager
import feedback.FeedbackDialogFragment

internal class FeedbackDialogShownChecker @javax.inject.Inject constructor() {

    fun hasFeedbackDialog(fragmentManager: FragmentManager): Boolean =
        fragmentManager.fragments.filterIsInstance<FeedbackDialogFragment>().isNotEmpty()
}
