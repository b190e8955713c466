/*
 * Shows a freshly taken selfie, loaded from a file path passed in the fragment's arguments, and
 * lets the user store or share it. onCreateView binds the view model and subscribes to its click
 * actions, bitmap, stored flag and error events, then asks it to load the bitmap. Each observer
 * acts only when its Consumable yields content. Storing goes through a storage-permission check
 * below Android Q, run by Dexter with a listener that stores on grant and a dialog offering a
 * retry or the app settings. Sharing hands the same file to a chooser through a FileProvider URI,
 * and back presses ask for discard confirmation until the image is discarded, saved or its store
 * has failed.
 */
package com.talsarex.seldaro.ui.bm_selfie

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.navigation.BackPressHandler
import com.talsarex.seldaro.ui.SeldaRoVM
import com.karumi.dexter.Dexter
import app.seldaro.databinding.TakenPictureBaseBinding
import java.io.File
import app.render.SharedDataRepository
import dialog.DialogFactory
import app.data.network.ErrorMapper
import app.tracking3.AdjustEventTracker
import app.prefs.createErrorDialogWithListener
import app.lifecycle.TrackableScreen
import app.resources4.R
import com.talsarex.seldaro.util.Consumable
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.CompositePermissionListener
import app.permission2.ConfirmDialog as PermissionDialog
import com.karumi.dexter.listener.single.BasePermissionListener
import kotlinx.coroutines.flow.flowOf
import app.pages.ProductPageView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Acts as the host's back-press handler and as a tracked screen; apart from the discarded flag,
 * the state it checks lives in the view model.
 */
@AndroidEntryPoint(Fragment::class)
internal class TakenPictureFragment : Hilt_TakenPictureFragment(), BackPressHandler, TrackableScreen {

    companion object

    /**
     * Scoped to this fragment, so the flags read by the back-press check come from the same
     * instance the layout is bound to.
     */
    private val viewModel: TakenPictureVM by viewModels()
    lateinit var eventTracker: AdjustEventTracker
    lateinit var permissionHelper: SharedDataRepository
    /**
     * Single-value flow, so pageViews reports this one page view.
     */
    val screen = flowOf(ProductPageView("Beauty Mirror Photo Page"))
    override fun pageViews() = screen

    private lateinit var binding: TakenPictureBaseBinding

    /**
     * Reset on every onCreateView and set only after the user confirms the discard, which lets the
     * next back press go through.
     */
    private var discarded = false

    /**
     * Reads storeFailed: once a store attempt has failed, a back press no longer shows the discard
     * dialog.
     */
    private val isProcessing: Boolean
        get() = viewModel.storeFailed

    private val isSaved: Boolean
        get() = viewModel.imageSaved

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TakenPictureBaseBinding.inflate(inflater, container, false)
        discarded = false
        binding.setViewModel(viewModel)

        // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed and are
        // registered again for each new view.
        viewModel.getActions().observe(viewLifecycleOwner, Observer(::onHandleClickEvent))
        viewModel.getBitmapResult().observe(viewLifecycleOwner, Observer(::onShowImage))
        viewModel.getStoredFlag().observe(viewLifecycleOwner, Observer(::onImageSaved))
        viewModel.getErrorEvents().observe(viewLifecycleOwner, Observer(::onError))

