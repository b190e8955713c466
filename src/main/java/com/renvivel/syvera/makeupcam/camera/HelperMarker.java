package com.renvivel.syvera.makeupcam.camera;

/* package */class HelperMarker
{
}
