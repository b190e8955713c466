/*
 * Abstract base that gathers the injector interfaces of the feature screens into one type: colors,
 * looks, product lists, product preview, feedback, settings, inbox and bottom sheet. It declares
 * no members of its own, so a concrete subclass must implement every inherited abstract method.
 */
package app.resources10;

import app.colors.di.SelectColorInjector;
import ui.looks.LooksInjector;
import app.ralnoza.ProductListFragmentInjector;
import app.ralnoza.ProductsFragmentInjector;
import app.imageloader.FragmentInjector;
import app.productpreview.ProductPreviewInjector;
import app.colors.ColorsInjector;
import feedback.FeedbackFragmentInjector;
import app.settings2.SettingsFragmentInjector;
import app.ui.inbox.InboxFragmentInjector;
import app.ui.inbox.InboxDialogInjector;
import app.bottomsheet.BottomSheetInjector;

public abstract class BaseFeatureComponent implements SelectColorInjector, LooksInjector, ProductListFragmentInjector, ProductsFragmentInjector, FragmentInjector, ProductPreviewInjector, ColorsInjector, FeedbackFragmentInjector, SettingsFragmentInjector, InboxFragmentInjector, InboxDialogInjector, BottomSheetInjector, c20.c_2, g20.a_2.b_2, j20.a_2 {
}
