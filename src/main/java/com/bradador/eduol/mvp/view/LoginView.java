package com.bradador.eduol.mvp.view;

import com.bradador.eduol.entity.BaseLoginBean;
import com.bradador.eduol.entity.User;
import com.taltevan.base.common.BaseView;

/**
 * 登录相关view回调
 */
public interface LoginView extends BaseView {
	void showLoginUser(User data);

	void showLoginResult(BaseLoginBean data);

	/**
	 * Object-typed payload, so implementers must check its runtime type before casting.
	 */
	void showLoginData(Object data);

	void displayLoginMessage(String message);

	void displayLoginNotice(String message);

	/**
	 * Register callbacks mirror the login ones, with User, BaseLoginBean and Object variants.
	 */
	void showRegisterUser(User data);

	void showRegisterResult(BaseLoginBean data);

	void showRegisterData(Object data);

	void displayLoginError(String message, int errorCode);

	void displayLoginFailure(String message, int errorCode);

	void displayLoginProblem(String message, int errorCode);

	void displayLoginWarning(String message, int errorCode);

	void displayLoginIssue(String message, int errorCode);

	void displayRegisterError(String message, int errorCode);
}
