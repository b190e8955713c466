package com.renvivel.syvera;

import com.renvivel.syvera.SkinCare.FeatureInfo;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds a FeatureInfo with no colors from the given feature list; features must be set before
 * call, because FeatureInfo rejects null.
 */
final class SkinCareFeatureInfoCallable implements Callable<FeatureInfo>
{

    private List<String> features;

    @Override
    public FeatureInfo call()
    {
        return SkinCare.newFeatureInfo(features);
    }
}
