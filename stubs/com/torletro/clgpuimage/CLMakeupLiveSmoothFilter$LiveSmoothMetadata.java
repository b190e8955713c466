// Stand-in for the GPUImage fork's live skin-smooth filter metadata (a GL renderer here), under the binary name that
// callers import (as the tree's CLHandARFilter$* classes are): the per-face metadata that the engine fills.
package com.torletro.clgpuimage;

public class CLMakeupLiveSmoothFilter$LiveSmoothMetadata {
}
