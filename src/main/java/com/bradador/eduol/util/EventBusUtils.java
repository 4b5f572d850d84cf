package com.bradador.eduol.util;

import com.bradador.eduol.entity.event.MessageEvent;

import org.greenrobot.eventbus.c_2;

/**
 * Static shortcuts. Every call goes through the object returned by c_2.f().
 */
public class EventBusUtils {
    
    public static void register(Object object){
        c_2.f().t(object);
    }

    public static void sendEvent(MessageEvent messageEvent){
        c_2.f().o(messageEvent);
    }
    
    public static void unregister(Object object){
        c_2.f().y(object);
    }
    
}
