/*
 * Application base class that injects its own members in onCreate from a component object. The
 * component field is created with a callback whose get() builds an AppComponent with an i20.a_2
 * module made from this application. injectMembers takes the object from f(), casts it to
 * AppInjector and injects at most once.
 */
package app.resources10;

import app.core.BaseApplication;
import com.talsarex.main.DouglasApplication;

public abstract class InjectableActivityBase extends BaseApplication implements j20.b_2 {

	public final h20.d_2 component = new h20.d_2(new h20.e_2() {
		@Override
		public Object get() {
			return AppComponent.builder().module(new i20.a_2(InjectableActivityBase.this)).build();
		}
	});

	public boolean injected = false;

	public final h20.d_2 getComponent() {
		return component;
	}

	/**
	 * The injected flag is set before inject runs, so any later or re-entrant call returns without
	 * injecting again.
	 */
	public void injectMembers() {
		if (!injected) {
			injected = true;
			((AppInjector) f()).inject(((DouglasApplication) j20.d_2.a(this)));
		}
	}

	/**
	 * The object returned here must implement AppInjector, or the cast in injectMembers throws
	 * ClassCastException.
	 */
	@Override
	public final Object f() {
		return getComponent().f();
	}

    @Override
    public void onCreate() {
        // Members are injected before the base class runs its own setup.
        injectMembers();
        super.onCreate();
    }
}
