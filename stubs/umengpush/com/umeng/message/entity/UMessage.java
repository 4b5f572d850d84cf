// Stand-in for the Umeng push SDK (com.umeng.message, not served): a push message; custom is its pass-through content.
package com.umeng.message.entity;

public class UMessage {

    public String custom;
}
