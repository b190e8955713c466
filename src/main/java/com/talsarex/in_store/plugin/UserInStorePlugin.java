/*
 * Capacitor plugin that pushes an isInStore event to its listeners, carrying the given status
 * converted to a JS object by UserInStoreMapper.
 */
package com.talsarex.in_store.plugin;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

import app.instore2.UserInStoreMapper;

@CapacitorPlugin(name = "UserInStorePlugin")
public final class UserInStorePlugin extends Plugin {

    public final void isInStore(boolean status) {
        notifyListeners("isInStore", UserInStoreMapper.toJsObject(new UserInStoreOptions(status)));
    }
}
