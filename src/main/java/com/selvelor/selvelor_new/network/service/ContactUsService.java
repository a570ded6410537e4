/*
 * Declares the contact-us request, which posts a string map that Gson serializes as a JSON object
 * and maps the reply onto ContactUsModel. getClient builds the interface through ApiClient.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.selvelor.selvelor_new.network.response.ContactUsModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class ContactUsService {

    public interface ContactUsAPI {

        @POST("contact-us")
        Call<ContactUsModel> postContactUs(@Body Map<String, String> params);
    }

    public static ContactUsAPI getClient(Context context) {
        return ApiClient.create(context, ContactUsAPI.class);
    }
}
