/*
 * Hosts the inbox screen, with a list fragment and a details fragment placed in two containers. On
 * tablets the list sits in the left container and details open on the right. On phones both use
 * the right container, with slide animations and a back stack that returns from details to the
 * list. onCreate sets up the toolbar, then the content, and then checks push consent. Without
 * consent it shows a Compose error screen and a consent dialog over the content.
 */
package com.talsarex.push.ui.inbox

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.event.dispatch.EventDispatcher
import app.extensions.finishUnlessRootTask
import app.extensions.isTablet
import app.inbox3.InboxFragmentBinding
import app.inbox6.InboxMessageRepository
import app.lifecycle.ClearableScreen
import app.resources2.AnimationRes
import app.resources2.PushPreferences
import app.resources2.PushTemplateLayout
import app.resources2.StringResources
import app.resources2.ViewIds
import dialog.ConsentDialog
import commonui.BaseActivity
import app.ui.inbox.ShowNoConsentGrantedErrorScreen as showNoConsentGrantedError
import com.talsarex.hybrid.event.NativeToWebEvent
import app.inbox8.InboxMessageUiModel as PushMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class LanneZaActivity : Hilt_LanneZaActivity(), LanneZaListFragment.ListCallbacks, ClearableScreen {

    /**
     * An empty list hides contentContainer and sets the binding's visible flag to true; a
     * non-empty list does the reverse.
     */
    override fun onEmptyStateChanged(isEmpty: Boolean) {
        if (isEmpty) hideLoading()
        else showLoading()
    }

    /**
     * Details always go into the right container; on phones this replaces the list, and the back
     * stack entry brings the list back.
     */
    override fun onMessageSelected(pushMessage: PushMessage) {
        val fragment = LanneZaDetailsFragment.newInstance(pushMessage)
        replaceFragment(containerId = ViewIds.containerRight, fragment = fragment, FRAGMENT_TAG_DETAILS)
    }

    override fun getLayoutResId(): Int = PushTemplateLayout.activity_push_inbox

    /**
     * On phones we display the navigation inside the right hand side container,
     * on tablets display it directly in the leftside container.
     */
    fun getContainerId() = if (applicationContext.isTablet()) ViewIds.containerLeft else ViewIds.containerRight

    private fun showLoading() {
        binding.contentContainer.visibility = View.VISIBLE
        binding.setVisible(false)
    }

    /**
     * Every replacement is added to the back stack, so popBackStackIfPossible can undo it; slide
     * animations are added only on phones.
     */
    @Synchronized
    private fun replaceFragment(@IdRes containerId: Int, fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().apply {
            if (!applicationContext.isTablet()) {
                setCustomAnimations(
                    AnimationRes.slide_in_right, AnimationRes.slide_out_left,
                    AnimationRes.slide_in_left, AnimationRes.slide_out_right
                )
            }
            replace(containerId, fragment, tag)
            addToBackStack(null)
            commit()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.run {
            setTitle(StringResources.douglas_inbox_title)
            // Navigation taps go through onBackPressed, so they follow the same pop-or-finish
            // rule.
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun setupContent(savedInstanceState: Bundle?) {
        if (applicationContext.isTablet()) {
            binding.borderRight.visibility = View.VISIBLE
            binding.containerLeft.visibility = View.VISIBLE
        }

        // After recreation the fragment manager restores the fragments itself, so the list is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            showNavigationFragment()
        }

        showConsent()
    }

    private fun showConsent() {
        // Runs on every onCreate, so the consent screen appears again after recreation while
        // consent is still missing.
        if (!pushPreferences.isAirshipConsentGranted) {
            findViewById<ComposeView>(ViewIds.consentMissingErrorScreen).run {
                visibility = View.VISIBLE

                // The error screen and ConsentDialog are composed together; declining closes the
                // activity, and the retry action dispatches the consent event.
                setContent {
                    showNoConsentGrantedError {
                        requestConsent()
                    }
                    ConsentDialog(
                        onDeclined = { finish() }
                    )
                }
            }
        }
    }

    private fun hideLoading() {
        binding.contentContainer.visibility = View.GONE
        binding.setVisible(true)
    }

    private val binding: InboxFragmentBinding
        get() = viewBinding as InboxFragmentBinding

    private fun showNavigationFragment() {
        // Reuses a list fragment already registered under the navigation tag instead of creating a
        // second one.
        var fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_NAVIGATION) as LanneZaListFragment?
        if (fragment == null) {
            fragment = LanneZaListFragment.newInstance()
        }

        replaceFragment(getContainerId(), fragment, FRAGMENT_TAG_NAVIGATION)
        // Runs the commit at once, so the list fragment is attached before setupContent continues.
        supportFragmentManager.executePendingTransactions()
    }

    private fun popBackStackIfPossible(): Boolean {
        val fragmentManager = supportFragmentManager
        // The first back stack entry is the list itself. With list plus details the count is 2, so
        // it pops back to the list. With the list alone the count is 1, so it returns false. On
        // tablets it never pops.
        if (!applicationContext.isTablet() && fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack()
            return true
        }
        return false
    }

    public override fun onBackPressed() {
        if (!popBackStackIfPossible()) {
            finishUnlessRootTask()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        setupContent(savedInstanceState)
    }

    override fun shouldShowBackButton() = false

    /**
     * Reports the view as retained only during a configuration change such as rotation.
     */
    override val isViewRetained: Boolean
        get() = isChangingConfigurations

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Hilt fills these fields during super.onCreate, so they must not be read before that call.
     */
    @Inject lateinit var pushPreferences: PushPreferences
    @Inject lateinit var dispatcher: EventDispatcher
    @Inject lateinit var inboxNavigator: InboxMessageRepository

    private fun requestConsent() {
        dispatcher.dispatch(NativeToWebEvent.ShowConsent)
    }

    companion object {
        /**
         * Tags let showNavigationFragment find an existing list fragment.
         */
        private const val FRAGMENT_TAG_DETAILS = "fragment_details"
        private const val FRAGMENT_TAG_NAVIGATION = "fragment_navigation"
    }
}
