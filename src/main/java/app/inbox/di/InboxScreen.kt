/*
 * Hosts the inbox flow in a Scaffold whose top bar follows the current navigation destination. A
 * screen-owned nav controller and a Hilt-provided view model go to InboxNavigation, which draws
 * the routes. The observed back-stack entry drives both the title text and what the back arrow
 * does.
 */
package app.inbox.di

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.resources.StringResources
import app.theme.TextStyles
import com.talsarex.inbox.ui.viewmodel.InboxViewModelImpl
import inbox.navigation.InboxNavigation
import inbox.navigation.NavRoute

@Composable
fun InboxScreen(
	handleInboxExit: () -> Unit,
) {
	// Remembered so the same controller survives recomposition; InboxNavigation moves it between
	// routes, and `current` then updates here.
	val navController = rememberNavController()
	// Null until the graph has a destination, so both route flags below are false on the first
	// frame.
	val current by navController.currentBackStackEntryAsState()
	val inboxViewModel: InboxViewModelImpl = hiltViewModel()

	val overviewRoute = current?.destination?.route == NavRoute.OverviewRoute.route

	val errorRoute = current?.destination?.route == NavRoute.ErrorRoute.route

	// stringResource can only be read in composable scope, so it is resolved here and captured by
	// the non-composable effect body.
	val screenTitle = stringResource(StringResources.douglas_inbox_title)
	// Starts empty, so the title is blank until the effect first runs, even on the overview route.
	var title by remember { mutableStateOf("") }
	// The title is shown only on the overview and error routes
	LaunchedEffect(current) {
		// For example, on the overview route the title becomes the inbox title; on any other
		// non-error route it becomes "".
		title = when(overviewRoute || errorRoute) {
			true -> screenTitle
			false -> ""
		}
	}

	Scaffold(
		topBar = {
			TopAppBar(
				title = {
					Row(
						verticalAlignment = Alignment.CenterVertically,
						horizontalArrangement = Arrangement.Start
					) {
						Text(
							text = title,
							style = TextStyles.headlineMedium,
							modifier = Modifier.testTag("inbox_screen_title"),
						)
					}
				},
				backgroundColor = Color.White,
				navigationIcon = {
					IconButton(
						onClick = {
							// Top-level routes leave the inbox, other routes go back one step
							when (overviewRoute || errorRoute) {
								// The same callback is also handed to InboxNavigation, so routes
								// can leave the inbox directly.
								true -> handleInboxExit()
								else -> navController.popBackStack()
							}
						},
						content = {
							Icon(
								imageVector = Icons.Filled.ArrowBack,
								contentDescription = null,
							)
						}
					)
				},
			)
		},
		modifier = Modifier
			.fillMaxSize()
			.semantics { isTraversalGroup = true },
	) { innerPadding ->
		InboxNavigation(
			viewModel = inboxViewModel,
			innerPadding = innerPadding,
			navController = navController,
			handleInboxExit = handleInboxExit,
		)
	}
}
