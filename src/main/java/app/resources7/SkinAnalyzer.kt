/*
 * Wraps an asynchronous skin-analysis SDK and turns its callbacks into one observable
 * AnalysisState. The calls must come in order. initSdk configures and starts the SDK, then creates
 * a SkinCare instance. Once stored, that instance sets the state to Completed and forwards camera
 * quality checks. Only after that may camera frames or images be sent. setImage hands the image to
 * the SDK, waits for the skin type, then combines one report list and four bitmaps, each from a
 * single-value callback flow, into a SkinResult. Every state write is launched on the shared
 * scope.
 */
package app.resources7

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import app.prefs.AppLogger
import com.renvivel.syvera.CameraFrame
import com.renvivel.syvera.Configuration
import com.renvivel.syvera.DebugMode
import com.renvivel.syvera.Functionality
import com.renvivel.syvera.SyveRa
import com.renvivel.syvera.SylaRexData
import com.renvivel.syvera.SkinCare
import com.renvivel.syvera.SkinType
import com.renvivel.syvera.SkinTypeAnalysisData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import skin.analysis.SkinConcern
import skin.analysis.toConcernResult
import skin.analysis.SkinConcernResultModel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// 一个用于皮肤分析的类，内部封装了SkinCare SDK的功能
class SkinAnalyzer(private val context: Context, private val scope: CoroutineScope) {

    // 延迟初始化的SkinCare实例，用于执行皮肤检测
    lateinit var skinCare: SkinCare

    // 使用MutableStateFlow管理皮肤检测过程中的状态
    private val state: MutableStateFlow<AnalysisState?> = MutableStateFlow(null)

    // 外部可以订阅这个StateFlow来获取当前的皮肤检测状态
    val stateFlow: StateFlow<AnalysisState?> = state.asStateFlow()

    /* API HELPER */

    /**
     * 设置要分析的图片，并开启协程进行分析
     * @param image 图片
     */
    fun setImage(image: Bitmap) {
        // 异常处理器
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            AppLogger.reportError("SylaRex", "Analysing image failed", throwable)
            // Runs for any exception in the analysis coroutine, including the "Skin concern not
            // found" throws and errors closed into the combined flows. The state then becomes
            // SdkError for the ANALYZATION stage.
            scope.launch { state.value = AnalysisState.SdkError(AnalysisStage.ANALYZATION) }
        }

