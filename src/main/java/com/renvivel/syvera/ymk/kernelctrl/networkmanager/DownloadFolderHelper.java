/*
 * Builds the folder paths where downloaded content is stored and creates empty temporary files for
 * downloads in progress. Every permanent path starts at getFilesFolderPath, then the
 * mcsdk/download segment, then a per-type folder. Per-item paths add the metadata's download id,
 * guid and the file name taken from the download URL. Temporary files live under NetworkFolders'
 * temp folder instead, in a folder named by the caller's type string.
 */
package com.renvivel.syvera.ymk.kernelctrl.networkmanager;

import android.text.TextUtils;

import com.renvivel.syvera.ymk.Globals;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.download.DownloadMetadata;
import com.google.common.base.Preconditions;

import java.io.File;
import java.io.IOException;
import java.net.URI;

public final class DownloadFolderHelper
{
    /**
     * Folder segment names joined into the paths below; DOWNLOAD holds two segments separated by a
     * slash.
     */
    public final static class Folder
    {
        public final static String DOWNLOAD = "mcsdk/download";
        public final static String HAIR_CARE = "hair_care";
        public final static String HAIR_COLOR = "hair_color";
        @SuppressWarnings("SpellCheckingInspection")
        public final static String ID_SYSTEM_DATA = "id_system_data";
        public final static String IMAGE = "image";
        public final static String INPLACE = "inplace";
        public final static String MAKEUP = "makeup";
        public final static String SKU = "sku";
        public final static String TEMPLATE = "template";
        public final static String INIT_SETTING = "init_setting";
        public final static String SKIN_CARE_3 = "skin_care_3";
        public final static String SKIN_CARE = "skin_care";

        private Folder()
        {
        }
    }

    private DownloadFolderHelper()
    {
    }

    /**
     * Always false, so cache and files folders resolve to the internal locations from Globals.
     */
    public static boolean isDebugFiles()
    {
        return false;
    }

    private static File createTempDownloadFile(String downloadType, URI downloadUrl) throws IOException
    {
        // Takes only the last segment of the URL path, so a path of /a/b/look.zip gives look.zip
        // and any query string is ignored.
        String downloadFileName = new File(downloadUrl.getPath()).getName();
        // Spells out the mcsdk/download segment literally rather than through Folder.DOWNLOAD, so
        // changing that constant does not move temp files.
        String destinationFilePath = NetworkFolders.getTempFolderPath() + "/mcsdk/download" + "/" + downloadType + "/" + downloadFileName;
        File targetFile = new File(destinationFilePath);
        targetFile.getParentFile().mkdirs();
        // createNewFile leaves an existing file in place and the mkdirs result is not checked, so
        // an existing file at this path is returned as is; a failure to create surfaces as
        // IOException.
        targetFile.createNewFile();
        return targetFile;
    }

    public static String getCacheFolderPath()
    {
        return isDebugFiles() ? Globals.getExternalCacheFolderPath() : Globals.getCacheFolderPath();
    }

    /**
     * @return [root]/mcsdk/download/[extraString]/[downloadId]_[guid]_[fileName]
     */
    public static String getDestinationFilePath(DownloadMetadata metadata)
    {
        // For extra string makeup, id 5, guid g1 and URL path /x/look.zip this gives
        // [root]/mcsdk/download/makeup/5_g1_look.zip.
        String downloadFileName = new File(URI.create(metadata.getDownloadUrl()).getPath()).getName();
        return getFilesFolderPath() + "/" + Folder.DOWNLOAD + "/" + metadata.getExtraString() + "/" + metadata.getDownloadId() + "_" + metadata.getGuid() + "_" + downloadFileName;
    }

    public static String getFilesFolderPath()
    {
        return isDebugFiles() ? Globals.getExternalFilesFolderPath() : Globals.getFilesFolderPath();
    }

    public static String getFilesFolderPath(DownloadMetadata metadata)
    {
        // Same prefix as getDestinationFilePath but without the trailing _[fileName], naming a
        // per-item folder.
        return getFilesFolderPath() + "/" + Folder.DOWNLOAD + "/" + metadata.getExtraString() + "/" + metadata.getDownloadId() + "_" + metadata.getGuid();
    }

    /**
     * @return [root]/mcsdk/download
     */
    public static String getDownloadFolderPath()
    {
        return getFilesFolderPath() + "/" + Folder.DOWNLOAD;
    }

    /**
     * @return [root]/mcsdk/download/hair_care
     */
    @SuppressWarnings("WeakerAccess")
    public static String getHairCareDataPath()
    {
        return getDownloadFolderPath() + "/" + Folder.HAIR_CARE;
    }

    /**
     * @return [root]/mcsdk/download/hair_color
     */
    @SuppressWarnings("WeakerAccess")
    public static String getHairColorDataPath()
    {
        return getDownloadFolderPath() + "/" + Folder.HAIR_COLOR;
    }

    /**
     * @return [root]/mcsdk/download/id_system_data
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static String getIdSystemDataPath()
    {
        return getDownloadFolderPath() + "/" + Folder.ID_SYSTEM_DATA;
    }

    /**
     * @return [root]/mcsdk/download/image
     */
    @SuppressWarnings("WeakerAccess")
    public static String getImagePath()
    {
        return getDownloadFolderPath() + "/" + Folder.IMAGE;
    }

    /**
     * @return [root]/mcsdk/download/init_setting
     */
    public static String getSdkInitSettingPath()
    {
        return getDownloadFolderPath() + "/" + Folder.INIT_SETTING;
    }

    /**
     * @return [root]/mcsdk/download/skin_care_3
     */
    @SuppressWarnings("WeakerAccess")
    public static String getSkinCare3DataPath()
    {
        return getDownloadFolderPath() + "/" + Folder.SKIN_CARE_3;
    }

    /**
     * @return [root]/mcsdk/download/skin_care
     */
    @SuppressWarnings("WeakerAccess")
    public static String getSkinCareDataPath()
    {
        return getDownloadFolderPath() + "/" + Folder.SKIN_CARE;
    }

    /**
     * @return [root]/mcsdk/download/inplace
     */
    public static String getInplaceDownloadPath()
    {
        return getDownloadFolderPath() + "/" + Folder.INPLACE;
    }

    public static File getTempDownloadFileNoThrow(String tempFileNamePrefix, URI downloadUrl)
    {
        try
        {
            // An empty or null prefix fails here and, like any IO or URI error below, is
            // swallowed, so callers get null instead of an exception.
            Preconditions.checkArgument(!TextUtils.isEmpty(tempFileNamePrefix), "folderName can't be empty");
            return createTempDownloadFile(tempFileNamePrefix, downloadUrl);
        } catch (Throwable e)
        {
            return null;
        }
    }
}
