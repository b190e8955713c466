package com.renvivel.syvera;

import com.renvivel.syvera.SkinCare.FeatureInfo;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds a FeatureInfo with no colors from the feature list it is given; FeatureInfo rejects a
 * null list.
 */
final class SkinCareFeatureInfoCallable implements Callable<FeatureInfo>
{

    private final List<String> features;

    SkinCareFeatureInfoCallable(List<String> features)
    {
        this.features = features;
    }

    @Override
    public FeatureInfo call()
    {
        return SkinCare.newFeatureInfo(features);
    }
}
