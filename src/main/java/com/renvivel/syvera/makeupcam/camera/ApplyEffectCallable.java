/*
 * Wraps one effect configuration in a Callable, so that MakeupCam.prepareConfiguration runs on it
 * only when call() is invoked, for example by an executor or a Future.
 */
package com.renvivel.syvera.makeupcam.camera;

import java.util.concurrent.Callable;

final class ApplyEffectCallable implements Callable
{
	private final ApplyEffectCtrl.Configuration configuration;

	private ApplyEffectCallable(ApplyEffectCtrl.Configuration configuration)
	{
		this.configuration = configuration;
	}

	public static Callable create(ApplyEffectCtrl.Configuration configuration)
	{
		return new ApplyEffectCallable(configuration);
	}

	@Override
	public Object call()
	{
		return MakeupCam.prepareConfiguration(configuration);
	}
}
