/*
 * Owns one reusable set of per-face makeup metadata objects for three faces and moves them between
 * the engine and the live render filter. retrieveMetadata gives these arrays and the detectedFaces
 * flags to BaseVenus to fill. setupMetadata hands the same arrays to the filter together with a
 * flag array, so a frame is normally handled by a retrieve followed by a setup. All arrays and
 * their elements are allocated once in the constructor and reused, so the getters expose live
 * objects that later retrievals may change.
 */
package com.renvivel.syvera.core;

import com.torletro.clgpuimage.CLMakeupLive3DEyebrowFilter;
import com.torletro.clgpuimage.CLMakeupLive3DEyebrowWarpFilter;
import com.torletro.clgpuimage.CLMakeupLive3DFilter;
import com.torletro.clgpuimage.CLMakeupLiveBlush3DFilter;
import com.torletro.clgpuimage.CLMakeupLiveBlushFilter;
import com.torletro.clgpuimage.CLMakeupLiveCubeEyewearFilter;
import com.torletro.clgpuimage.CLMakeupLiveEyeContactFilter;
import com.torletro.clgpuimage.CLMakeupLiveEyeFilter;
import com.torletro.clgpuimage.CLMakeupLiveFaceArtFilter;
import com.torletro.clgpuimage.CLMakeupLiveFaceContourFilter;
import com.torletro.clgpuimage.CLMakeupLiveFaceDistortionFilter;
import com.torletro.clgpuimage.CLMakeupLiveFaceReshapeFilter;
import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.torletro.clgpuimage.CLMakeupLiveFoundationFilter;
import com.torletro.clgpuimage.CLMakeupLiveHairDyeFilter;
import com.torletro.clgpuimage.CLMakeupLiveLipStickFilter;
import com.torletro.clgpuimage.CLMakeupLiveLiplinerFilter;
import com.torletro.clgpuimage.CLMakeupLiveSmoothFilter$LiveSmoothMetadata;
import com.torletro.clgpuimage.CLStickerLiveFilter;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class LiveMetadataCtrl {

    /**
     * Source of the metadata filled in retrieveMetadata.
     */
    private final BaseVenus venus;

    /**
     * May be null; setupMetadata then does nothing, while retrieveMetadata still runs.
     */
    private final CLMakeupLiveFilter liveFilter;

    public void setupMetadata() {
        // Passes detectedFaces itself, so the filter receives the face flags from the last
        // retrieveMetadata call.
        setupMetadata(detectedFaces);
    }

    public void setupMetadata(boolean[] metadataFlag) {
        if (liveFilter == null) {
            return;
        }
        // Argument order mirrors GetMakeupMetadata in retrieveMetadata. The face count passed is
        // always 3, the fixed length of detectedFaces, however many flags are true.
        liveFilter.setLiveMetadata(
            eyeContactData,
            eyeMakeupData,
            lipstickData,
            linerData,
            blushData,
            blush3DData,
            smoothData,
            frameInfo,
            foundationData,
            foundationMeshData,
            faceReshapeData,
            faceDistortionData,
            object3DData,
            earringData,
            faceArtData,
            dynamicRangeData,
            stickerData,
            hairDyeData,
            eyebrow3DData,
            eyebrowWarp3DData,
            faceContourData,
            cubeEyewearData,
            metadataFlag,
            detectedFaces.length
        );
    }

    public LiveMetadataCtrl(BaseVenus venus, CLMakeupLiveFilter liveFilter) {
        this.venus = venus;
        this.liveFilter = liveFilter;

        // Every per-face array has three entries, one per face index; detectedFaces has the same
        // length because its length is sent as the face count.
        detectedFaces = new boolean[3];
        eyeContactData = new CLMakeupLiveEyeContactFilter.LiveEyeContactMetadata[3];
        // The second dimension is left open here and filled with two objects per face in
        // allocateElements.
        eyeMakeupData = new CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata[3][];
        lipstickData = new CLMakeupLiveLipStickFilter.LipstickData[3];
        linerData = new CLMakeupLiveLiplinerFilter.LiplinerData[3];
        blushData = new CLMakeupLiveBlushFilter.LiveBlushMakeupdata[3];
        blush3DData = new CLMakeupLiveBlush3DFilter.LiveBlush3DMetadata[3];
        smoothData = new CLMakeupLiveSmoothFilter$LiveSmoothMetadata[3];
        frameInfo = new CLMakeupLiveFilter.LiveFrameInformation[3];
        foundationData = new CLMakeupLiveFoundationFilter.LiveFoundationData[3];
        foundationMeshData = new CLMakeupLiveFoundationFilter.LiveFoundationMeshData[3];
        faceReshapeData = new CLMakeupLiveFaceReshapeFilter.LiveFaceReshapeMetadata[3];
        faceDistortionData = new CLMakeupLiveFaceDistortionFilter.LiveFaceDistortionMetadata[3];
        object3DData = new CLMakeupLive3DFilter.LiveObject3DMetadata[3];
        earringData = new CLMakeupLive3DFilter.LiveEarringMetadata[3];
        faceArtData = new CLMakeupLiveFaceArtFilter.LiveFaceArtMetadata[3];
        dynamicRangeData = new CLMakeupLiveFilter.LiveDynamicRangeMetadata[3];
        stickerData = new CLStickerLiveFilter.StickerData[3];
        hairDyeData = new CLMakeupLiveHairDyeFilter.HairDyeData[3];
        eyebrow3DData = new CLMakeupLive3DEyebrowFilter.LiveEyebrow3DMetadata[3];
        eyebrowWarp3DData = new CLMakeupLive3DEyebrowWarpFilter.LiveEyebrowWarp3DMetadata[3];
        faceContourData = new CLMakeupLiveFaceContourFilter.LiveFaceContourMetadata[3];
        cubeEyewearData = new CLMakeupLiveCubeEyewearFilter.LiveCubeEyewearMetaData[3];
        // Fills every slot with a new object, so no entry is null when retrieveMetadata first
        // runs.
        allocateElements();
    }

    private void allocateElements() {
        for (int i = 0; i < 3; i++) {
            eyeContactData[i] = new CLMakeupLiveEyeContactFilter.LiveEyeContactMetadata();
            // Two eye-makeup entries per face.
            eyeMakeupData[i] = new CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata[2];
            eyeMakeupData[i][0] = new CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata();
            eyeMakeupData[i][1] = new CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata();
            lipstickData[i] = new CLMakeupLiveLipStickFilter.LipstickData();
            linerData[i] = new CLMakeupLiveLiplinerFilter.LiplinerData();
            blushData[i] = new CLMakeupLiveBlushFilter.LiveBlushMakeupdata();
            blush3DData[i] = new CLMakeupLiveBlush3DFilter.LiveBlush3DMetadata();
            smoothData[i] = new CLMakeupLiveSmoothFilter$LiveSmoothMetadata();
            frameInfo[i] = new CLMakeupLiveFilter.LiveFrameInformation();
            foundationData[i] = new CLMakeupLiveFoundationFilter.LiveFoundationData();
            foundationMeshData[i] = new CLMakeupLiveFoundationFilter.LiveFoundationMeshData();
            object3DData[i] = new CLMakeupLive3DFilter.LiveObject3DMetadata();
            earringData[i] = new CLMakeupLive3DFilter.LiveEarringMetadata();
            faceArtData[i] = new CLMakeupLiveFaceArtFilter.LiveFaceArtMetadata();
            faceReshapeData[i] = new CLMakeupLiveFaceReshapeFilter.LiveFaceReshapeMetadata();
            faceDistortionData[i] = new CLMakeupLiveFaceDistortionFilter.LiveFaceDistortionMetadata();
            dynamicRangeData[i] = new CLMakeupLiveFilter.LiveDynamicRangeMetadata();
            stickerData[i] = new CLStickerLiveFilter.StickerData();
            hairDyeData[i] = new CLMakeupLiveHairDyeFilter.HairDyeData();
            eyebrow3DData[i] = new CLMakeupLive3DEyebrowFilter.LiveEyebrow3DMetadata();
            eyebrowWarp3DData[i] = new CLMakeupLive3DEyebrowWarpFilter.LiveEyebrowWarp3DMetadata();
            faceContourData[i] = new CLMakeupLiveFaceContourFilter.LiveFaceContourMetadata();
            cubeEyewearData[i] = new CLMakeupLiveCubeEyewearFilter.LiveCubeEyewearMetaData();
        }
    }

    /**
     * Per-face presence flags, indexed like the metadata arrays and passed to GetMakeupMetadata to
     * be filled.
     */
    private final boolean detectedFaces[];

    public boolean[] getDetectedFaceBoolean() {
        // Returns the internal array, not a copy, so writes by the caller change what
        // setupMetadata() sends.
        return detectedFaces;
    }

    public List<Integer> getDetectedFaceIndices() {
        final List<Integer> faceIds = new ArrayList<>();
        // Example: flags {true, false, true} give [0, 2]; no flag set gives an empty list.
        for (int i = 0; i < detectedFaces.length; ++i) {
            if (detectedFaces[i]) {
                faceIds.add(i);
            }
        }
        return faceIds;
    }

    private final CLMakeupLiveEyeContactFilter.LiveEyeContactMetadata eyeContactData[];
    private final CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata eyeMakeupData[][];
    private final CLMakeupLiveLipStickFilter.LipstickData lipstickData[];
    private final CLMakeupLiveLiplinerFilter.LiplinerData linerData[];
    private final CLMakeupLiveBlushFilter.LiveBlushMakeupdata blushData[];
    private final CLMakeupLiveBlush3DFilter.LiveBlush3DMetadata blush3DData[];
    private final CLMakeupLiveSmoothFilter$LiveSmoothMetadata smoothData[];
    private final CLMakeupLiveFilter.LiveFrameInformation frameInfo[];
    private final CLMakeupLiveFoundationFilter.LiveFoundationData foundationData[];
    private final CLMakeupLiveFoundationFilter.LiveFoundationMeshData foundationMeshData[];
    private final CLMakeupLiveFaceReshapeFilter.LiveFaceReshapeMetadata faceReshapeData[];
    private final CLMakeupLiveFaceDistortionFilter.LiveFaceDistortionMetadata faceDistortionData[];
    private final CLMakeupLive3DFilter.LiveObject3DMetadata object3DData[];
    private final CLMakeupLive3DFilter.LiveEarringMetadata earringData[];
    private final CLMakeupLiveFaceArtFilter.LiveFaceArtMetadata faceArtData[];
    private final CLMakeupLiveFilter.LiveDynamicRangeMetadata dynamicRangeData[];
    private final CLStickerLiveFilter.StickerData stickerData[];
    private final CLMakeupLiveHairDyeFilter.HairDyeData hairDyeData[];
    private final CLMakeupLive3DEyebrowFilter.LiveEyebrow3DMetadata eyebrow3DData[];
    private final CLMakeupLive3DEyebrowWarpFilter.LiveEyebrowWarp3DMetadata eyebrowWarp3DData[];
    private final CLMakeupLiveFaceContourFilter.LiveFaceContourMetadata faceContourData[];
    private final CLMakeupLiveCubeEyewearFilter.LiveCubeEyewearMetaData cubeEyewearData[];

    public List<CLStickerLiveFilter.StickerData> getStickerDatas() {
        // Holds the array's current references in an immutable list; the StickerData objects
        // themselves are the shared per-frame ones, not copies.
        return ImmutableList.copyOf(stickerData);
    }

    public boolean retrieveMetadata() {
        // The engine is given the preallocated arrays and detectedFaces to fill. A false result is
        // returned to the caller rather than thrown, unlike the checked overrides in BaseVenus.
        final boolean ret = venus.GetMakeupMetadata(
            eyeContactData,
            eyeMakeupData,
            lipstickData,
            linerData,
            blushData,
            blush3DData,
            smoothData,
            frameInfo,
            foundationData,
            foundationMeshData,
            faceReshapeData,
            faceDistortionData,
            object3DData,
            earringData,
            faceArtData,
            dynamicRangeData,
            stickerData,
            hairDyeData,
            eyebrow3DData,
            eyebrowWarp3DData,
            faceContourData,
            cubeEyewearData,
            detectedFaces
        );
        return ret;
    }

    /**
     * Java sets all three entries to false; the array is static, so every instance shares it, and
     * its length matches the three face slots.
     */
    private static final boolean[] noEffectFlags = new boolean[3];

    public void setupMetadataWithoutEffect() {
        // Sends the current metadata with every face flag false.
        setupMetadata(noEffectFlags);
    }
}
