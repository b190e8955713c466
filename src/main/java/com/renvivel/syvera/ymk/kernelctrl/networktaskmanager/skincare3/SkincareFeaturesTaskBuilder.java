/*
 * Creates the Single for the skincare features fetch from the strategy inherited from
 * Factory.Builder, a bypass data handler and a network Single built from SkincareFeaturesApi's
 * task builder.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.skincare3;

import com.renvivel.common.network.RequestTask;
import com.renvivel.syvera.ymk.utility.networkcache.DataHandlers;
import com.renvivel.syvera.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

final class SkincareFeaturesTaskBuilder extends Factory.Builder<RequestTask.Response<SkincareFeaturesResponse>> {

    public SkincareFeaturesTaskBuilder() {
    }

    @Override
    public Single<RequestTask.Response<SkincareFeaturesResponse>> build() {
        // The network Single is built with the response wrapper, so it emits RequestTask.Response
        // instead of the bare parsed body.
        return strategy.create(DataHandlers.bypass(), buildNetworkSingleWithResponseWrapper(SkincareFeaturesApi.getTaskBuilder()));
    }
}
