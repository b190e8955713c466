/*
 * Base activity that gives an InStoreDetectionDevActivity its dependencies exactly once. The
 * constructor passes a ContextReadyListener to Z, and when that listener fires, inject casts the
 * lazily built component and calls injectActivity. The component comes from a ComponentManagerRef
 * that is created on the first request under a lock. The ViewModel factory from the superclass is
 * wrapped by ViewModelFactoryHelper.
 */
package com.talsarex.main.ui.settings.debug;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import common.BaseActivity;

import components.ComponentManagerRef;

import contextevents.ContextReadyListener;

import injection.Casts;
import injection.ComponentHolder;

import viewmodels.ViewModelFactoryHelper;

public abstract class InStoreDetectionDevHiltBase extends BaseActivity implements ComponentHolder {
    /**
     * It is volatile so that the unlocked null check in getComponentManager sees a reference that
     * was fully published by another thread.
     */
    public volatile ComponentManagerRef componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public InStoreDetectionDevHiltBase() {
        registerInjector();
    }

    private void registerInjector() {
        Z(new ContextReadyListener() {
            @Override
            public void onContextReady(Context context) {
                InStoreDetectionDevHiltBase.this.inject();
            }
        });
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final ComponentManagerRef getComponentManager() {
        // The first check avoids taking the lock once the manager exists, and the second check,
        // made under the lock, stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden to return a different component
     * manager.
     */
    public ComponentManagerRef createComponentManager() {
        return new ComponentManagerRef(this);
    }

    /**
     * The component must implement InStoreDetectionDevActivityComponent and this object must be an
     * InStoreDetectionDevActivity, because both are cast.
     */
    public void inject() {
        if (!injected) {
            // The flag is set before injectActivity runs, so a repeated or reentrant call returns
            // at once, even if that injection did not finish.
            injected = true;
            ((InStoreDetectionDevActivityComponent) getComponent()).injectActivity(
                    (InStoreDetectionDevActivity) Casts.cast(this));
        }
    }

    @Override
    public final Object getComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public ViewModelProvider.Factory i() {
        return ViewModelFactoryHelper.createFactory(this,
                super.i());
    }
}
