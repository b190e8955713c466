/*
 * Empty type with no members, used only as an ignored constructor parameter.
 */
package com.renvivel.syvera.ymk.kernelctrl.networkmanager.download;

class DownloadMonitorMarker {
}
