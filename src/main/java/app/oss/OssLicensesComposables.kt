package app.oss

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.resources10.StringIds
import app.resources7.FontIds
import app.theme.AppColors
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryDefaults

/**
 * The open-source licences screen in source form (OssLicensesScreen.kt and OssComposableSingletons.kt hold
 * it with explicit composer calls, which the Compose compiler cannot take): a white top bar with
 * the back arrow and the bold title, and AboutLibraries' list of res/raw/aboutlibraries.json with the
 * licence badges in the primary colour. The list is the library's Material 3 form: its background and text
 * take the Material theme's colours, as its Material 2 form's defaults do.
 */
@Composable
fun ossLicensesScreen(onBackClicked: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(StringIds.settings_oss_licenses),
                        fontFamily = FontFamily(Font(FontIds.avenir_next_bold)),
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { onBackClicked() }) {
                        Icon(Icons.Filled.ArrowBack, "Navigation icon", tint = Color(AppColors.Instance.colorSurface.toULong()))
                    }
                },
                backgroundColor = Color.White,
            )
        },
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
                LibrariesContainer(
                    modifier = Modifier.fillMaxSize(),
                    colors = LibraryDefaults.libraryColors(
                        backgroundColor = MaterialTheme.colors.background,
                        contentColor = MaterialTheme.colors.onBackground,
                        badgeBackgroundColor = Color(AppColors.Instance.colorPrimary.toULong()),
                    ),
                )
            }
        }
    }
}
