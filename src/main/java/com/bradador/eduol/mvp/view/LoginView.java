/*
 * Declares the callbacks a login or registration screen receives: the resulting User, a
 * BaseLoginBean or an untyped Object for each flow, plain messages, and message-plus-code
 * failures.
 */
package com.bradador.eduol.mvp.view;

import com.bradador.eduol.entity.BaseLoginBean;
import com.bradador.eduol.entity.User;
import com.taltevan.base.common.BaseView;

/**
 * 登录相关view回调
 */
public interface LoginView extends BaseView {
	// Every callback has an empty default: a screen overrides those its requests answer to.
	default void showLoginUser(User data) {
	}

	default void showLoginResult(BaseLoginBean data) {

	}

	/**
	 * The Object parameter carries no type, so an override must cast before using it, and a wrong
	 * cast fails only at run time.
	 */
	default void showLoginData(Object data) {
	}

	default void displayLoginMessage(String message) {

	}

	default void displayLoginNotice(String message) {

	}

	default void showRegisterUser(User data) {
	}

	default void showRegisterResult(BaseLoginBean data) {

	}

	default void showRegisterData(Object data) {

	}

	default void displayLoginError(String message, int errorCode) {

	}

	default void displayLoginFailure(String message, int errorCode) {

	}

	default void displayLoginProblem(String message, int errorCode) {

	}

	default void displayLoginWarning(String message, int errorCode) {

	}

	default void displayLoginIssue(String message, int errorCode) {

	}

	default void displayRegisterError(String message, int errorCode) {

	}

	default void displayRegisterFailure(String message, int errorCode) {

	}
}
