/*
 * Builds the Retrofit client for Api against DynamicConstants.BASE_URL with Gson conversion. It
 * exposes the client to ApiRequestManager through the package-private api field.
 */
package com.miralio.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.miralio.DynamicConstants;
import com.miralio.models.ScreenModel;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class RequestHelper {
    final Api api;

    @Inject
    public RequestHelper(Context context, SharedPrefHelper sharedPrefHelper) {
        api = new Retrofit.Builder().baseUrl(DynamicConstants.BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(Api.class);
    }

    interface Api {
        @GET("screens/{id}")
        Call<ScreenModel> screen(@Path("id") String screenId);

        @FormUrlEncoded
        @POST("push-token")
        Call<Void> pushToken(@Field("token") String token);
    }
}
