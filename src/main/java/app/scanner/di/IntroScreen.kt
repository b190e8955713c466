/*
 * Builds a one-page Compose intro screen for the barcode scanner flow. A Scaffold pins a continue
 * button to the bottom bar. The body stacks a title, an icon and a description in a vertically
 * scrolling column, with a transparent app bar drawn on top. The screen keeps no state beyond its
 * scroll position, and both taps go straight to the caller's two callbacks. Every element carries
 * a test tag so UI tests can find it.
 */
package app.scanner.di

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.components.TransparentAppBar as transparentAppBar
import app.resources5.DrawableIds
import app.resources5.StringResources
import app.theme.TextStyles
import ui.buttons.StandardButton

@Composable
fun IntroScreen(
    onCloseClick: () -> Unit,
    onContinueClick: () -> Unit,
) {
    // Scaffold passes the bottom bar's height in innerPadding. Applying that padding to the Box
    // keeps the scrolled content from ending behind the continue button.
    Scaffold(
        bottomBar = {
            ContinueButton(
                onClick = onContinueClick,
            )
        }
    ) { innerPadding ->

        Box(
            modifier = Modifier.padding(innerPadding)
        ) {

            // The padding comes after verticalScroll, so it is part of the scrolled content and
            // moves with it. Long text stays reachable on short screens.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 56.dp, end = 16.dp)
            ) {
                IntroTitle()
                IntroImage()
                IntroDescription()
            }

            // Drawn over the scrolling content; the 56.dp top padding above leaves room for it
            transparentAppBar(
                backgroundColor = Color.Transparent,
                onCloseClick = onCloseClick,
                showBackButton = false,
                contentColor = Color.Black,
                closeTag = "barcode_scanner_intro_screen_close"
            )


        }
    }
}

@Composable
private fun IntroTitle(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained onto this Column and onto both Text children below, so
    // anything passed in applies to all three. IntroScreen passes none, which leaves the default
    // empty Modifier.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = modifier.testTag("barcode_scanner_intro_screen_title_1"),
            text = stringResource(StringResources.product_scanner_intro_header_1),
            color = Color.Black,
            style = TextStyles.bodyMedium
        )
        Text(
            modifier = modifier
                .padding(top = 5.dp)
                .testTag("barcode_scanner_intro_screen_title_2"),
            text = stringResource(StringResources.product_scanner_intro_header_2),
            color = Color.Black,
            style = TextStyles.headlineLarge
        )
    }
}

@Composable
private fun IntroImage(
    modifier: Modifier = Modifier,
) {
    // The 40.dp top padding separates the icon from the title block above it.
    Box(
        modifier = modifier.padding(top = 40.dp)
    ) {
        // The full-width Column is what centres the image horizontally, since the Box alone would
        // size to its content.
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The contentDescription is a fixed literal, so screen readers announce this text
            // whatever the device language.
            Image(
                modifier = Modifier.testTag("barcode_scanner_intro_screen_barcode_icon"),
                painter = painterResource(DrawableIds.ic_scanner),
                contentDescription = "barcode"
            )
        }
    }
}


@Composable
private fun IntroDescription(
    modifier: Modifier = Modifier,
) {
    // The description is start-aligned, unlike the centred title and icon, and 32.dp below the
    // icon.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(StringResources.product_scanner_description_title),
            modifier = modifier.testTag("barcode_scanner_intro_screen_description_title"),
            color = Color.Black,
            style = TextStyles.headlineLarge
        )
        Text(
            text = stringResource(StringResources.product_scanner_description_full),
            modifier = modifier
                .padding(top = 16.dp)
                .testTag("barcode_scanner_intro_screen_description_text"),
            color = Color.Black,
            style = TextStyles.bodyLarge,
        )
    }
}

@Composable
private fun ContinueButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The Divider draws a line between the scrolling content and the button area in the bottom
    // bar.
    Divider()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // A tap on this full-width button calls the onContinueClick passed into IntroScreen.
        StandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("barcode_scanner_intro_screen_continue_button"),
            onClick = onClick,
            text = stringResource(StringResources.product_scanner_intro_continue),
        )
    }
}
