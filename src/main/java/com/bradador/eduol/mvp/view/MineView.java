package com.bradador.eduol.mvp.view;

import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.mine.AppMoneyLogs;
import com.bradador.eduol.entity.mine.AppMoneySource;
import com.bradador.eduol.entity.mine.BaseMineBean;
import com.bradador.eduol.entity.mine.LearnRecordRsBean;
import com.bradador.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.bradador.eduol.entity.other.UploadPhotoBean;
import com.bradador.eduol.entity.testbank.ExpertsSuggest;
import com.taltevan.base.common.BaseView;

import java.util.List;

/**
 * 我的相关view回调
 */
public interface MineView extends BaseView {
	void showMoneySources(List<AppMoneySource> datas);

	void showMoneyLogs(List<AppMoneyLogs> datas);

	void showPaymentInfo(List<UserRegistrationPaymentInfo> datas);

	void showOrders(List<OrderDetial> datas);

	/**
	 * Same element type as showOrders, but each is a distinct callback that implementers must
	 * provide.
	 */
	void showOrderHistory(List<OrderDetial> datas);

	void showCourses(List<Course> datas);

	void showCourseList(List<Course> datas);

	/**
	 * Takes the nested VBean rather than the whole LearnRecordRsBean, and despite the plural name
	 * it is one object.
	 */
	void showLearnRecord(LearnRecordRsBean.VBean datas);

	/**
	 * Pairs with expertsSuggestFail below. Both use their own naming instead of the show/display
	 * pattern.
	 */
	void expertsSuggestSucc(List<ExpertsSuggest> datas);

	void showVideos(List<HomeVideoBean> datas);

	void showMineInfo(BaseMineBean datas);

	/**
	 * Object payload, so implementers check the runtime type before casting.
	 */
	void showMineData(Object data);

	void showUploadResult(UploadPhotoBean data);

	void displayMineNotice(String message);

	void displayMineMessage(String message);

	void displayMineTip(String message);

	void displayMineError(String message, int errorCode);

	void displayPaymentError(String message, int errorCode);

	void expertsSuggestFail(String message, int errorCode);

	void displayMineWarning(String message, int errorCode);

	void displayMineAlert(String message, int errorCode);

	void displayMineNote(String message, int errorCode);

	void displayMineFailure(String message, int errorCode);

	void displayMineDenial(String message, int errorCode);

	void displayMineProblem(String message, int errorCode);

	void displayMineIssue(String message, int errorCode);

	void displayMineTimeout(String message, int errorCode);

	void displayMineRetry(String message, int errorCode);

	void displayMineDelay(String message, int errorCode);

	void displayMineUnavailable(String message, int errorCode);
}
