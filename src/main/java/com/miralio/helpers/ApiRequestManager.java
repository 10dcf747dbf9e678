/*
 * Wraps RequestHelper's Retrofit API. Screen JSON can be fetched as a ScreenModel, either as an
 * unexecuted Call or synchronously, and a push token can be sent.
 */
package com.miralio.helpers;

import android.content.Context;

import com.miralio.models.ScreenModel;

import javax.inject.Inject;

import retrofit2.Call;

public class ApiRequestManager {
    private final RequestHelper requestHelper;

    @Inject
    public ApiRequestManager(SharedPrefHelper sharedPrefHelper, RequestHelper requestHelper) {
        this.requestHelper = requestHelper;
    }

    public Call<ScreenModel> getScreenJSONAsync(String screenId, Context context) {
        return requestHelper.api.screen(screenId);
    }

    public ScreenModel getScreenJSON(String screenId, Context context) {
        try {
            // execute() blocks the calling thread. body() is null for a non-2xx response, and any
            // exception also yields null, so callers see the same null for every failure.
            return getScreenJSONAsync(screenId, context).execute().body();
        } catch (Exception e) {
            return null;
        }
    }

    public Call<Void> sendPushToken(String token) {
        return requestHelper.api.pushToken(token);
    }
}
