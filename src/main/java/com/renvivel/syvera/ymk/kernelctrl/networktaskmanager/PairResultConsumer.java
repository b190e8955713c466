/*
 * Passes each Pair emitted by a parallel init step, together with the captured initialized flag
 * and Single emitter, to SdkInitHandler.onParallelSuccess.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import android.util.Pair;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;

final class PairResultConsumer
    implements Consumer
{
    private final AtomicBoolean initialized;
    private final SingleEmitter emitter;

    private PairResultConsumer(AtomicBoolean atomicboolean, SingleEmitter singleemitter)
    {
        initialized = atomicboolean;
        emitter = singleemitter;
    }

    public static Consumer create(AtomicBoolean atomicboolean, SingleEmitter singleemitter)
    {
        return new PairResultConsumer(atomicboolean, singleemitter);
    }

    @Override
    public void accept(Object obj)
    {
        // The value must be an android.util.Pair; the flag and emitter are the same objects on
        // every call.
        SdkInitHandler.onParallelSuccess(initialized, emitter, (Pair)obj);
    }
}
