/*
 * Presents the personal-centre screens by turning each view request into one asynchronous call on
 * a MineModel and routing the reply back to an IMineView. Every public method follows the same
 * path. It passes the caller's map or multipart part to a model method and subscribes a
 * CommonSubscriber to the result. It then hands that subscriber to addSubscribe and maps onSuccess
 * and onFail to a pair of view callbacks. The view is given to initPresenter in the constructor,
 * createModel supplies a MineModel, and every request reads the inherited mModel and mView fields.
 * Replies carry no request tag, so two methods that share callbacks cannot be told apart by the
 * view.
 */
package com.bradador.eduol.api.persenter;

import com.bradador.eduol.api.model.MineModel;
import com.bradador.eduol.api.view.IMineView;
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
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 个人中心
 */
public class MinePersenter extends BasePresenter<MineModel, IMineView> {

    /**
     * The view passed here is the one every callback below reports to; it is handed to
     * initPresenter rather than stored in a field of this class.
     */
    public MinePersenter(IMineView view) {
        initPresenter(view);
    }

    /**
     * Overrides the base presenter's model factory; each call builds a new MineModel with no
     * arguments.
     */
    @Override
    protected MineModel createModel() {
        return new MineModel();
    }

    //----------我的成绩/当前练习进度  Start(My score/current practice progress)--------------------------------------------------------------------------//

