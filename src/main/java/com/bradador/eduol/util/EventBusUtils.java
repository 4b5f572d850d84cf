package com.bradador.eduol.util;

import com.bradador.eduol.entity.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Static shortcuts. Every call goes through the object returned by EventBus.getDefault().
 */
public class EventBusUtils {
    
    public static void register(Object object){
        EventBus.getDefault().register(object);
    }

    public static void sendEvent(MessageEvent messageEvent){
        EventBus.getDefault().post(messageEvent);
    }
    
    public static void unregister(Object object){
        EventBus.getDefault().unregister(object);
    }
    
}
