/*
 * Fetches the skincare detection feature list from the app-setting endpoint. fetch returns the
 * Single built by SkincareFeaturesTaskBuilder. That builder takes getTaskBuilder's RequestTask
 * builder, which pairs the singleton request provider (backed by createSettingRequest) with a Gson
 * converter for SkincareFeaturesResponse.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.skincare3;

import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.syvera.ymk.utility.SettingHelper;
import io.reactivex.Single;

public final class SkincareFeaturesApi {

    public static Single<RequestTask.Response<SkincareFeaturesResponse>> fetch() {
        return new SkincareFeaturesTaskBuilder().build();
    }

    public static HttpRequest createSettingRequest() {
        final HttpRequest req = new HttpRequest(NetworkManager.Uris.getAppSetting());
        NetworkManager.appendHeaderInfos(req);
        SettingHelper.setupCountry(req, "country");
        req.addPara("contentver", "1.0");
        // The type parameter picks which app setting the endpoint returns.
        req.addPara("type", "SkincareDetectionFeatures");
        return req;
    }

    public static RequestTask.Builder getTaskBuilder() {
        return createTaskBuilder();
    }

    private static RequestTask.Builder<SkincareFeaturesResponse> createTaskBuilder() {

        return new RequestTask.Builder<>(
                SkincareFeaturesRequestProvider.getInstance(),
                new ResponseConverter.GsonConverter<>(GsonBaseResponse.GSON, new SkincareFeaturesTypeToken()));
    }
}
