/*
 * Converts between objects and JSON with one shared Gson instance, and reads values from org.json
 * objects without throwing. The conversion methods catch every exception and return null;
 * fromJsonList instead returns the items converted so far. The getXOrNull helpers return null for
 * a null object, a null key, a missing key or a value of the wrong type. formatJson pretty-prints
 * a JSON string one character at a time, using indent for four-space steps.
 */
package com.selvirel.sla.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public class JsonUtils {
    /**
     * Every conversion method reuses this single Gson instance instead of building a new one per
     * call.
     */
    private static Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);

    }

    /**
     * Returns null when the text is not valid JSON or does not fit classOfT; the message is logged
     * at info level before the stack trace is printed.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            Log.i("wdddd", "fromJson " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like fromJson but takes a full Type, so generic targets such as a TypeToken list type
     * keep their element type.
     */
    public static <T> T fromJsonType(String json, Type typeOfT) {
        try {
            return gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each getter here catches the org.json exception for a missing key or an unconvertible value
     * and returns null, so callers can tell "absent" apart from a real false or 0.
     */
    public static Boolean getBooleanOrNull(JSONObject response, String key) {
        if (response == null || key == null) {
            return null;
        }
        try {
            return response.getBoolean(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * org.json converts numeric strings, so a stored "3.5" gives 3.5, while a non-numeric value
     * gives null.
     */
    public static Double getDoubleOrNull(JSONObject response, String key) {
        if (response == null || key == null) {
            return null;
        }
        try {
            return response.getDouble(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * org.json narrows doubles here, so a stored 2.9 gives 2 rather than null.
     */
    public static Integer getIntOrNull(JSONObject response, String key) {
        if (response == null || key == null) {
            return null;
        }
        try {
            return response.getInt(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray getJsonArrayOrNull(JSONObject response, String key) {
        if (response == null || key == null) {
            return null;
        }
        try {
            return response.getJSONArray(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for a null or empty array, an index outside 0 to length - 1, or an element that
     * is not a JSON object.
     */
    public static JSONObject getJsonObjectAt(JSONArray container, int index) {
        if (container == null || container.length() == 0 || index < 0 || index >= container.length()) {
            return null;
        }
        try {
            return container.getJSONObject(index);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJsonObjectOrNull(JSONObject response, String key) {
        if (response == null || key == null) {
            return null;
        }
        try {
            return response.getJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static Long getLongOrNull(JSONObject response, String key) {
        if (response == null || key == null) {
            return null;
        }
        try {
            return response.getLong(key);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Builds the indent for the given nesting depth, four spaces per level; zero or a negative
     * count gives "".
     */
    private static String indent(int number) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < number; i++) {
            result.append("    ");
        }
        return result.toString();
    }

    /**
     * org.json turns non-string values into text here, so a stored number 5 gives "5" rather than
     * null.
     */
    public static String getStringOrNull(JSONObject response, String key) {
        if (response == null || key == null) {
            return null;
        }
        try {
            return response.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    //转换Java数组
    public static <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        // Parses the array into generic JsonObjects first and then converts each one to cls,
        // because a TypeToken cannot name ArrayList<T> for an erased T. A null json makes
        // jsonObjects null, and the exception that follows is caught, giving an empty list. If one
        // element fails to convert, the elements before it are kept.
        ArrayList<T> mList = new ArrayList<>();
        try {
            Type type = new TypeToken<ArrayList<JsonObject>>() {
            }.getType();
            //获取type，
            ArrayList<JsonObject> jsonObjects = gson.fromJson(json, type);
            for (JsonObject jsonObject : jsonObjects) {
                mList.add(gson.fromJson(jsonObject, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * Returns null only when Gson throws while serializing.
     */
    public static <T> String listToJson(List<T> data) {
        try {
            return gson.toJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 将json字符串格式化为带换行和缩进的文本
    public static String formatJson(String json) {
        if (TextUtils.isEmpty(json)) return json;
        try {
            StringBuffer result = new StringBuffer();
            final int length = json.length();
            // number is the current nesting depth, which sets the indent; last holds the previous
            // character so the closing ']' can tell when its array was empty.
            int number = 0;
            char key = 0;
            char last = 0;
            for (int i = 0; i < length; i++) {
                key = json.charAt(i);
                // An opening brace raises the depth and starts an indented line, and a closing
                // brace lowers the depth first so it lines up with its opening line. For example
                // {"a":1} becomes "{", a new line with four spaces and "a": 1, then a new line
                // with "}".
                if (key == '{') {
                    number++;
                    result.append(key + "\n");
                    result.append(indent(number));
                } else if (key == '}') {
                    number--;
                    result.append("\n");
                    result.append(indent(number));
                    result.append(key);
                } else if (key == ',') {
                    result.append(key + "\n");
                    result.append(indent(number));
                } else if (key == ':') {
                    result.append(key + " ");
                } else if (key == '[') {
                    number++;
                    // Looks one character ahead so that an empty "[]" prints without line breaks;
                    // the matching ']' then sees last == '[' and also stays on the same line.
                    if (json.charAt(i + 1) == ']') {
                        result.append(key);
                    } else {
                        result.append(key + "\n");
                        result.append(indent(number));
                    }
                } else if (key == ']') {
                    number--;
                    if (last == '[') {
                        result.append(key);
                    } else {
                        result.append("\n" + indent(number) + key);
                    }
                } else {
                    result.append(key);
                }
                last = key;
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when formatting throws; the input is then returned unchanged.
        return json;
    }

}