        skinCare.setImage(image, object : SkinCare.SetImageCallback {
            override fun onFailure(throwable: Throwable) {

                // 处理设置图片失败的情况
                Log.e("SylaRex", "SkinCare set image failed.", throwable)
                // A rejected image returns the state to Idle rather than an error, so observers
                // see no SdkError in this case.
                scope.launch { state.value = AnalysisState.Idle }
            }

            override fun onSuccess() {

                // 图片设置成功，开始分析
                Log.d("SylaRex", "SkinCare set image succeeded.")
                // Analysis starts only after the SDK accepts the image; the handler is attached to
                // this launch so that failures from every source below reach it.
                scope.launch(exceptionHandler) {
                    // callbackFlow is cold: building it makes no SDK call, and the reports request
                    // is sent only when combine collects it.
                    val reportsFlow = getReportsFlow()
                    // Suspends first, so the skin types are requested and awaited before combine
                    // starts the report and image requests.
                    val skinType = fetchSkinType()
                    // 获取皮肤类型图片、各种检测结果，并合并结果
                    combine(
                        reportsFlow,
                        getSkinTypeImageFlow(),
                        analyzeImages(SkinConcern.hydrationConcerns()),
                        analyzeImages(SkinConcern.oilinessConcerns()),
                        analyzeImages(SkinConcern.wrinklesConcerns())
                    ) { reports, mainBitmap, hydrationBitmap, oilinessBitmap, wrinklesBitmap ->
                        val hydration = reports
                            .find {
                                // Each of the three concerns must be in the mapped reports, or the
                                // throw ends the analysis through the handler. A match is copied
                                // with the bitmap of its concern group.
                                it.skinConcernType == SkinConcern.HYDRATION
                            }?.copy(bitmap = hydrationBitmap)
                            ?: throw Exception("Skin concern not found. Check what getReports() returns")

                        val oiliness = reports
                            .find {
                                it.skinConcernType == SkinConcern.OILINESS
                            }?.copy(bitmap = oilinessBitmap)
                            ?: throw Exception("Skin concern not found. Check what getReports() returns")

                        val wrinkles = reports
                            .find {
                                it.skinConcernType == SkinConcern.WRINKLES
                            }?.copy(bitmap = wrinklesBitmap)
                            ?: throw Exception("Skin concern not found. Check what getReports() returns")

                        // Each source emits at most once and then closes, so this transform runs
                        // once, after all five have emitted. Sorting is by score, highest first:
                        // hydration 40, oiliness 75 and wrinkles 60 give the order oiliness,
                        // wrinkles, hydration.
                        AnalysisState.SkinResult(
                            mainBitmap,
                            listOf(
                                hydration,
                                oiliness,
                                wrinkles
                            ).sortedByDescending { it.score }
                        )
                    }.collect { result ->
                        val skinResult = result.copy(skinType = skinType)
                        // The skin type fetched earlier is added by copy, since the combine
                        // transform does not receive it.
                        scope.launch { state.value = skinResult }
                    }
                }
            }
        })
    }

    /**
     * 将字符串转换为SkinConcern枚举
     * @return 对应的SkinConcern枚举
     */
    fun String?.toConcern(): SkinConcern =
        when (this) {
            // Matches the raw feature string against each concern's value; a string matching none
            // of the three values throws.
            SkinConcern.OILINESS.value -> {
                SkinConcern.OILINESS
            }

            SkinConcern.WRINKLES.value -> {
                SkinConcern.WRINKLES
            }

            SkinConcern.HYDRATION.value -> {
                SkinConcern.HYDRATION
            }

            else -> throw Exception("Unknown concern")
        }

    /**
     * 分析图片并返回结果的Flow
     * @param concerns 需要检测的皮肤问题列表
     * @return 分析结果的Flow
     */
    private fun analyzeImages(concerns: List<SkinConcern>): Flow<Bitmap?> = callbackFlow {
        // Waits 100 ms after collection starts before requesting the image.
        delay(100)
        // One request covers the whole concern group and yields a single bitmap.
        skinCare.getAnalyzedImage(concerns.map { it.value }, object : SkinCare.GetAnalyzedImageCallback {
            override fun onFailure(throwable: Throwable) {
                // 处理获取分析图片失败的情况
                Log.d("###", "getAnalyzedImage failed: $throwable")
                // Closing with the error makes the flow fail, which fails the combine in setImage.
                close(throwable)
            }

            override fun onSuccess(bitmap: Bitmap) {

                // 成功获取分析图片，发送结果
                scope.launch {
                    // The callback cannot suspend, so send runs in a coroutine on the scope;
                    // closing right after sending ends the flow after exactly one value.
                    yield()
                    send(bitmap)
                    close()
                }
            }
        })

        // Keeps the producer open until a callback calls close; callbackFlow requires this,
        // because the block would otherwise return before the SDK answers.
        awaitClose()
    }

    /** 获取皮肤报告 */
    private fun getReportsFlow(): Flow<List<SkinConcernResultModel>> = callbackFlow {
        // Requests reports for every concern in SkinConcern.allConcerns at once.
        skinCare.getReports(SkinConcern.allConcerns().map { it.value }, object : SkinCare.GetReportsCallback {

            override fun onFailure(throwable: Throwable) {
                // 处理获取报告失败的情况
                Log.e("###", "SkinCare get reports failed.", throwable)
                close(throwable)
            }

            override fun onSuccess(reports: MutableList<SylaRexData>) {

                // 成功获取报告，处理并发送结果
                Log.d("###", "SkinCare get reports succeeded: $reports")
                // Null entries are dropped and a null list becomes empty; an empty result later
                // makes the concern lookup in setImage throw.
                val mappedResults = reports?.mapNotNull { data ->
                    data?.let { it.feature.toConcern().toConcernResult(it.score) }
                }.orEmpty()

                scope.launch {
                    send(mappedResults)
                    close()
                }
            }
        })

        awaitClose()
    }

    /** 获取皮肤类型 */
    private suspend fun fetchSkinType(): SkinType = suspendCancellableCoroutine { cont ->
        skinCare.getSkinTypes(object : SkinCare.GetSkinTypesCallback {
            override fun onFailure(throwable: Throwable) {
                // 处理获取皮肤类型失败的情况
                if (throwable == null) return
                // The failure resumes the waiting coroutine with an exception, so it surfaces in
                // setImage's coroutine and is caught by its handler.
                cont.resumeWithException(throwable)
            }

            override fun onSuccess(result: MutableList<SkinTypeAnalysisData>) {
                // An empty or null list, or a null skinType, gives
                // SkinType.UNKNOWN.
                val skinTypeAnalysisData = result?.firstOrNull()
                val skinType = skinTypeAnalysisData?.skinType

                // 成功获取皮肤类型，发送结果
                scope.launch {
                    // Resumption is moved onto the scope rather than made directly from the SDK
                    // callback.
                    cont.resume(skinType ?: SkinType.UNKNOWN)
                }
            }
        })
    }

    /** 获取皮肤类型图片的Flow */
    private fun getSkinTypeImageFlow(): Flow<Bitmap?> = callbackFlow {
        // Uses the same single-shot pattern as analyzeImages, without the delay; its bitmap
        // becomes the main image of the SkinResult.
        skinCare.getSkinTypeAnalyzedImage(object : SkinCare.GetSkinTypeAnalyzedImageCallback {
            override fun onFailure(throwable: Throwable) {

                // 处理获取皮肤类型图片失败的情况
                Log.d("###", "getSkinTypeAnalyzedImage failed: $throwable")
                close(throwable)
            }

            override fun onSuccess(bitmap: Bitmap) {

                // 成功获取皮肤类型图片，发送结果
                scope.launch {
                    yield()
                    send(bitmap)
                    close()
                }
            }
        })

        awaitClose()
    }

    /* INITIALISATION */

    /**
     * 当SDK未初始化时调用，处理初始化失败的情况
     *
     * @param throwable 抛出的异常信息
     */
    private fun onNotInitialized(throwable: Throwable) {

        // 处理SDK未初始化的情况
        scope.launch {
            // Both an init failure and a SkinCare creation failure end here, in SdkError for the
            // INITIALISATION stage.
            state.value = AnalysisState.SdkError(AnalysisStage.INITIALISATION)
        }
        Log.d("###", "SyveRaNotInitializedException called with: $throwable")
    }

    /** 初始化SDK */
    fun initSdk() {
        // 配置SDK
        SyveRa.setDebugMode(
            DebugMode.builder()
                .enableLogcat(Log.VERBOSE)
                .build()
        )

        // The SDK loads its model files from the assets folder "model".
        val configuration = Configuration.builder()
            .setModelPath(SyveRa.ModelPath.assets("model"))
            .build()

        // 初始化SDK
        SyveRa.init(context, configuration, object : SyveRa.InitialCallback {
            override fun onFailure(throwable: Throwable, preloadErrors: Map<String, Throwable>) {

                // 处理SDK初始化失败的情况
                AppLogger.reportError("SylaRex", "SDK init failed. preload error=$preloadErrors", throwable)
                onNotInitialized(throwable)
            }

            override fun onInitialized(
                availableFunctionalities: Set<Functionality>,
                preloadErrors: Map<String, Throwable>
            ) {
                Log.d("SylaRex", "SDK initialized. preload error=$preloadErrors")
                // Locale and country are set only after a successful init, before the SkinCare
                // instance is created.
                SyveRa.setLocaleCode("de_DE")
                SyveRa.setCountryCode("DE")
                // 初始化成功后，创建SkinCare实例
                createSkinCare()
            }
        })
    }

    /**
     * 当相机打开时调用，通知skinCare相机已打开并设置预览尺寸
     *
     * @param previewSize 相机预览的尺寸
     */
    fun notifyCameraOpened(previewSize: Size) {
        // skinCare is lateinit: calling this before createSkinCare succeeds throws
        // UninitializedPropertyAccessException, and the same holds for sendCameraFrame and
        // setImage.
        skinCare.onCameraOpened(
            true,
            0,
            previewSize.width,
            previewSize.height
        )
    }

    /**
     * 发送相机帧到skinCare进行处理
     *
     * @param cameraFrame 相机帧数据
     */
    fun sendCameraFrame(cameraFrame: CameraFrame) {
        // Frames are passed straight to the SDK; quality results come back through the callback
        // registered in createSkinCare.
        skinCare.sendCameraBuffer(cameraFrame)
    }

    /** 创建SkinCare实例 */
    private fun createSkinCare() {
        // Creation is asynchronous; skinCare stays unset until onSuccess runs.
        SkinCare.create(object : SkinCare.CreateCallback {
            override fun onFailure(throwable: Throwable) {

                // 处理SkinCare创建失败的情况
                AppLogger.reportError("SylaRex", "SkinCare create failed.", throwable)
                onNotInitialized(throwable)
            }

            override fun onSuccess(skinCare: SkinCare) {

                // 成功创建SkinCare实例，设置质量检查结果的监听器
                Log.d("SylaRex", "SkinCare created.")
                // Only the first successful creation is stored. A later success, for example from
                // calling initSdk again, is ignored, so Completed is not emitted twice and the
                // quality callback is registered once.
                if(!this@SkinAnalyzer::skinCare.isInitialized) {
                    this@SkinAnalyzer.skinCare = skinCare
                    // Completed marks the SDK as ready for camera frames and images.
                    scope.launch { state.value = AnalysisState.Completed }
                    // Each quality check replaces the current state, including an earlier
                    // SkinResult, because the state holds only one value.
                    this@SkinAnalyzer.skinCare.setSylaRexCallback { check ->
                        scope.launch { state.value = AnalysisState.QualityCheck(check) }
                    }
                }
            }
        })
    }

    companion object
}
