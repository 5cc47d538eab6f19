/*
 * Converts objects to JSON and parses JSON into News through Gson, creating a new Gson instance on
 * every call.
 */
package com.baidu.push.example.common;

import com.baidu.push.example.vo.News;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonHelper {
	public static String object2Gson(Object obj) {
		Gson gson = new Gson();
		return gson.toJson(obj);
	}

	public static News gson2NewsResultVO(String message) {
		Gson gson = new Gson();
		News news = gson.fromJson(message, new TypeToken<News>() {
		}.getType());
		return news;
	}
}
