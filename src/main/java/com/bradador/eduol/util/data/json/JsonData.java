package com.bradador.eduol.util.data.json;

import e.e.a.b0.a_2;
import e.e.a.f_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonData {

    public static <T> List<T> getPersons(String jsonString, Class<T> clazzs) {

        f_2 gson = new f_2();
        List<T> lst = new ArrayList<T>();
        lst = gson.o(jsonString, new a_2<List<T>>() {
        }.getType());
        return lst;
    }
    public static String jsonToString(List<?> list1){
        String json = new String();
        f_2 gson=new f_2();
        json =gson.y(list1);
        return json;
    }
    // 将json字符串转换为一个对象
    public <T> Object jsonToBean(String jsonStr, Class<T> cl) {
        Object obj = null;
        try {
            f_2 gson = new f_2();
            obj = gson.n(jsonStr, cl);
        } catch (Exception e) {
        }
        return obj;
    }

    // 将json数组转换成对象数组
    public List<?> jsonToList(String jsonStr, Type type) {
        List<?> lst = null;
        try {
            f_2 gson = new f_2();
            lst = (List<?>) gson.o(jsonStr,type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }
    // 将json数组转换成对象数组
    public List<?> jsonToList(String jsonStr) {
        f_2 gson = new f_2();
        List<?> lst = (List<?>) gson.o(jsonStr,new a_2<List<?>>() {}.getType());
        return lst;
    }

}
