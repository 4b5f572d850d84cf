/*
 * Retrofit converter factory that returns a response body as raw text when the declared type is
 * exactly String. For any other type it returns null, so Retrofit moves on to the next registered
 * factory. Register it before a JSON converter so String endpoints are not parsed as JSON.
 */
package com.taltevan.base.net;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public   class StringConverterFactory extends Converter.Factory
{

    public static StringConverterFactory create()
    {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                 Retrofit retrofit)
    {
        if (type == String.class)
        {
            return new Converter<ResponseBody, String>()
            {
                @Override
                public String convert(ResponseBody value) throws IOException
                {
                    // Reads the whole body into memory as one String and closes the body.
                    return value.string();
                }
            };
        }
        return null;
    }
}
