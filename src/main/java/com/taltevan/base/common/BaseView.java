package com.taltevan.base.common;

/**
 * mvp
 */

public interface BaseView {

}
