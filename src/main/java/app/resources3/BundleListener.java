/*
 * Callback that receives a Bundle together with an untyped List in a single deliver call.
 */
package app.resources3;

import android.os.Bundle;

import java.util.List;

public interface BundleListener {
    void deliver(Bundle bundle, List list);
}
