/*
 * Shows a CameraX preview inside Compose and feeds analyzed camera frames to a view model. The
 * AndroidView factory builds the PreviewView plus preview and analysis use cases aimed at a 9:16
 * size derived from the screen width. A coroutine then binds them, with an image capture use case,
 * to the lifecycle and records the preview resolution CameraX attached. Each analyzed frame passes
 * through FrameAnalyzer to recOnFrame, which waits until that resolution is known and then, while
 * the composable is active, sends a CameraFrame and a FrameInfo to the view model on the main
 * thread. The ready flag starts true and is cleared after the first forwarded frame.
 */
package skincare.ui.components

import android.content.Context
import android.util.Log
import android.util.Size
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import camera.frames.FrameAnalyzer
import com.renvivel.syvera.CameraFrame
import frame.FrameInfo
import frame.SylaRexViewModel
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import androidx.compose.ui.unit.dp

@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    isActive: Boolean,
    viewModel: SylaRexViewModel,
    scaleType: PreviewView.ScaleType = PreviewView.ScaleType.FILL_CENTER,
    cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val density = androidx.compose.ui.platform.LocalDensity.current
    // Converts the screen width from dp to whole pixels, e.g. 360 dp at density 3.0 gives 1080 px.
    val widthPx = with(density) { screenWidthDp.dp.roundToPx() }
    
    // Ensure proper aspect ratio 9:16
    val width = widthPx
    // Integer division runs before the multiply, so the result is a multiple of 16: 1080 px gives
    // 1080 / 9 * 16 = 1920, while 1000 px gives 111 * 16 = 1776.
    val height = (widthPx / 9 * 16)

    // Actual preview resolution, filled in once the use cases are bound
    var previewWidth = 0
    // Both stay 0 until binding succeeds. They are plain locals captured by the factory's
    // closures, so writing them causes no recomposition, and a 0 makes recOnFrame drop every
    // frame.
    var previewHeight = 0
    
    // Coroutines launched here are tied to this composable and are cancelled when it leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // The factory runs only once, so its frame callback reads this remembered state object, not
    // the isActive parameter, to see the value from the newest composition.
    val activeState = remember { mutableStateOf(false) }
    var isActiveState by activeState
    // Starts true and is cleared after the first forwarded frame. Being saveable, it keeps its
    // value across activity recreation, and nothing here sets it back to true.
    val readyForInfer = rememberSaveable { mutableStateOf(true) }

    // Reassigned on every recomposition, pushing the latest isActive into the state that the
    // callback reads.
    isActiveState = isActive
    
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            modifier = modifier,
            factory = { currentContext: Context ->
                PreviewView(currentContext).apply {
                    // Here this.scaleType is the view's property and the right-hand scaleType is
                    // the composable parameter of the same name.
                    this.scaleType = scaleType
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }.also { previewView ->
                    // Configure preview and analysis use cases
                    val preview = Preview.Builder()
                        .setTargetResolution(Size(width, height))
                        .build()
                        .also {
                            it.setSurfaceProvider(previewView.surfaceProvider)
                        }

                    // Forwards analyzed frames to the view model once the preview size is known
                    fun recOnFrame(frameData: ByteArray, rotation: Int) {
                        // Frames that arrive before the resolution is recorded, or after binding
                        // failed or reported no resolution, are dropped.
                        if (previewWidth == 0 || previewHeight == 0) return
                        
                        coroutineScope.launch(Dispatchers.Main) {
                            // The flag is read when the coroutine runs, so a frame queued just
                            // before deactivation is discarded.
                            if (isActiveState) {
                                val cameraFrame = CameraFrame(
                                    frameData, 
                                    previewWidth, 
                                    previewHeight, 
                                    readyForInfer.value
                                )
                                viewModel.onCameraFrame(cameraFrame)
                                val frameInfo = FrameInfo(
                                    frameData, 
                                    previewWidth, 
                                    previewHeight, 
                                    rotation
                                )
                                viewModel.onFrameInfo(frameInfo)
                                // Cleared only after both objects are sent, so the first frame
                                // forwarded while active is the one that carries true.
                                readyForInfer.value = false
                            }
                        }
                    }

                    // Keep-only-latest drops older frames while one is still being analyzed, so
                    // the analyzer never builds a backlog.
                    val analyzer = ImageAnalysis.Builder()
                        .setTargetResolution(Size(width, height))
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()
                        .apply {
                            // Analysis runs on the context's main executor, the same thread that
                            // launches the forwarding coroutines.
                            setAnalyzer(
                                currentContext.getExecutor(),
                                FrameAnalyzer { byteArray, rotation ->
                                    recOnFrame(byteArray, rotation)
                                }
                            )
                        }

                    // Bind use cases to camera
                    coroutineScope.launch {
                        // Suspends until the process-wide provider is ready; its listener resumes
                        // on the main executor.
                        val cameraProvider = awaitCameraProvider(currentContext)

                        // Configure ImageCapture with same resolution target
                        val imageCapture = ImageCapture.Builder()
                            .setTargetResolution(Size(width, height))
                            .build()

                        try {
                            // Unbind all use cases before binding
                            cameraProvider.unbindAll()

                            // Binding starts and stops the camera with the lifecycle owner's
                            // state, serving all three use cases from the selected camera.
                            cameraProvider.bindToLifecycle(
                                lifecycleOwner,
                                cameraSelector,
                                preview,
                                analyzer,
                                imageCapture
                            )

                            // The resolution CameraX chose may differ from the 9:16 target. A null
                            // result leaves both sizes at 0 and keeps frames blocked.
                            val resolution = preview.attachedSurfaceResolution
                            previewWidth = resolution?.width ?: 0
                            previewHeight = resolution?.height ?: 0

                            // Report the preview resolution to the view model on the main thread
                            withContext(Dispatchers.Main) {
                                // The view model is sent the resolution CameraX picked, which is
                                // 0x0 when none was reported.
                                viewModel.setPreviewSize(Size(previewWidth, previewHeight))
                            }
                        } catch (exc: Exception) {
                            // A failure is only logged. If it happens before the sizes are set,
                            // they stay 0 and no frames are forwarded.
                            Log.e("CameraPreview", "Use case binding failed", exc)
                        }
                    }
                }
            }
        )
    }
}

/**
 * Turns the provider's ListenableFuture into a suspend call. future.get() does not block here,
 * because the listener fires only after the future completes.
 */
private suspend fun awaitCameraProvider(context: Context): ProcessCameraProvider =
    suspendCoroutine { continuation ->
        ProcessCameraProvider.getInstance(context).also { future ->
            future.addListener({
                continuation.resume(future.get())
            }, context.getExecutor())
        }
    }

// Executor that runs on the main thread of this context
fun Context.getExecutor(): Executor {
    // Used as the executor for both frame analysis and the provider listener, so both run on the
    // main thread.
    return ContextCompat.getMainExecutor(this)
}
