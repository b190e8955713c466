/*
 * Fills the scanner activity's dependencies one field at a time: each static method writes its
 * single argument into the matching field of the given TextCodeScannerActivity. The methods are
 * independent of each other, so the call order does not matter, but all of them must run before
 * the activity reads those fields. No argument is checked, so passing null leaves that field null.
 */
package app.scanner.di;

import com.talsarex.scanner.ui.TextCodeScannerActivity;

import app.deeplink2.DeeplinkDispatcher;

import app.event.dispatch.EventDispatcher;

import app.permission2.PermissionRequester;

import app.scanner2.ScannerPresenter;

import app.scanner2.ScannerUi;

import app.lifecycle.PageListener;

import instore.InStoreQuestionCache;

import product.scanner.ScanIntroPrefs;

import storestate.StoreStatusTracker;

/**
 * Handles field injection for TextCodeScannerActivity.
 */
public abstract class ActivityFieldInjector
{

    public static void injectDialogs(TextCodeScannerActivity activity, ScannerDialogs scannerDialogs)
    {
        activity.dialogs = scannerDialogs;
    }

    public static void injectDispatchDeeplinkUseCase(TextCodeScannerActivity activity, DeeplinkDispatcher deeplinkDispatcher)
    {
        // Stored under the field dispatchDeeplinkUseCase.
        activity.dispatchDeeplinkUseCase = deeplinkDispatcher;
    }

    public static void injectEventDispatcher(TextCodeScannerActivity activity, EventDispatcher eventDispatcher)
    {
        activity.eventDispatcher = eventDispatcher;
    }

    public static void injectInStoreQuestionCache(TextCodeScannerActivity activity, InStoreQuestionCache inStoreQuestionCache)
    {
        activity.inStoreQuestionCache = inStoreQuestionCache;
    }

    public static void injectInStoreStateRepository(TextCodeScannerActivity activity, StoreStatusTracker storeStatusTracker)
    {
        // The field is named inStoreStateRepository but holds a StoreStatusTracker.
        activity.inStoreStateRepository = storeStatusTracker;
    }

    public static void injectLocalPrefs(TextCodeScannerActivity activity, ScanIntroPrefs scanIntroPrefs)
    {
        activity.localPrefs = scanIntroPrefs;
    }

    public static void injectPermissionContract(TextCodeScannerActivity activity, PermissionRequester permissionRequester)
    {
        // permissionContract receives a PermissionRequester.
        activity.permissionContract = permissionRequester;
    }

    public static void injectScannerUI(TextCodeScannerActivity activity, ScannerUi scannerUi)
    {
        activity.scannerUI = scannerUi;
    }

    public static void injectTextCodeScanner(TextCodeScannerActivity activity, ScannerPresenter scannerPresenter)
    {
        // textCodeScanner holds the ScannerPresenter, kept apart from scannerUI above.
        activity.textCodeScanner = scannerPresenter;
    }

    public static void injectTracker(TextCodeScannerActivity activity, PageListener pageListener)
    {
        // The tracker field receives a PageListener.
        activity.tracker = pageListener;
    }
}
