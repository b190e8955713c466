/*
 * Shows a horizontally snapping carousel of looks and keeps the chosen look in step between the
 * list, the title view and SelectLookVM. onCreateView binds both view models, sets up the
 * RecyclerView, observes the looks and error streams, and then asks the view model to load. Loaded
 * looks fill the adapter and show the look at the view model's coerced selected index. Snapping to
 * an item records its index and fades in its title, while tapping an item smooth-scrolls to it.
 * Load errors raise an indefinite snackbar whose action refreshes the view model.
 */
package com.talsarex.seldaro.ui.bm_looks

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse
import com.talsarex.seldaro.ui.SeldaRoVM
import com.talsarex.seldaro.util.Consumable
import app.media.errorSnackbar
import com.google.android.material.snackbar.Snackbar
import app.seldaro.databinding.SelectLookBaseBinding
import app.data.network.ErrorMapper
import app.extensions.setTextWithFade
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ui.looks.LookAdapter
import app.navigation.BackPressHandler
import app.navigation.TitleProvider as TitledScreen
import app.resources4.Dimens
import app.resources4.StringResources
import app.pages.ProductPageView
import app.lifecycle.TrackableScreen
import app.scroll.snap.SnapListener as SnapPageListener
import app.scroll.snap.SnapScrollListener
import app.tracking3.AdjustEventTracker

@AndroidEntryPoint(Fragment::class)
class SelectLookFragment : Hilt_SelectLookFragment(), SnapPageListener, BackPressHandler, TitledScreen, TrackableScreen {

    private lateinit var binding: SelectLookBaseBinding

    private val selectLookVM: SelectLookVM by viewModels()
    private val seldaRoVM: SeldaRoVM by activityViewModels()

    @Inject
    lateinit var analyticsTracker: AdjustEventTracker

    val trackingScreen = MutableStateFlow(
        ProductPageView(
            name = "Beauty Mirror Discover Looks Page"
        )
    )

    /**
     * Created once per fragment instance, so the same adapter is reused by every view the fragment
     * inflates.
     */
    private val lookAdapter: LookAdapter = LookAdapter { look ->
        onLookClicked(look)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectLookBaseBinding.inflate(inflater, container, false)
        binding.setViewModel(seldaRoVM)
        binding.lifecycleOwner = this
        binding.setSelectLookViewModel(selectLookVM)
        setupRecyclerView()
        selectLookVM.getErrorData().observe(viewLifecycleOwner) { error ->
            onError(error)
        }
        selectLookVM.getLooksData().observe(viewLifecycleOwner) { looks ->
            onLooksLoaded(looks)
        }
        // Observers are attached before the load is requested, so the result reaches onLooksLoaded
        // and onError through them.
        selectLookVM.loadLooks()

        return binding.root
    }

    private fun setupRecyclerView() {
        val padding: Int = computeHorizontalPadding()
        val paddingTop: Int = binding.recyclerView.paddingTop
        val paddingBottom: Int = binding.recyclerView.paddingBottom
        // Only the horizontal padding is replaced; the vertical padding set in the layout is kept.
        binding.recyclerView.setPadding(padding, paddingTop, padding, paddingBottom)
        binding.recyclerView.adapter = lookAdapter
        val snapHelper: SnapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        // The listener reports snap events back to this fragment through onSnapped, onScrolling
        // and onIdle.
        binding.recyclerView.addOnScrollListener(SnapScrollListener(snapHelper, this))
    }

    override fun onBackPressed(): Boolean {
        // Returning false means this screen does not claim the back press.
        return false
    }

    private fun onLookClicked(look: Look) {
        val pos = lookAdapter.indexOfLook(look)
        binding.recyclerView.smoothScrollToPosition(pos)
    }

    private fun showLook(look: Look) {
        // A look without a title leaves the previous title on screen, but it is still selected.
        look.title?.let { binding.titleView.setTextWithFade(it) }
        selectLookVM.selectLook(look)
    }

    private fun onError(error: Consumable<ErrorMapper>?) {
        // The Consumable check shows each error only once, even when the observer receives the
        // same value again.
        if (error != null && !error.isConsumed) {
            error.consume()
            showErrorSnackbar(error.content)
        }
    }

    private fun showErrorSnackbar(error: ErrorMapper) {
        view?.let {
            val errorSnackbar: Snackbar = errorSnackbar(
                    it,
                    error,
                    Snackbar.LENGTH_INDEFINITE,
                    StringResources.beauty_mirror_retry_load
            ) {
                // The action can run after the fragment has left its activity, so the refresh is
                // skipped in that case.
                if (isAdded) {
                    selectLookVM.refresh()
                }
            }
            errorSnackbar.show()
        }
    }

    private fun onLooksLoaded(looks: Consumable<LookResponse>?) {
        if (looks != null && !looks.isConsumed) {
            looks.consume()
            val result: LookResponse = looks.content
            lookAdapter.setItems(result.looks)
            binding.imageView.visibility = View.VISIBLE
            // Indexes the freshly set list, so coerceSelectedIndex must return a position inside
            // result.looks; an empty list shows no look.
            val onLookAvailable = result.looks.getOrNull(selectLookVM.coerceSelectedIndex())
            onLookAvailable?.let { showLook(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.run {
            // Inside run, this refers to the action bar, so the qualified this is needed to call
            // the fragment's title().
            this.title = this@SelectLookFragment.title()
        }
        // Clears the loading flag on the activity-scoped view model whenever this screen resumes.
        seldaRoVM.setLoading(false)
    }

    override fun title(): String {
        return resources.getString(StringResources.beauty_mirror_test_looks)
    }

    override fun pageViews() = trackingScreen

    override fun onSnapped(position: Int) {
        val look = lookAdapter.getLook(position)
        // The index is stored before showLook runs, so the view model's selection matches the
        // snapped item.
        selectLookVM.setSelectedIndex(position)
        showLook(look)
    }

    override fun onScrolling() {}

    override fun onIdle(position: Int) {}

    // Side padding that lets the first and last item sit in the middle of the screen.
    fun computeHorizontalPadding(): Int {
        // Without a context the item width counts as 0. Example: a 1080 px screen and a 600 px
        // item give (1080 - 600) / 2 = 240 px on each side.
        val itemWidth = context?.resources?.getDimensionPixelSize(Dimens.beauty_mirror_look_item_total_size) ?: 0
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        return (metrics.widthPixels - itemWidth) / 2
    }

    companion object
}
