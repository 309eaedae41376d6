/*
 * Sends one HTTP request per instance through one Volley queue shared by all instances, and
 * reports the outcome to two caller-supplied callbacks. The constructor does all the work: it
 * turns the trailing arguments into a JSON object, builds a POST, PUT or GET request for the
 * chosen method, sets a retry policy, enqueues it and returns before any reply arrives. POST
 * replies are parsed as JSON and routed on their flag field, while PUT and GET pass the raw body
 * on. On a transport error, any method shows a toast with text from VolleyErrorHelper and then
 * calls the fail callback.
 */
package com.ralrivia.http;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralrivia.constant.Config;
import com.ralrivia.logger.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class NetConnection {

    private final static Logger logger = LogUtils.getLogger(NetConnection.class);
    /**
     * Static, so it outlives every instance, and it holds the application context it was built
     * with rather than an activity.
     */
    private static RequestQueue mQueue;

    private String urls = null;
    private Object datas;
    private StringRequest request;
    /**
     * Written by the response listeners and read by the error listeners. A request ends in one
     * listener or the other, so the error path still sees null here.
     */
    private String result = null;
    private String status = "-1";

    /**
     * Builds and enqueues the request at once, with no separate send call. method is compared with
     * Config's method constants, and kvs is either one object or alternating key, value pairs.
     */
    public NetConnection(final Context context, String url, int method,
                         final ISuccessCallback _successCallback,
                         final IFailCallback _failCallback, Object... kvs) {
        // One queue, built on the first call, serves every instance, so its threads are started
        // once.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // Built here and captured by the POST getParams and PUT getBody overrides, which Volley
        // calls later, when it sends the request.
        final JSONObject infoData = new JSONObject();
        Log.e("请求的数据lenght", kvs.length + "");
        if (kvs.length == 1) {
            datas = kvs[0];
        } else if (kvs.length > 1) {
            try {
                // Steps two at a time, so ("a", 1, "b", 2) yields {"a":1,"b":2}. A repeated key
                // keeps its last value.
                for (int i = 0; i < kvs.length; i += 2) {
                    infoData.put(kvs[i].toString(), kvs[i + 1]);
                }
            } catch (JSONException e) {
                // The request is still sent after this, with whatever pairs were put before the
                // failure.
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                logger.error(e.getMessage());
            }
        } else if (kvs.length == 1 && kvs[0].equals("")) {
            urls = url;
        }
        switch (method) {
            case Config.Method_POST:
                urls = url;
                Log.e("请求urls:", urls);
                // Sends form fields, not a JSON body; Volley calls getParams below to build them.
                request = new StringRequest(Request.Method.POST, urls,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("return数据:", response);
                                try {
                                    JSONObject _obj = new JSONObject(response);
                                    // A reply that is not JSON or has no "flag" throws here and
                                    // goes to the fail callback whole.
                                    status = _obj.getString("flag");
                                    // Android's getString turns any non-null value into text, so a
                                    // DATA object arrives as its JSON text. With
                                    // {"flag":"1","DATA":"x"}, onSuccess gets "x"; with
                                    // {"flag":"1"}, it gets the whole body.
                                    if (_obj.has("DATA")) {
                                        result = _obj.getString("DATA");
                                    } else {
                                        result = response;
                                    }
                                    // Because getString coerces, a numeric flag 1 matches as well
                                    // as the string "1". Any other flag sends the whole reply
                                    // body, not result, to onFail.
                                    if ("1".equals(status)) {
                                        if (_successCallback != null) {
                                            _successCallback.onSuccess(result);
                                        }
                                    } else {
                                        if (_failCallback != null) {
                                            _failCallback.onFail(response);
                                        }
                                    }
                                } catch (JSONException e) {
                                    logger.error(e.getMessage());
                                    if (_failCallback != null) {
                                        _failCallback.onFail(response);
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Runs for timeouts, connection failures and HTTP error statuses once
                        // retries are used up. The user sees the helper's message, and onFail gets
                        // the field result.
                        Toast.makeText(context,
                                VolleyErrorHelper.getMessage(error, context), Toast.LENGTH_SHORT)
                                .show();
                        if (_failCallback != null) {
                            _failCallback.onFail(result);
                        }
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Returns an empty map, so only Volley's own headers go out.
                        HashMap<String, String> headerMap = new HashMap<String, String>();
                        return headerMap;
                    }

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // The caller's pairs travel as one JSON string under "data". The other
                        // fields are the same for every POST except the millisecond timestamp.
                        Map<String, String> _map = new HashMap<String, String>();
                        _map.put("chlId", "1");
                        _map.put("deviceNO", Config.IMEI);
                        _map.put("cltType", "1");
                        _map.put("timestamp", "" + System.currentTimeMillis());
                        _map.put("sign", "");
                        _map.put("version", Config.VERSION);
                        _map.put("data", infoData.toString());
                        Log.e("_map的数据", _map.toString());
                        return _map;
                    }
                };
                // The first attempt times out after 3000 ms; Volley's default retry count and
                // backoff multiplier govern further attempts.
                request.setRetryPolicy(new DefaultRetryPolicy(3000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Volley does the network work off the main thread and delivers listener calls on
                // the main thread, which lets the listeners show toasts.
                mQueue.add(request);
                break;
            case Config.Method_PUT:
                urls = url;
                request = new StringRequest(Request.Method.PUT, urls,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // PUT and GET do not parse the reply: any non-null body counts as
                                // a success, with no flag check.
                                result = response;
                                if (result != null) {
                                    if (_successCallback != null) {
                                        _successCallback.onSuccess(result);
                                    }
                                } else {
                                    if (_failCallback != null) {
                                        _failCallback.onFail(result);
                                    }
                                }
                                System.out.println("Return data: " + result);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context,
                                VolleyErrorHelper.getMessage(error, context), Toast.LENGTH_SHORT)
                                .show();
                        if (_failCallback != null) {
                            _failCallback.onFail(result);
                        }
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        // Sends the JSON text of the pairs as the raw body, encoded in the
                        // platform default charset. getParams is not overridden, so no form fields
                        // are added.
                        return infoData.toString().getBytes();
                    }
                };
                request.setRetryPolicy(new DefaultRetryPolicy(3000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                mQueue.add(request);
                break;
            case Config.Method_GET:
                // GET needs at least two kvs. Only the first pair becomes the query, so ("id", 7)
                // gives url?id=7, and any further pairs are ignored. The value is URL-encoded.
                urls = url+"?"+kvs[0]+"="+Uri.encode(String.valueOf(kvs[1]));
                // No body or params: the query string built above is the only data sent.
                request = new StringRequest(Request.Method.GET, urls,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                result = response;
                                if (result != null) {
                                    if (_successCallback != null) {
                                        _successCallback.onSuccess(result);
                                    }
                                } else {
                                    if (_failCallback != null) {
                                        _failCallback.onFail(result);
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context,
                                VolleyErrorHelper.getMessage(error, context), Toast.LENGTH_SHORT)
                                .show();
                        if (_failCallback != null) {
                            _failCallback.onFail(result);
                        }
                    }
                });
                request.setRetryPolicy(new DefaultRetryPolicy(3000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                mQueue.add(request);
                break;
            // Any other method value builds and sends nothing, so neither callback is ever called.
            default:
                break;
        }
    }

    /**
     * Receives the DATA value or the whole body for POST, or the raw body for PUT and GET.
     */
    public interface ISuccessCallback {
        void onSuccess(String data);
    }

    /**
     * Receives the raw reply body when a POST reply fails the flag check or is not JSON, and the
     * field result on a transport error.
     */
    public interface IFailCallback {
        void onFail(String data);
    }
}
