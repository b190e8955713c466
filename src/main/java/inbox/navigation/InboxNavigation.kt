/*
 * Hosts the inbox's overview, detail and consent-error screens in one NavHost, feeding them the
 * view model's overview and detail state flows. Overview is the start screen. Opening a message
 * selects it in the view model and then navigates to detail. On first composition, a missing
 * consent sends the user to the error screen.
 */
package inbox.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.talsarex.inbox.ui.viewmodel.InboxViewModelImpl
import app.inbox.detail.ShowInboxDetailMessage
import app.ui.inbox.ShowNoConsentGrantedErrorScreen
import inbox.overview.InboxMessagesOverviewScreen

@Composable
internal fun InboxNavigation(
  viewModel: InboxViewModelImpl,
  innerPadding: PaddingValues,
  navController: NavHostController,
  handleInboxExit: () -> Unit
) {
  val overviewMessagesState by viewModel.overviewStateFlow.collectAsStateWithLifecycle()
  val detailState by viewModel.detailStateFlow.collectAsStateWithLifecycle()

  NavHost(
    navController,
    startDestination = NavRoute.OverviewRoute.route
  ) {
    composable(NavRoute.OverviewRoute.route) {
      LaunchedEffect(Unit) {
        // Runs each time the overview destination enters composition, and only when the collected
        // state already holds messages; openPendingMessage decides whether its navigation callback
        // fires.
        if (overviewMessagesState.inboxMessages.isNotEmpty()) viewModel.openPendingMessage {
          navController.navigate(route = NavRoute.DetailRoute.route)
        }
      }
      InboxMessagesOverviewScreen(
        state = overviewMessagesState,
        innerPadding = innerPadding,
        onMessageOpen = { item ->
          viewModel.selectMessage(item.id)
          navController.navigate(route = NavRoute.DetailRoute.route)
        },
        onMessageDelete = {
          viewModel.deleteMessage(it)
        },
        onTryAgain = { viewModel.refetchInbox() },
        onMarkMessageAsSeen = { messageId -> viewModel.markMessageAsSeen(messageId) },
      )
    }
    composable(NavRoute.DetailRoute.route) {
      ShowInboxDetailMessage(
        detailState,
        onHandleMessageButtonClicked = {
          viewModel.dispatchInboxAction(it)
        },
        onMarkMessageAsOpened = { viewModel.markMessageAsOpened(it) }
      )
    }
    composable(NavRoute.ErrorRoute.route) {
      ShowNoConsentGrantedErrorScreen(
        onOpenCookieClick = { viewModel.showConsent() }
      )
      // Back from the error screen leaves the inbox through the caller rather than returning to
      // overview.
      BackHandler { handleInboxExit() }
    }
  }

  LaunchedEffect(Unit) {
    // Runs once per composition of InboxNavigation and pushes the error route on top of the
    // overview start destination.
    if (!viewModel.isConsentGranted()) navController.navigate(NavRoute.ErrorRoute.route)
  }
}
