package com.bradador.eduol.util.data.json;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtils {
	
	private static Gson mGson = new Gson();
	
	/**
	 * Deserializes json string to a class object
	 */
	public static <T> T deserialize(String json,Class<T> clz) throws JsonSyntaxException {
		return mGson.fromJson(json, clz);
	}
	/**
	 * Deserializes json string to a class object
	 */
	public static <T> T deserializemy(String json,Class<T> clz)  {
		return mGson.fromJson(json, clz);
	}

	/**
	 * Serializes objec to a JSON string 
	 */
	public static <T> String serialize(T object) {
		return mGson.toJson(object);
	}
	
	/**
	 * Deserializes json object to a class object
	 */
	public static <T> T deserialize(JsonObject json,Class<T> clz) throws JsonSyntaxException {
		return mGson.fromJson(json,clz);
	}

	/**
	 * Deserialize json string to a type object
	 */
	public static <T> T deserialize(String json,Type type) throws JsonSyntaxException {
		return mGson.fromJson(json,type);
	}
}
