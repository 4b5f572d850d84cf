package com.bradador.eduol.util.data.json;

import e.e.a.f_2;
import e.e.a.o;
import e.e.a.v;

import java.lang.reflect.Type;

public class JsonUtils {
	
	private static f_2 mGson = new f_2();
	
	/**
	 * Deserializes json string to a class object
	 */
	public static <T> T deserialize(String json,Class<T> clz) throws v {
		T obj = mGson.n(json, clz);
		return obj;
	}
	/**
	 * Deserializes json string to a class object
	 */
	public static <T> T deserializemy(String json,Class<T> clz)  {
		T obj = mGson.n(json, clz);
		return obj;
	}

	/**
	 * Serializes objec to a JSON string 
	 */
	public static <T> String serialize(T object) {
		String json = mGson.y(object);
		return json;
	}
	
	/**
	 * Deserializes json object to a class object
	 */
	public static <T> T deserialize(o json,Class<T> clz) throws v {
		T obj = mGson.i(json,clz);
        return obj;
	}

	/**
	 * Deserialize json string to a type object
	 */
	public static <T> T deserialize(String json,Type type) throws v {
		T obj = mGson.o(json,type);
		return obj;
	}
}
