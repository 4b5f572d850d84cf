/*
 * Gives the resume screen three Flowables from the personal API: the full resume, the user's
 * training history, and sending the resume to an e-mail address. Each one composes handleResult()
 * with its return type as the type argument.
 */
package com.bradador.eduol.ui.activity.work.api.model;

import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.UserTrainingInfo;
import com.bradador.eduol.ui.activity.work.api.BaseModel;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;

import io.reactivex.Flowable;

import java.util.List;

/**
 *  简历
 */
public class PersonalResumeModel extends BaseModel {

    /**
     * 获取简历基本和详细信息
     */
    public Flowable<ResumeInfoBean> queryResumeInfo(int userId) {
        // The same request as queryResumeInfo in the other models of this package.
        return HttpManager.getPersonalApi().queryResumeInfo(userId)
                .compose(YzbRxSchedulerHepler.<ResumeInfoBean>handleResult());
    }

    /**
     * 查找用户培训经历
     *
     * @param userId
     * @return
     */
    public Flowable<List<UserTrainingInfo>> queryTrainingList(int userId) {
        return HttpManager.getPersonalApi().queryTrainingList(userId)
                .compose(YzbRxSchedulerHepler.<List<UserTrainingInfo>>handleResult());
    }

    /**
     * 发送简历到邮箱
     *
     * @param userId
     * @param mail
     * @return
     */

    public Flowable<String> sendResumeEmail(int userId, String mail) {
        // mail is forwarded as given, with no format check here, and the reply comes back as a
        // String.
        return HttpManager.getPersonalApi().sendResumeEmail(userId, mail)
                .compose(YzbRxSchedulerHepler.<String>handleResult());
    }

}
