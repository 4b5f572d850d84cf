/*
 * Static login and register entry points take a LoginView first and then a User, a BaseLoginBean,
 * an Object, a message, or a message with an integer code. The bodies are empty, so the view is
 * never called and nothing is stored.
 */
package com.bradador.eduol.mvp.view;

import com.bradador.eduol.entity.BaseLoginBean;
import com.bradador.eduol.entity.User;

/** 收口登录模块的回调，均为空实现。 */
public final class LoginCallbacks {
    public static void showLoginUser(LoginView view, User data) {
    }

    public static void showLoginResult(LoginView view, BaseLoginBean data) {
    }

    /**
     * showLoginData and showRegisterData take Object, so any value, null included, is accepted
     * without a cast.
     */
    public static void showLoginData(LoginView view, Object data) {
    }

    public static void showLoginMessage(LoginView view, String message) {
    }

    public static void showLoginNotice(LoginView view, String message) {
    }

    public static void showRegisterUser(LoginView view, User data) {
    }

    public static void showRegisterResult(LoginView view, BaseLoginBean data) {
    }

    public static void showRegisterData(LoginView view, Object data) {
    }

    public static void reportLoginError(LoginView view, String message, int errorCode) {
    }

    public static void reportLoginFailure(LoginView view, String message, int errorCode) {
    }

    public static void reportLoginProblem(LoginView view, String message, int errorCode) {
    }

    public static void reportLogoutError(LoginView view, String message, int errorCode) {
    }

    public static void reportLoginIssue(LoginView view, String message, int errorCode) {
    }

    public static void reportRegisterError(LoginView view, String message, int errorCode) {
    }
}
