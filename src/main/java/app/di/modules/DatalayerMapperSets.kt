package app.di.modules

import app.analytics.AddToCartEventMapper
import app.analytics.PageViewEventMapper
import app.analytics.WishlistEventMapper
import app.inbox5.InboxMessagePageTracking
import app.inbox5.InboxPageTracking
import android.content.Context
import android.content.res.Resources
import app.lifecycle.ParamsMapper
import app.sylarex.pages.CameraConditionsTracker
import app.sylarex.pages.DefaultPageTracker
import app.sylarex.pages.EmptyPageTracker
import app.sylarex.pages.FrontalStep1Tracker
import app.sylarex.pages.LeftStep2Tracker
import app.sylarex.pages.NullPageTracker
import app.sylarex.pages.SylaRexErrorTracker
import app.sylarex.pages.SkinConcernDetailTracker
import app.sylarex.pages.SkinResultsOverviewPageTracker
import app.sylarex.pages.SkinRightStep3PageTracker
import app.sylarex.pages.SkinSuccessPageTracker
import app.sylarex.pages.SkinTutorialPageTracker
import app.tracking.InteractionTrackMapper
import app.tracking.PageTrackMapper
import app.tracking2.InteractionEventMapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ElementsIntoSet
import ixvinor.PushOpenEventMapper

/**
 * Collects the mappers that turn events and pages into their analytics datalayer
 * representation.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatalayerMapperSets {

	/**
	 * Gathers every datalayer mapper into one set of the common ParamsMapper type, so callers can
	 * iterate them without knowing each concrete kind.
	 */
	@Provides
	@ElementsIntoSet
	fun createDatalayerMappers(
		seldaRoPageViewDatalayerMapper: PageViewEventMapper,
		addedItemToCartEventDatalayerMapper: AddToCartEventMapper,
		pushDatalayerMapper: PushOpenEventMapper,
		sylaRexConcernDetailPageDatalayerMapper: SkinConcernDetailTracker,
		sylaRexResultOverviewPageDatalayerMapper: SkinResultsOverviewPageTracker,
		sylaRexTutorialPageDatalayerMapper: SkinTutorialPageTracker,
		sylaRexBeforeStartPagePageDatalayerMapper: CameraConditionsTracker,
		sylaRexFrontalStep1PageDatalayerMapper: FrontalStep1Tracker,
		sylaRexLeftStep2PageDatalayerMapper: LeftStep2Tracker,
		sylaRexRightStep3PageDatalayerMapper: SkinRightStep3PageTracker,
		sylaRexSuccessPageDatalayerMapper: SkinSuccessPageTracker,
		sylaRexErrorPageDatalayerMapper: SylaRexErrorTracker,
		requestCameraPermissionLayerDatalayerMapper: EmptyPageTracker,
		cameraPermissionPageDatalayerMapper: DefaultPageTracker,
		sylaRexSuccessLayerDatalayerMapper: NullPageTracker,
		productScannerPageViewMapper: PageTrackMapper,
		productScannerEventMapper: InteractionTrackMapper,
		interactWithWishlistEventDatalayerMapper: WishlistEventMapper,
        messageOverviewDatalayerMapper: InboxPageTracking,
        messageDetailDatalayerMapper: InboxMessagePageTracking,
        tabBarInteractionEventDataLayerMapper: InteractionEventMapper,
    ): Set<@JvmSuppressWildcards ParamsMapper> =
		setOf(
			seldaRoPageViewDatalayerMapper,
			addedItemToCartEventDatalayerMapper,
			pushDatalayerMapper,
			sylaRexConcernDetailPageDatalayerMapper,
			sylaRexResultOverviewPageDatalayerMapper,
			sylaRexTutorialPageDatalayerMapper,
			sylaRexBeforeStartPagePageDatalayerMapper,
			sylaRexFrontalStep1PageDatalayerMapper,
			sylaRexLeftStep2PageDatalayerMapper,
			sylaRexRightStep3PageDatalayerMapper,
			sylaRexSuccessPageDatalayerMapper,
			sylaRexErrorPageDatalayerMapper,
			requestCameraPermissionLayerDatalayerMapper,
			cameraPermissionPageDatalayerMapper,
			sylaRexSuccessLayerDatalayerMapper,
			productScannerPageViewMapper,
			productScannerEventMapper,
			interactWithWishlistEventDatalayerMapper,
            messageOverviewDatalayerMapper,
            messageDetailDatalayerMapper,
            tabBarInteractionEventDataLayerMapper,
        )

	/** The add-to-cart mapper's button label comes from the app's resources. */
	@Provides
	fun provideResources(@ApplicationContext context: Context): Resources = context.resources
}
