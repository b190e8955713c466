package app.sylarex;

import coroutine.SuspendCallback;

/**
 * Suspending data access for stored skin analysis results; each call takes the coroutine
 * continuation and may return before the work finishes.
 */
public interface SylaRexDao {

    Object insert(SylaRexResultItem overview, SuspendCallback continuation);

    Object delete(SylaRexResultItem overview, SuspendCallback continuation);

    Object getAll(SuspendCallback continuation);
}
