/*
 * Defines what an object that hands out the app's shared services must provide, plus one
 * process-wide slot where such an object is registered and later read back. Callers store the
 * container with HOLDER.setInstance and read it with HOLDER.getInstance, or through
 * DependencyContainerKt, which fails while the slot is empty. Several return types repeat across
 * accessors; for example, three accessors return ValueHolder and two return AnalyticsRepository.
 */
package app.container;

import app.component.ComponentHolder;
import app.event.buffer.MetricsTracker;
import app.lifecycle2.AnalyticsRepository;
import app.logging2.TrackingSink;
import app.store.ValueHolder;

import app.account.OrderRepository;
import app.account.UserRepository;
import app.basket.BasketRepository;
import app.featureflags.FeatureFlags;
import app.location.LocationProvider;
import app.offers.OffersRepository;
import app.product.ProductRepository;
import app.product.Settings;
import app.shop.BeautyRepository;
import app.shop.CartRepository;
import app.shop.NetworkClient;
import app.skinfeature.SylaRexFeature;
import app.telemetry.Telemetry;
import app.contact.EventListener;
import app.events.EventRegistry;
import requests.Route;

public interface DependencyContainer extends ComponentHolder {
    AnalyticsRepository getNotificationManager();

    Settings getSettings();

    LocationProvider getSessionManager();

    AnalyticsRepository getLogger();

    TrackingSink getMetricsTracker();

    TrackingSink getTrackingSink();

    ProductRepository getAppConfig();

    ProductRepository getProductSource();

    FeatureFlags getImageLoader();

    NetworkClient getNetworkClient();

    SylaRexFeature getRemoteConfig();

    Class getContainerClass();

    Telemetry getTelemetry();

    BeautyRepository getClock();

    UserRepository getReviewRepository();

    ValueHolder getPreferencesStore();

    ValueHolder getValueStore();

    ValueHolder getStateStore();

    OffersRepository getBeautyRepository();

    BasketRepository getProductRepository();

    BasketRepository getBasketSource();

    OrderRepository getBasketRepository();

    UserRepository getOrderRepository();

    CartRepository getUserRepository();

    CartRepository getCartRepository();

    MetricsTracker getFeatureFlags();

    EventListener activeListener();

    EventListener inactiveListener();

    EventRegistry audioEvents();

    EventRegistry nonAudioEvents();

    Route getOnPrimaryNavigation();

    Route getOnDefaultNavigation();
    final class DependencyContainerHolder{
        /**
         * Static, so every holder object shares this one value. It stays null until setInstance
         * runs, and requireDependencyContainer throws while it is null.
         */
        public static DependencyContainer instance=null;
        public static final DependencyContainerHolder INSTANCE = new DependencyContainerHolder();

        public final DependencyContainer getInstance() {
            return instance;
        }

        /**
         * Overwrites any earlier container without a check. Passing null returns the slot to its
         * unset state, after which isDependencyContainerReady reports false.
         */
        public final void setInstance(DependencyContainer dependencyContainer) {
            instance = dependencyContainer;
        }
    }
     /**
      * Interface fields are implicitly public, static and final, so HOLDER always refers to the
      * single INSTANCE created above.
      */
     DependencyContainerHolder HOLDER=DependencyContainerHolder.INSTANCE;
}
