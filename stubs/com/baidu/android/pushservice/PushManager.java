/*
 * Stand-in for the push cloud SDK's PushManager (no registry serves it): a plain stand-in that
 * keeps the api key and the tags it is given.
 */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {
    private static String apiKey;
    private static List<String> tags = new ArrayList<String>();

    public static void startWork(Context context, int loginType, String key) {
        apiKey = key;
    }

    public static void setTags(Context context, List<String> newTags) {
        tags = new ArrayList<String>(newTags);
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static List<String> getTags() {
        return tags;
    }
}
