/*
 * Static setters, each writing one collaborator straight into a field of a NoPermissionActivity
 * with no checks, so a null argument is stored as is. The method names do not match the fields:
 * setPermissionHandler fills the close-dialog strings, setPermissionRequest the permission
 * strings, setPermissionCallback the tracker and setPermissionResult the model.
 */
package app.ui.permission;

import com.talsarex.permission.ui.NoPermissionActivity;

import app.permission2.PermissionContext;
import app.permission2.PermissionRequester;
import app.ui.strings.CloseDialogStringsMapper;
import app.ui.strings.PermissionStringsMapper;

public abstract class ActivityFieldSetters {
    public static void setPermissionHandler(NoPermissionActivity instance, CloseDialogStringsMapper closeDialogDescription) {
        instance.closeDialogDescriptionUseCase = closeDialogDescription;
    }

    public static void setPermissionRequest(NoPermissionActivity instance, PermissionStringsMapper permissionDescription) {
        instance.permissionDescriptionUseCase = permissionDescription;
    }

    public static void setPermissionCallback(NoPermissionActivity instance, PermissionContext permissionTracker) {
        instance.permissionTracker = permissionTracker;
    }

    public static void setPermissionResult(NoPermissionActivity instance, PermissionRequester permissionModel) {
        instance.permissionModel = permissionModel;
    }
}
