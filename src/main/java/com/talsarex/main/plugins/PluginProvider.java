/*
 * Package-private contract for a supplier of a PermissionRequester through getModule.
 */
package com.talsarex.main.plugins;

import app.permission2.PermissionRequester;

interface PluginProvider {

    PermissionRequester getModule();
}
