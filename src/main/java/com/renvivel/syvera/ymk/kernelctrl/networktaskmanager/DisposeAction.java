/*
 * Wraps a CompositeDisposable as an RxJava Action, so running the action disposes the whole
 * composite at once.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

final class DisposeAction
    implements Action
{
    private final CompositeDisposable disposables;

    private DisposeAction(CompositeDisposable compositedisposable)
    {
        disposables = compositedisposable;
    }

    public static Action create(CompositeDisposable compositedisposable)
    {
        return new DisposeAction(compositedisposable);
    }

    @Override
    public void run()
    {
        // Disposes the same composite on each run; anything added to it after disposal is disposed
        // immediately, by CompositeDisposable's own rule.
        disposables.dispose();
    }
}
