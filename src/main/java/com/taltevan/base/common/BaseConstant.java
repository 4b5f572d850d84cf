package com.taltevan.base.common;

/**
 * Base of the app's constants class (com.bradador.eduol.base.Constant), which holds all of them.
 */
public class BaseConstant {
}
