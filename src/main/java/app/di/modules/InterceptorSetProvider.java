package app.di.modules;

import app.tracking.InteractionTrackMapper;
import app.tracking.PageTrackMapper;
import app.sylarex.pages.CameraConditionsTracker;
import app.sylarex.pages.DefaultPageTracker;
import app.sylarex.pages.EmptyPageTracker;
import app.sylarex.pages.FrontalStep1Tracker;
import app.sylarex.pages.LeftStep2Tracker;
import app.sylarex.pages.NullPageTracker;
import app.sylarex.pages.SylaRexErrorTracker;
import app.sylarex.pages.SkinConcernDetailTracker;
import app.sylarex.pages.SkinResultsOverviewPageTracker;
import app.sylarex.pages.SkinRightStep3PageTracker;
import app.sylarex.pages.SkinSuccessPageTracker;
import app.sylarex.pages.SkinTutorialPageTracker;
import app.inbox5.InboxMessagePageTracking;
import app.inbox5.InboxPageTracking;
import app.tracking2.InteractionEventMapper;
import app.analytics.AddToCartEventMapper;
import app.analytics.PageViewEventMapper;
import app.analytics.WishlistEventMapper;
import ixvinor.PushOpenEventMapper;

import java.util.Set;

/**
 * Provides the set of datalayer mappers and page trackers built by DatalayerMapperSets. Every
 * dependency is passed through to DatalayerMapperSets.createDatalayerMappers in the same order it
 * is declared here, so adding or reordering a parameter means changing both signatures together.
 * The scanner's page and interaction mappers are forwarded in that order. The return
 * type is a raw Set, so element types are not checked at compile time, and callers must cast the
 * members themselves. The built set passes through k20.b_2.c before it is returned.
 */
public abstract class InterceptorSetProvider implements m20.a_2 {
  public static Set provideInterceptors(PageViewEventMapper pageViewEventMapper,
      AddToCartEventMapper addToCartEventMapper,
      PushOpenEventMapper pushOpenEventMapper, SkinConcernDetailTracker skinConcernDetailTracker,
      SkinResultsOverviewPageTracker skinResultsOverviewPageTracker,
      SkinTutorialPageTracker skinTutorialPageTracker,
      CameraConditionsTracker cameraConditionsTracker, FrontalStep1Tracker frontalStep1Tracker,
      LeftStep2Tracker leftStep2Tracker, SkinRightStep3PageTracker skinRightStep3PageTracker,
      SkinSuccessPageTracker skinSuccessPageTracker,
      SylaRexErrorTracker sylaRexErrorTracker, EmptyPageTracker emptyPageTracker,
      DefaultPageTracker defaultPageTracker, NullPageTracker nullPageTracker,
      PageTrackMapper pageTrackMapper, InteractionTrackMapper interactionTrackMapper,
      WishlistEventMapper wishlistEventMapper,
      InboxPageTracking inboxPageTracking, InboxMessagePageTracking inboxMessagePageTracking,
      InteractionEventMapper interactionEventMapper) {
    return (Set) k20.b_2.c(DatalayerMapperSets.INSTANCE.createDatalayerMappers(pageViewEventMapper, addToCartEventMapper, pushOpenEventMapper, skinConcernDetailTracker, skinResultsOverviewPageTracker, skinTutorialPageTracker, cameraConditionsTracker, frontalStep1Tracker, leftStep2Tracker, skinRightStep3PageTracker, skinSuccessPageTracker, sylaRexErrorTracker, emptyPageTracker, defaultPageTracker, nullPageTracker, pageTrackMapper, interactionTrackMapper, wishlistEventMapper, inboxPageTracking, inboxMessagePageTracking, interactionEventMapper));
  }
}
