// Stand-in for the MFE kit's tracked face points (its face tracker is a native device here): the points of one frame.
package com.selverel.mfemakeupkit.data;

public class MFEFacePoints {
}
