/*
 * Suspend helpers that each emit one Result into a FlowCollector. emitValue wraps its argument in
 * Result.Failure, emitEmpty sends the shared loading value, and emitWrapped wraps its argument in
 * Result.Success. Each returns the COROUTINE_SUSPENDED marker when emit suspends, so the caller
 * suspends too, and Unit otherwise.
 */
package app.result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public abstract class FlowHelpersKt {

    /**
     * Whatever the name suggests, the value is always emitted as a Result.Failure, never as a
     * success.
     */
    public static final Object emitValue(FlowCollector flowCollector, Object object, Continuation<? super Unit> continuation) {
        Object obj = flowCollector.emit(new Result.Failure(object), continuation);
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    public static final Object emitEmpty(FlowCollector flowCollector, Continuation<? super Unit> continuation) {
        Object obj = flowCollector.emit(Result.Companion.getLoading(), continuation);
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    public static final Object emitWrapped(FlowCollector flowCollector, Object object, Continuation<? super Unit> continuation) {
        Object obj = flowCollector.emit(new Result.Success(object), continuation);
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return obj;
        }
        return Unit.INSTANCE;
    }

}
