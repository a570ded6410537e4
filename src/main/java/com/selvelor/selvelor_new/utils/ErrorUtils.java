/*
 * Turns an unsuccessful Retrofit response into an APIError, or into a message fit to show the
 * user.
 */
package com.selvelor.selvelor_new.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selvelor.selvelor_new.network.response.APIError;
import com.selvelor.smartcityexpo.R;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads the {"message": "..."} body of an unsuccessful response.
 */
public class ErrorUtils {

    public static APIError parseError(Response<?> response) {
        APIError error;
        // Try-with-resources closes the error body once it is read, even when parsing throws.
        try (ResponseBody body = response.errorBody()) {
            error = new Gson().fromJson(body.charStream(), APIError.class);
        } catch (JsonParseException e) {
            error = null;
        }
        // Falls back to an empty APIError so callers can call message() without a null check.
        // getErrorMessage then shows the generic retry text.
        return error != null ? error : new APIError();
    }

    public static String getErrorMessage(Response<?> response, Context context) {
        String message = parseError(response).message();
        return message != null ? message : context.getString(R.string.please_try_again);
    }
}