        // Runs after the observers are registered, so the loaded bitmap reaches onShowImage.
        viewModel.loadBitmap(getLocalImagePath())
        return binding.root
    }

    private fun getLocalImagePath(): String {
        // Falls back to an empty path when the argument is missing; the same path is used for
        // loading, storing and sharing.
        return arguments?.getString("localImagePath") ?: ""
    }

    private fun onShowImage(bitmapResult: Consumable<Bitmap>?) {
        bitmapResult?.getContentIfNotHandled()?.let { data ->
            binding.resultPicture.setImageBitmap(data)
        }
    }

    /**
     * Only a true value changes the UI: the button stops taking clicks and shows a check icon, so
     * it cannot start a second store; false leaves the UI as it is.
     */
    private fun onImageSaved(storedResult: Consumable<Boolean>?) {
        storedResult?.getContentIfNotHandled()?.let { data ->
            if (data) {
                binding.storeButton.isClickable = false
                binding.storeIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_white))
            }
        }
    }

    private fun onError(errorResult: Consumable<ErrorMapper>?) {
        errorResult?.getContentIfNotHandled()?.let { data ->
            showErrorDialog(data)
        }
    }

    private fun storeSelfie() {
        // Example: on API 28 without the permission, Dexter asks first; on API 29 or above, or
        // once granted, storeImage runs at once.
        if (shouldRequestStoragePermission())
            requestStoragePermission()
        else
            viewModel.storeImage(getLocalImagePath())
    }

    private fun requestStoragePermission() {
        // The composite passes each result both to StoragePermissionListener, which stores on
        // grant, and to the explanatory dialog.
        Dexter.withContext(activity)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(CompositePermissionListener(StoragePermissionListener(), createPermissionDialog())).check()
    }

    private fun createPermissionDialog(): PermissionDialog? {
        val context = context ?: return null
        // Read once when the dialog is built, so the button label and its action always agree.
        val isDenialPermanent = isPermissionPermanentlyDenied()
        val builder =
            PermissionDialog.Builder.create(context)
                .message(R.string.dialog_camera_permission_info_generic_storage)
                .negativeButton(R.string.close)
                .negativeButton { dialog, _ -> dialog.dismiss() }

        // When the rationale check is true, the system will still prompt, so the button asks
        // again; otherwise the button opens the app's settings page.
        val resource = if (isDenialPermanent) R.string.allow else R.string.settings_title
        return builder.positiveButton(resource).positiveButton { dialog, _ ->
            if (isDenialPermanent) requestStoragePermission() else openAppSettings()
            dialog.dismiss()
        }.build()
    }

    // True when the permission rationale should be shown, i.e. the system still lets the app ask again.
    private fun isPermissionPermanentlyDenied(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity as AppCompatActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun shouldRequestStoragePermission(): Boolean {
        // At Q and above the write permission is never requested here.
        return isPreAndroidQ() && isStoragePermissionDenied()
    }

    private fun isStoragePermissionDenied(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
    }

    private fun isPreAndroidQ(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    }

    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A "package" URI with this app's package name makes the settings intent open this app's
        // details page.
        val uri = Uri.fromParts("package", activity?.packageName, null)
        intent.data = uri
        activity?.startActivity(intent)
    }

    private fun shareSelfie() {
        val imageFile = File(getLocalImagePath())
        // The authority must match a FileProvider declared in the manifest; getUriForFile throws
        // IllegalArgumentException if the file is outside that provider's configured paths.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "${context?.packageName}.fileprovider",
            imageFile
        )

        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // Lets the app picked in the chooser read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.type = "image/jpg"

        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.beauty_mirror_share_selfie_title)
            )
        )
    }

    private fun showDiscardDialog() {
        val dialog = DialogFactory.createOptionsDialog(
            requireContext(),
            R.string.beauty_mirror_discard_selfie_dialog_title,
            R.string.beauty_mirror_selfie_dialog_message,
            R.string.beauty_mirror_abort_selfie, R.string.beauty_mirror_discard_selfie,
            { di: DialogInterface, which: Int ->
                onDiscardConfirmed(di, which)
            }
        )
        dialog.show(parentFragmentManager, "")
    }

    private fun onDiscardConfirmed(di: DialogInterface, which: Int) {
        di.dismiss()
        // Only the positive button discards; any other button just closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Set before the back press so that when it reaches this fragment's onBackPressed, the
            // guard fails and the dialog is not shown a second time.
            discarded = true
            activity?.onBackPressed()
        }
    }

    private fun showErrorDialog(data: ErrorMapper) {
        context?.let {
            createErrorDialogWithListener(
                context = it, requestError = data,
                onClickListener = DialogInterface.OnClickListener { dialog, _ ->
                    onErrorDialogDismissed(
                        dialog
                    )
                }).show()
        }
    }

    private fun onErrorDialogDismissed(dialog: DialogInterface) {
        dialog.dismiss()
        // Any click on the error dialog closes it and leaves the screen.
        activity?.onBackPressed()
    }

    override fun onBackPressed(): Boolean {
        // Example: not saved, not failed and not discarded shows the dialog and returns true;
        // after a successful save it returns false.
        if (!discarded && !isSaved && !isProcessing) {
            showDiscardDialog()
            return true
        }
        return false
    }

    /**
     * Sets the title on every start; the cast throws if the host is not an AppCompatActivity.
     */
    override fun onStart() {
        super.onStart()

        (activity as AppCompatActivity).supportActionBar?.setTitle(R.string.beauty_mirror_your_look)
    }

    private fun onHandleClickEvent(
        clickEvent:
        Consumable<SeldaRoVM.Action>?
    ) {
        clickEvent?.getContentIfNotHandled()?.let { data ->
            when (data) {
                // Each action is handled only when getContentIfNotHandled returns it.
                SeldaRoVM.Action.STORE_SELFIE -> storeSelfie()
                SeldaRoVM.Action.SHARE_SELFIE -> shareSelfie()
            }
        }
    }

    /**
     * Handles only the grant; a denial does nothing here and is left to the dialog in the
     * composite.
     */
    inner class StoragePermissionListener : BasePermissionListener() {
        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
            viewModel.storeImage(getLocalImagePath())
        }

        override fun onPermissionDenied(response: PermissionDeniedResponse?) {}
    }
}
