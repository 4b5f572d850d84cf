package com.taltevan.base.common;

/**
 * mvp
 */


public abstract class BaseModel2 {

}
