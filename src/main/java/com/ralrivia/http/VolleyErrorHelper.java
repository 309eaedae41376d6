/*
 * Maps a Volley error to a user-facing message from the app's string resources. For some server
 * status codes, it reads the reply body for the server's own error text.
 */
package com.ralrivia.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrivia.logger.LogUtils;
import com.ralrivia.worldrpg.R;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 错误类辅助类
 */
public class VolleyErrorHelper {

    private final static Logger logger = LogUtils.getLogger(VolleyErrorHelper.class);

    /**
     * Checks run in order, so a timeout is reported before any other test. In Volley,
     * NoConnectionError is a kind of NetworkError, and anything unmatched, including a non-Volley
     * object, gets the generic error text.
     */
    public static String getMessage(Object error, Context context) {
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.generic_server_down);
        } else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return context.getResources().getString(R.string.no_internet);
        }
        return context.getResources().getString(R.string.generic_error);
    }

    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * Called only for ServerError or AuthFailureError, so the cast holds. An AuthFailureError
     * raised without a server reply has no networkResponse and gets the generic error text.
     */
    private static String handleServerError(Object err, Context context) {

        VolleyError error = (VolleyError) err;
        String result = null;
        NetworkResponse response = error.networkResponse;

        if (response != null) {
            switch (response.statusCode) {
                case 422:
                case 401:
                case 403:
                    try {
                        // Expects a flat JSON object of strings, so {"error":"bad token"} gives
                        // "bad token". A nested or non-JSON body throws and falls back to the
                        // Volley message, which may be null.
                        Map<String, String> bodyMap = new Gson().fromJson(
                                new String(response.data),
                                new TypeToken<Map<String, String>>() {
                                }.getType());
                        if (bodyMap != null && bodyMap.containsKey("error")) {
                            result = bodyMap.get("error");
                        } else {
                            result = error.getMessage();
                        }
                    }catch (Exception e){
                        result = error.getMessage();
                        logger.error(e.getMessage());
                    }
                    break;
                // Every other status, such as 500, shows the server-down text.
                default:
                    result = context.getResources().getString(R.string.generic_server_down);
                    break;
            }
        } else {
            result = context.getResources().getString(R.string.generic_error);
        }
        return result;
    }
}
