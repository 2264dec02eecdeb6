/*
 * Wraps the GET and POST calls of RequestHelper so that every reply reaches a FileCallback as an
 * ApiResult. Each public method prefixes path with ApiEndpoints.baseUrl and hands RequestHelper an
 * anonymous FileCallback. That adapter parses the reply text as JSON into a fresh ApiResult and
 * forwards it to the caller's onSuccess only when the result reports success. The ToList and
 * ToObject variants also convert the "data" field with JsonUtils into a List of cls or one cls
 * instance, store it in result.data, and treat a null or empty conversion as failure. Transport
 * failures reach the caller's onFailure with a default connection-failure message, and some
 * variants first parse the failure payload as JSON.
 */
package com.selvirel.sla.utils;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.selvirel.sla.network.RequestHelper;
import unnamed.ApiEndpoints;
import unnamed.ApiResult;
import unnamed.FileCallback;

/**
 * Holds only static methods and no fields, so calls share no state and a null callback makes every
 * outcome a no-op.
 */
public class ApiRequest {
    /**
     * Sends a GET with paramsMap and hands back the ApiResult without converting its data field.
     * Example: path "user/info" is requested as ApiEndpoints.baseUrl + "user/info", so path must
     * supply any separator the base URL lacks.
     */
    public static <T> void doGet(final Context context, Map<String, String> paramsMap, final String path,
            final FileCallback callback) {
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + path, paramsMap,
                new FileCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ApiResult result = new ApiResult();
                        try {
                            // The reply is cast to String, so a non-String reply or text that is
                            // not a JSON object throws into the catch below, which still reports
                            // failure.
                            JSONObject json = new JSONObject((String) data);
                            result.parse(json);
                            // A reply whose isSuccess is false goes to onFailure with its parsed
                            // fields intact, and the return keeps onSuccess from also running.
                            if (!result.isSuccess()) {
                                if (callback != null)
                                    callback.onFailure(result);
                                return;
                            }
                            if (callback != null) {

                                callback.onSuccess(result);
                            }
                        } catch (Exception e) {
                            // Exceptions from the cast, the JSON parsing or parse end here and are
                            // reported through onFailure with the result as filled so far.
                            e.printStackTrace();
                            if (callback != null)
                                callback.onFailure(result);
                        }
                    }

                    // Unlike the ToList and GetToObject handlers, this one tries to read the
                    // failure payload itself instead of only using the default message.
                    @Override
                    public void onFailure(Object t) {
                        if (callback != null) {
                            // A fresh result starts with the default connection-failure message. A
                            // String payload holding JSON is then parsed into it, while invalid
                            // JSON is only logged and leaves the default in place.
                            ApiResult result = new ApiResult();
                            result.message = "连接失败";
                            if (t instanceof String) {
                                try {
                                    JSONObject json = new JSONObject((String) t);
                                    result.parse(json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(result);
                        }
                    }
                });
    }

    /**
     * GET variant that expects "data" to be a JSON array and delivers it as a List of cls in
     * result.data.
     */
    public static <T> void doGetToList(final Context context, Map<String, String> paramsMap, final String path,
            final Class<T> cls, final FileCallback callback) {
        // A null paramsMap logs as an empty string, so logging never fails on a missing map.
        Log.i("wddddd", "doGetToList  " + path + " " + (paramsMap == null ? "" : paramsMap.toString()));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + path, paramsMap,
                new FileCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.i("wddddd", "doGetToList onSuccess " + path + " " + (String) data);
                        ApiResult result = new ApiResult();
                        try {
                            JSONObject json = new JSONObject((String) data);
                            result.parse(json);
                            if (!result.isSuccess()) {
                                if (callback != null)
                                    callback.onFailure(result);
                                return;
                            }
                            // If the lookup yields null, the toString call throws and the catch
                            // below reports failure. Otherwise the array is serialised again so
                            // JsonUtils can map each element to cls.
                            JSONArray dataTmp = JsonUtils.getJsonArrayOrNull(json, "data");
                            List<T> multiResult = JsonUtils.fromJsonList(dataTmp.toString(), cls);
                            // An empty array counts as failure: a reply with "data": [] reaches
                            // onFailure, although result itself still reports success.
                            if (multiResult != null && multiResult.size() > 0) {
                                result.data = multiResult;
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            } else if (callback != null) {
                                callback.onFailure(result);
                            }
                        } catch (Exception e) {
                            Log.i("wddddd", e.getMessage());
                            e.printStackTrace();
                            if (callback != null)
                                callback.onFailure(result);
                        }
                    }

