/*
 * Resolves where network files are kept: the internal files folder, since isExternalStorageUsed
 * returns false, and a temp folder beneath it used for in-progress downloads.
 */
package com.renvivel.syvera.ymk.kernelctrl.networkmanager;

import com.renvivel.syvera.ymk.Globals;

/**
 * Folder paths used for network downloads.
 */
public enum NetworkFolders
{
    /**
     * The lone semicolon declares an enum with no constants, so the type only carries static
     * methods and cannot be instantiated.
     */
    ;

    public static boolean isExternalStorageUsed()
    {
        return false;
    }

    public static String getFilesFolderPath()
    {
        return isExternalStorageUsed() ? Globals.getExternalFilesFolderPath() : Globals.getFilesFolderPath();
    }

    public static String getTempFolderPath()
    {
        return getFilesFolderPath() + "/temp";
    }
}
