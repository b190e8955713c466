/*
 * Shows the start page of the beauty mirror and binds its layout to both a screen-scoped view
 * model and the activity-scoped SeldaRoVM. It observes the screen view model's error events and
 * shows each one once, in an indefinite snackbar whose retry action clears the pending look
 * requests. Each onStart sets the toolbar title, starts the view model and tracks an impression
 * event.
 */
package com.talsarex.seldaro.ui.bm_start

import tracking.AdjustWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.seldaro.databinding.StartSeldaRoBaseBinding
import app.lifecycle.TrackableScreen
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import app.resources4.StringResources
import app.tracking3.AdjustEventTracker
import com.talsarex.seldaro.ui.SeldaRoVM
import com.google.android.material.snackbar.Snackbar
import app.data.network.ErrorMapper
import kotlinx.coroutines.flow.flowOf
import app.pages.ProductPageView
import app.media.errorSnackbar
import com.talsarex.seldaro.util.Consumable
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class StartSeldaRoFragment : Hilt_StartSeldaRoFragment(), TrackableScreen {
    /**
     * A flow with one page view, returned by pageViews.
     */
    private val trackingScreen = flowOf(ProductPageView("Beauty Mirror Start Page"))

    val viewModel: StartSeldaRoVM by viewModels()
    private val seldaRoViewModel: SeldaRoVM by activityViewModels()
    private lateinit var binding : StartSeldaRoBaseBinding
    lateinit var bmHelper: AdjustWrapper
    @Inject
    lateinit var seldaRoTrackingHelper: AdjustEventTracker

    fun setupToolbar() {
        (activity as AppCompatActivity).supportActionBar?.setTitle(StringResources.beauty_mirror_title)
        viewModel.start()
    }

    fun trackImpression() {
        seldaRoTrackingHelper.trackEvent(arguments?.getString("args_impression_trigger").orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StartSeldaRoBaseBinding.inflate(inflater, container, false)
        binding.setStartViewModel(viewModel)

        binding.setViewModel(seldaRoViewModel)
        // Needed so that LiveData used in the layout updates the views.
        binding.lifecycleOwner = this

        // Uses the view lifecycle so the observer is removed when the view is destroyed, while the
        // fragment itself may live on.
        viewModel.events2.observe(viewLifecycleOwner, ::onError)

        viewModel.observeLookList()
        return binding.root
    }

    private fun onError(state: Consumable<*>?) {
        // Marks the event as handled before showing it, so a redelivered event is not shown twice.
        if (state != null && !state.hasBeenHandled) {
            state.getContentIfNotHandled()
            showRetrySnackbar(state.peekContent() as ErrorMapper)
        }
    }

    private fun showRetrySnackbar(error : ErrorMapper) {
        view?.let { view ->
            errorSnackbar(
                view,
                error,
                Snackbar.LENGTH_INDEFINITE,
                StringResources.beauty_mirror_retry_load
            ) {
                // The snackbar action can fire after the fragment is detached, so the view model
                // is touched only while the fragment is added.
                if (isAdded) {
                    viewModel.clearLookRequests()
                }
            }.show()
        }
    }

    override fun pageViews() = trackingScreen

    /**
     * Runs on every start, so the title, viewModel.start() and the impression event repeat each
     * time the fragment becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        setupToolbar()
        trackImpression()
    }

    companion object
}
