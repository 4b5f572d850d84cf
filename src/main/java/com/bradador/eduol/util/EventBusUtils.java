package com.bradador.eduol.util;

import com.bradador.eduol.entity.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Static shortcuts. Every call goes through the object returned by EventBus.f().
 */
public class EventBusUtils {
    
    public static void register(Object object){
        EventBus.f().t(object);
    }

    public static void sendEvent(MessageEvent messageEvent){
        EventBus.f().o(messageEvent);
    }
    
    public static void unregister(Object object){
        EventBus.f().y(object);
    }
    
}
