/*
 * Declares three organiser requests: adding a person, sending a notification and sending an email.
 * Each posts a string map that Gson serializes as a JSON object body. The add-person reply is read
 * into the fieldless UpdateProfileModel, and the other two replies into CommonModel.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.response.UpdateProfileModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class AdminService {

    public interface AdminAPI {

        @POST("add-person")
        Call<UpdateProfileModel> addPersonByOrganiser(@Body Map<String, String> params);

        @POST("admin/notification")
        Call<CommonModel> sendAdminNotification(@Body Map<String, String> params);

        @POST("admin/email")
        Call<CommonModel> sendAdminEmail(@Body Map<String, String> params);
    }

    /**
     * Calls from any context of the same application reuse one Retrofit instance.
     */
    public static AdminAPI getInstance(Context context) {
        return ApiClient.create(context, AdminAPI.class);
    }
}