                    // Unlike doGet, the failure payload here is only logged and never parsed into
                    // the result.
                    @Override
                    public void onFailure(Object t) {
                        // Transport failures are logged and reported to callback with the
                        // default message.
                        Log.i("wddddd", "doGetToList onFailure " + path + " " + (String) t);
                        if (callback != null) {
                            ApiResult result = new ApiResult();
                            result.message = "连接失败";
                            callback.onFailure(result);
                        }
                    }
                });
    }

    /**
     * GET variant that expects "data" to be a JSON object and delivers one cls instance in
     * result.data.
     */
    public static <T> void doGetToObject(final Context context, Map<String, String> paramsMap, final String path,
            final Class<T> cls, final FileCallback callback) {
        Log.i("wddddd", "doGetToObject  " + path + " " + (paramsMap == null ? "" : paramsMap.toString()));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + path, paramsMap,
                new FileCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.i("wddddd", "doGetToObject onSuccess " + path + " " + (String) data);
                        ApiResult result = new ApiResult();
                        try {
                            JSONObject json = new JSONObject((String) data);
                            result.parse(json);
                            if (!result.isSuccess()) {
                                if (callback != null)
                                    callback.onFailure(result);

                                return;
                            }
                            // A data field that yields null here makes toString throw, so such
                            // replies end in the catch and reach onFailure.
                            JSONObject dataTmp = JsonUtils.getJsonObjectOrNull(json, "data");
                            T multiResult = JsonUtils.fromJson(dataTmp.toString(), cls);
                            // Only a null conversion counts as failure. Any non-null instance is
                            // stored in result.data and passed to onSuccess.
                            if (multiResult != null) {
                                result.data = multiResult;
                                Log.i("wddddd", "doGetToObject onSuccess ");

                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            } else if (callback != null) {
                                callback.onFailure(result);
                            }
                        } catch (Exception e) {
                            Log.i("wdddd", e.getMessage());
                            e.printStackTrace();
                            if (callback != null)
                                callback.onFailure(result);
                        }
                    }

                    // Like doGetToList, this reports only the default message and ignores any body
                    // in the failure payload.
                    @Override
                    public void onFailure(Object t) {
                        // Logs, then reports the transport failure to callback.
                        Log.i("wddddd", "doGetToObject onFailure " + path + " " + (String) t);
                        if (callback != null) {
                            ApiResult result = new ApiResult();
                            result.message = "连接失败";
                            callback.onFailure(result);
                        }
                    }
                });
    }

    /**
     * POST counterpart of doGet, sent through RequestHelper.postWithLog. Success passes the
     * ApiResult on without converting data, and failure parses a JSON String payload over the
     * default message.
     */
    public static <T> void doPost(final Context context, Map<String, String> paramsMap, final String path,
            final FileCallback callback) {
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + path, paramsMap,
                new FileCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.i("wddddd", "doPostNoObject onSuccess " + path + " " + (String) data);
                        ApiResult result = new ApiResult();
                        try {
                            JSONObject json = new JSONObject((String) data);
                            result.parse(json);
                            if (!result.isSuccess()) {
                                if (callback != null)
                                    callback.onFailure(result);
                                return;
                            }
                            // No check on the data field happens here, so any successful reply
                            // reaches onSuccess.
                            if (callback != null) {

                                callback.onSuccess(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null)
                                callback.onFailure(result);
                        }
                    }

                    // Same payload handling as doGet's failure handler: a JSON String payload is
                    // parsed into the result, and anything else keeps the default message.
                    @Override
                    public void onFailure(Object t) {
                        Log.i("wddddd", "doPostNoObject onFailure " + (String) t + " " + path);

                        if (callback != null) {
                            ApiResult result = new ApiResult();
                            result.message = "连接失败";
                            if (t instanceof String) {
                                try {
                                    JSONObject json = new JSONObject((String) t);
                                    result.parse(json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(result);
                        }
                    }
                });
    }

    /**
     * POST counterpart of doGetToList, with the same array conversion and empty-list-as-failure
     * rule, but without the entry log.
     */
    public static <T> void doPostToList(final Context context, Map<String, String> paramsMap, final String path,
            final Class<T> cls, final FileCallback callback) {
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + path, paramsMap,
                new FileCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ApiResult result = new ApiResult();
                        try {
                            JSONObject json = new JSONObject((String) data);
                            result.parse(json);
                            if (!result.isSuccess()) {
                                if (callback != null)
                                    callback.onFailure(result);
                                return;
                            }
                            // As in doGetToList, a null lookup throws into the catch, and an empty
                            // list is reported through onFailure.
                            JSONArray dataTmp = JsonUtils.getJsonArrayOrNull(json, "data");
                            List<T> multiResult = JsonUtils.fromJsonList(dataTmp.toString(), cls);
                            if (multiResult != null && multiResult.size() > 0) {
                                result.data = multiResult;
                                if (callback != null) {

                                    callback.onSuccess(result);
                                }
                            } else if (callback != null) {
                                callback.onFailure(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null)
                                callback.onFailure(result);
                        }
                    }

                    // Transport failures are logged and reported to callback.
                    @Override
                    public void onFailure(Object t) {
                        Log.i("wddddd", "doPostToList onFailure " + path + " " + t);
                        if (callback != null) {
                            ApiResult result = new ApiResult();
                            result.message = "连接失败";
                            callback.onFailure(result);
                        }
                    }
                });
    }

    /**
     * Sends paramsMap by POST and delivers "data" as one cls instance. On transport failure, a
     * String payload holding JSON is parsed into the result over the default message, as in
     * doPost.
     */
    public static <T> void doPostToObject(final Context context, Map<String, String> paramsMap, final String path,
            final Class<T> cls, final FileCallback callback) {
        Log.i("wddddd", "doPostToObject  " + path + " " + (paramsMap == null ? "" : paramsMap.toString()));

        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + path, paramsMap,
                new FileCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // POST counterpart of doGetToObject. It also reports transport failures
                        // to the callback.
                        ApiResult result = new ApiResult();
                        Log.i("wddddd", "doPostToObject onSuccess " + path + " " + (String) data);

                        try {
                            JSONObject json = new JSONObject((String) data);
                            result.parse(json);
                            if (!result.isSuccess()) {
                                if (callback != null)
                                    callback.onFailure(result);
                                return;
                            }
                            // A null lookup makes toString throw into the catch below, and a null
                            // conversion goes to onFailure with the successful result.
                            JSONObject dataTmp = JsonUtils.getJsonObjectOrNull(json, "data");
                            T multiResult = JsonUtils.fromJson(dataTmp.toString(), cls);
                            if (multiResult != null) {
                                result.data = multiResult;
                                if (callback != null) {

                                    callback.onSuccess(result);
                                }
                            } else if (callback != null) {
                                callback.onFailure(result);
                            }
                        } catch (Exception e) {
                            Log.i("wddddd", "doPostToObject onSuccess " + e.getMessage());
                            e.printStackTrace();
                            if (callback != null)
                                callback.onFailure(result);
                        }
                    }

                    @Override
                    public void onFailure(Object t) {
                        Log.i("wddddd", "doPostToObject onFailure " + path + " " + (String) t);

                        if (callback != null) {
                            ApiResult result = new ApiResult();
                            result.message = "连接失败";
                            // Only String payloads are parsed, and a JSONException keeps the
                            // default message.
                            if (t instanceof String) {
                                try {
                                    JSONObject json = new JSONObject((String) t);
                                    result.parse(json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(result);
                        }
                    }
                });
    }
}
