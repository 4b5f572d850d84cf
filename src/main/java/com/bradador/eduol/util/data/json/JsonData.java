/*
 * Converts between JSON text and Java lists or objects using a new Gson per call. The static
 * methods handle typed lists and serialization, while jsonToBean and the two-argument jsonToList
 * return null when parsing throws.
 */
package com.bradador.eduol.util.data.json;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class JsonData {

    public static <T> List<T> getPersons(String jsonString, Class<T> clazzs) {

        Gson gson = new Gson();
        // Builds the runtime type List<clazzs>, so each element is created as clazzs rather than
        // as a generic map.
        return gson.fromJson(jsonString, TypeToken.getParameterized(List.class, clazzs).getType());
    }
    public static String jsonToString(List<?> list){
        Gson gson=new Gson();
        return gson.toJson(list);
    }
    // 将json字符串转换为一个对象
    public <T> Object jsonToBean(String jsonStr, Class<T> cl) {
        Object obj = null;
        try {
            Gson gson = new Gson();
            obj = gson.fromJson(jsonStr, cl);
        } catch (Exception e) {
        }
        return obj;
    }

    // 将json数组转换成对象数组
    public List<?> jsonToList(String jsonStr, Type type) {
        List<?> lst = null;
        try {
            Gson gson = new Gson();
            lst = gson.fromJson(jsonStr,type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }
    // 将json数组转换成对象数组
    public List<?> jsonToList(String jsonStr) {
        Gson gson = new Gson();
        // With no element type, Gson fills the list with its own default types, such as maps for
        // JSON objects.
        return gson.fromJson(jsonStr,new TypeToken<List<?>>() {}.getType());
    }

}