    /**
     * 1.学习记录当前成绩状态。
     *
     * @param map
     */
    public void userCurrentState(Map<String, String> map) {
        // The map is forwarded untouched, so every parameter the request needs must already be in
        // it. subscribeWith returns the same CommonSubscriber it was given, and that object is
        // what addSubscribe receives.
        addSubscribe(mModel.userCurrentState(map).subscribeWith(new CommonSubscriber<LearnRecordRsBean.VBean>() {
            @Override
            protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                // Only errorCode and errorCodeNumber reach the view; isNetWorkError is not passed
                // on here or in any other handler of this class.
                mView.userCurrentStateFail(errorCode, errorCodeNumber);
            }

            @Override
            protected void onSuccess(LearnRecordRsBean.VBean baseRsBean) {
                mView.userCurrentStateSuc(baseRsBean);
            }

        }));
    }

    /**
     * 2.通过父类课程Id获取用户学习记录及练习情况。
     *
     * @param map
     */
    public void courseLevelCourseAttr(Map<String, String> map) {
        // Calls the model's courseLevelCourseAttrIdNoLogin, whose name differs from this method's,
        // so search for that name when tracing the request.
        addSubscribe(mModel.courseLevelCourseAttrIdNoLogin(map).subscribeWith(new CommonSubscriber<List<HomeVideoBean>>() {
                    // The body is empty, so a failed request produces no view callback and the
                    // view only ever hears about a successful reply to this query.
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {

                    }

                    @Override
                    protected void onSuccess(List<HomeVideoBean> homeVideoBeans) {
                        mView.courseLevelCourseAttrSucc(homeVideoBeans);
                    }

                })
        );
    }

    //----------我的成绩/当前练习进度  End(My score/current practice progress)--------------------------------------------------------------------------//


    //----------我的订单/我的课程  Start(My Orders / My Courses)--------------------------------------------------------------------------//

    /**
     * 3.根据父类课程id和用户id获取用户订单中的子子类课程。
     *
     * @param map
     */
    public void myCourseAndStudy(Map<String, String> map) {
        // The model method here is myCourseAndStudyProgress; the reply is a list of OrderDetial
        // rows passed whole to the view.
        addSubscribe(mModel.myCourseAndStudyProgress(map).subscribeWith(new CommonSubscriber<List<OrderDetial>>() {
            @Override
            protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                mView.myCourseAndStudyFail(errorCode, errorCodeNumber);
            }

            @Override
            protected void onSuccess(List<OrderDetial> orderDetials) {
                mView.myCourseAndStudySucc(orderDetials);
            }

        }));
    }


    /**
     * 4.查看订单详情
     *
     * @param map
     */
    public void myItemList(Map<String, String> map) {
        // Uses the same OrderDetial list type as myCourseAndStudy but reports through the
        // myItemList callbacks, so the two replies reach different view methods.
        addSubscribe(mModel.myItemList(map).subscribeWith(new CommonSubscriber<List<OrderDetial>>() {
            @Override
            protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                mView.myItemListFail(errorCode, errorCodeNumber);
            }

            @Override
            protected void onSuccess(List<OrderDetial> homeVideoBeans) {
                mView.myItemListSucc(homeVideoBeans);
            }

        }));
    }

    /**
     * 根据课程id获取子类视频
     */
    public void videoBySubcourseIdNoLogin(Map<String, String> map) {
        // The reply is a list of Course objects; the map goes to the model unchanged and the whole
        // list is handed to videoBySubcourseIdNoLoginSucc.
        addSubscribe(mModel.videoBySubcourseIdNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.videoBySubcourseIdNoLoginFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(List<Course> videoBeans) {
                        mView.videoBySubcourseIdNoLoginSucc(videoBeans);
                    }
                }));
    }
    //----------我的订单/我的课程  End(My Orders / My Courses)--------------------------------------------------------------------------//



    //----------我的报告/预约辅导  Start(My Report / Appointment)--------------------------------------------------------------------------//

    /**
     * 5.获取我的报告
     *
     * @param map
     */
    public void reportSummary(Map<String, String> map) {
        // The reply is one BaseMineBean object rather than a list, passed straight to
        // reportSummarySucc.
        addSubscribe(mModel.reportSummary(map).subscribeWith(new CommonSubscriber<BaseMineBean>() {
            @Override
            protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                mView.reportSummaryFail(errorCode, errorCodeNumber);
            }

            @Override
            protected void onSuccess(BaseMineBean expertsSuggestList) {
                mView.reportSummarySucc(expertsSuggestList);
            }

        }));
    }

    /**
     * 6.专家建议
     *
     * @param map
     */
    public void expertsSuggest(Map<String, String> map) {
        // Same forwarding pattern as reportSummary, but the reply is a List of ExpertsSuggest
        // items.
        addSubscribe(mModel.expertsSuggest(map).subscribeWith(new CommonSubscriber<List<ExpertsSuggest>>() {
            @Override
            protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                mView.expertsSuggestFail(errorCode, errorCodeNumber);
            }

            @Override
            protected void onSuccess(List<ExpertsSuggest> expertsSuggestList) {
                mView.expertsSuggestSucc(expertsSuggestList);
            }


        }));
    }
    //----------我的报告/预约辅导  End(My Report / Appointment)--------------------------------------------------------------------------//


    //----------积分  Start(Points)--------------------------------------------------------------------------//

    /**
     * 7.个人信息的积分流水账
     */
    public void getAppMoneyLogsList(Map<String, String> map) {
        // Returns the points log as List<AppMoneyLogs>; nothing is filtered or sorted here before
        // the view gets it.
        addSubscribe(mModel.getAppMoneyLogsList(map).subscribeWith(new CommonSubscriber<List<AppMoneyLogs>>() {

                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.getAppMoneyLogsListFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(List<AppMoneyLogs> homeXkwArticleBeen) {
                        mView.getAppMoneyLogsListSucc(homeXkwArticleBeen);
                    }

                })
        );
    }

    /**
     * 8.获取积分来源
     */
    public void getAppMoneySourceListNoLogin(Map<String, String> map) {
        // Returns List<AppMoneySource> through its own pair of view callbacks, separate from the
        // points log above.
        addSubscribe(mModel.getAppMoneySourceListNoLogin(map).subscribeWith(new CommonSubscriber<List<AppMoneySource>>() {

                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.getAppMoneySourceListNoLoginFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(List<AppMoneySource> homeXkwArticleBeen) {
                        mView.getAppMoneySourceListNoLoginSucc(homeXkwArticleBeen);
                    }

                })
        );
    }
    //----------积分  End(AppMoneyLogsList  AppMoneySourceNoLogin )--------------------------------------------------------------------------//


    //----------通用接口  Start--------------------------------------------------------------------------//

    /**
     * 据父类课程id获取其下子课程
     *
     * @param map
     */
    public void getSubcourseCount(Map<String, String> map) {
        // Reports through getSubcourseCountSucc and getSubcourseCountFail, which
        // wrongGetSubcourseCount below also uses.
        addSubscribe(mModel.getSubcourseCount(map).subscribeWith(new CommonSubscriber<List<Course>>() {

            @Override
            protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                mView.getSubcourseCountFail(errorCode, errorCodeNumber);
            }

            @Override
            protected void onSuccess(List<Course> xkwCourseBeen) {
                mView.getSubcourseCountSucc(xkwCourseBeen);
            }
        }));

    }

    /**
     * 根据父类课程id获取用户此课程下的错题数量
     *
     * @param map
     */
    public void wrongGetSubcourseCount(Map<String, String> map) {
        // Shares getSubcourseCount's view callbacks. If both requests are in flight, the view
        // receives two List<Course> replies with nothing marking which one holds the
        // wrong-question counts.
        addSubscribe(mModel.wrongGetSubcourseCount(map).subscribeWith(new CommonSubscriber<List<Course>>() {

            @Override
            protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                mView.getSubcourseCountFail(errorCode, errorCodeNumber);
            }

            @Override
            protected void onSuccess(List<Course> xkwCourseBeen) {
                mView.getSubcourseCountSucc(xkwCourseBeen);
            }
        }));

    }

    /**
     * 获取学员缴费信息
     *
     * @param map
     */
    public void getStudentPayInfo(Map<String, String> map) {
        // The view callbacks are named getPayInfoSucc and getPayInfoFail, not after this method.
        addSubscribe(mModel.getStudentPayInfo(map).subscribeWith(new CommonSubscriber<List<UserRegistrationPaymentInfo>>() {

            @Override
            protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                mView.getPayInfoFail(errorCode, errorCodeNumber);
            }

            @Override
            protected void onSuccess(List<UserRegistrationPaymentInfo> xkwCourseBeen) {
                mView.getPayInfoSucc(xkwCourseBeen);
            }
        }));

    }

    /**
     * 上传视频文件接口
     *
     * @param multipartBody
     */
    public void uploadVideo(MultipartBody.Part multipartBody) {
        // Takes one prepared MultipartBody.Part, so the caller builds the form part. The model and
        // view spell the name upLoad, and the reply is a plain String.
        addSubscribe(mModel.upLoadVideo(multipartBody).subscribeWith(new CommonSubscriber<String>() {

            @Override
            protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                mView.upLoadVideoFail(errorCode, errorCodeNumber);
            }

            @Override
            protected void onSuccess(String xkwCourseBeen) {
                mView.upLoadVideoSucc(xkwCourseBeen);
            }
        }));

    }

    /**
     * 上传图片接口
     *
     * @param multipartBody
     */
    public void uploadImage(MultipartBody.Part multipartBody) {
        // Same shape as uploadVideo, but the reply is parsed into an UploadPhotoBean before
        // reaching upLoadImageSucc.
        addSubscribe(mModel.upLoadImage(multipartBody).subscribeWith(new CommonSubscriber<UploadPhotoBean>() {

            @Override
            protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                mView.upLoadImageFail(errorCode, errorCodeNumber);
            }

            @Override
            protected void onSuccess(UploadPhotoBean xkwCourseBeen) {
                mView.upLoadImageSucc(xkwCourseBeen);
            }
        }));

    }


    /**
     * 意见反馈接口
     *
     * @param map
     */
    public void commitFeedBack(Map<String, String> map) {
        // The reply is a plain String handed to commitFeedBackSucc unchanged.
        addSubscribe(mModel.commitFeedBack(map).subscribeWith(new CommonSubscriber<String>() {

            @Override
            protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                mView.commitFeedBackFail(errorCode, errorCodeNumber);
            }

            @Override
            protected void onSuccess(String xkwCourseBeen) {
                mView.commitFeedBackSucc(xkwCourseBeen);
            }
        }));

    }


    //----------通用接口  End--------------------------------------------------------------------------//


}
