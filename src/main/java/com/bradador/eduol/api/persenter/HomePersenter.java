/*
 * Serves the home screen by forwarding each section's request to HomeModel and routing the answer
 * to IHomeView. Every public method follows the same path: the caller's parameter map goes to one
 * model call, a CommonSubscriber is attached with subscribeWith, and the subscriber is handed to
 * addSubscribe. When the request finishes, onSuccess passes the typed result to the view
 * unchanged, and onFail passes only the message and code. The methods share no data and can be
 * called in any order. Each call starts an independent request, so a screen that fires several
 * sections at once gets their callbacks in whatever order the responses arrive.
 */
package com.bradador.eduol.api.persenter;

import com.bradador.eduol.api.model.HomeModel;
import com.bradador.eduol.api.view.IHomeView;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.BaseCourseBean;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.home.AppNews;
import com.bradador.eduol.entity.home.HomePlanBean;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.other.AppSignFlow;
import com.bradador.eduol.entity.testbank.AppQuestion;
import com.bradador.eduol.entity.testbank.Topic;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;

import java.util.List;
import java.util.Map;

public class HomePersenter extends BasePresenter<HomeModel,IHomeView> {

    public HomePersenter(IHomeView view) {
        // Every request below reports only to this view.
        initPresenter(view);
    }

    @Override
    protected HomeModel createModel() {
        // Supplies a fresh HomeModel whenever BasePresenter asks for one.
        return new HomeModel();
    }

    /**
     * Fetches the exam time as a plain String, which the view receives exactly as the subscriber
     * delivers it.
     */
    public void examTime(Map<String ,String > map){
        addSubscribe(mModel.examTime(map).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.examTimeFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(String data) {
                mView.examTimeSuc(data);
            }
        }));
    }

    //超值选课
    public void courseLevelCourseAttrId(Map<String ,String > map){
        // The result is a list of HomeVideoBean, the same element type used by itemListNoLogin and
        // getItemListByNameNoLogin, so the view can render all three with the same item layout.
        addSubscribe(mModel.courseLevelCourseAttrId(map).subscribeWith(new CommonSubscriber<List<HomeVideoBean>>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {

                mView.courseLevelCourseAttrIdFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(List<HomeVideoBean> data) {
                mView.courseLevelCourseAttrIdSucc(data);

            }
        }));}
    //热点资讯
    public void appNewsList(Map<String ,String > map){
        addSubscribe(mModel.appNewsList(map).subscribeWith(new CommonSubscriber<List<AppNews>>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.appNewsListFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(List<AppNews> alden) {
                mView.appNewsListSucc(alden);
            }
        }));
    }
    //首页计划
    public void plainNoLogin(Map<String ,String > map){
        // Unlike most sections, the plan arrives as a single HomePlanBean object rather than a
        // list.
        addSubscribe(mModel.plainNoLogin(map).subscribeWith(new CommonSubscriber<HomePlanBean>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.plainNoLoginFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(HomePlanBean data) {
                mView.plainNoLoginSucc(data);
            }
        }));
    }
    //拿服务信息
    public void appSignFlowByCourseId(Map<String ,String > map){
        // The parameter map is expected to carry the course identifier that the model's
        // appSignFlowByCourseId request needs.
        addSubscribe(mModel.appSignFlowByCourseId(map).subscribeWith(new CommonSubscriber<List<AppSignFlow>>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.appSignFlowByCourseIdFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(List<AppSignFlow> flowSigns) {
                mView.appSignFlowByCourseIdSucc(flowSigns);
            }
        }));
    }
    //测试题预览
    public void appQuestionListNoLogin(Map<String ,String > map){
        // Loads the question preview without a login, returning AppQuestion entries that the view
        // gets as one list.
        addSubscribe(mModel.appQuestionListNoLogin(map).subscribeWith(new CommonSubscriber<List<AppQuestion>>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.appQuestionListNoLoginFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(List<AppQuestion> subPoints) {
                mView.appQuestionListNoLoginSucc(subPoints);
            }
        }));
    }

    //支付宝支付
    public void AliyPay(Map<String ,String > map){
        // The Alipay order request goes through the model's toPay call, and the String it returns
        // is passed to aliyPaySucc unchanged.
        addSubscribe(mModel.toPay(map).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.aliyPayFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(String subPoints) {
                mView.aliyPaySucc(subPoints);
            }
        }));
    }

    //微信支付
    public void WXPay(Map<String ,String > map){
        // The WeChat request uses a different model call, toPayByUserId, so the map passed in must
        // carry what that endpoint expects. The answer is still a raw String handed to
        // weiXiPaySucc.
        addSubscribe(mModel.toPayByUserId(map).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.weiXiPayFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(String subPoints) {
                mView.weiXiPaySucc(subPoints);
            }
        }));
    }


    //首页选课
    public void courseLevelNoLogin(Map<String ,String > map){
        // Course levels come back as a list of CourseLevelBean for the home course picker.
        addSubscribe(mModel.courseLevelNoLogin(map).subscribeWith(new CommonSubscriber<List<CourseLevelBean>>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.courseLevelNoLoginFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(List<CourseLevelBean> courseBeans) {
                mView.courseLevelNoLoginSucc(courseBeans);
            }
        }));
    }

    //最新上线
    public void itemListNoLogin(Map<String ,String > map){
        addSubscribe(mModel.itemListNoLogin(map).subscribeWith(new CommonSubscriber<List<HomeVideoBean>>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                mView.itemListNoLoginFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(List<HomeVideoBean> alden) {
                mView.itemListNoLoginSucc(alden);
            }
        }));
    }
    //夯实基础
    public void banXingItems(Map<String ,String > map){
        // Returns a single BaseCourseBean rather than a list, so banXingItemsSucc receives one
        // object that wraps the course data.
        addSubscribe(mModel.banXingItems(map).subscribeWith(new CommonSubscriber<BaseCourseBean>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                mView.banXingItemsFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(BaseCourseBean alden) {
                mView.banXingItemsSucc(alden);
            }
        }));
    }

    //午夜快课
    public void subcourseIdAndMateriaProperByItemsIdNoLogin(Map<String ,String > map){
        // The response is a list of CourseSetList, the same type HomeLivePersenter uses for its zk
        // lookup.
        addSubscribe(mModel.subcourseIdAndMateriaProperByItemsIdNoLogin(map).subscribeWith(new CommonSubscriber<List<CourseSetList>>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.subcourseIdAndMateriaProperByItemsIdNoLoginFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(List<CourseSetList> flowSigns) {
                mView.subcourseIdAndMateriaProperByItemsIdNoLoginSucc(flowSigns);
            }
        }));
    }

    /**
     * Topic replies are loaded as a list of Topic.
     */
    public void replyList(Map<String ,String > map){
        addSubscribe(mModel.replyList(map).subscribeWith(new CommonSubscriber<List<Topic>>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                // A failure is reported through bookFail, not through a callback named after
                // replyList, so any screen using replyList must handle bookFail.
                mView.bookFail(errorMsg,errorCode);

            }

            @Override
            protected void onSuccess(List<Topic> topics) {
                mView.replyListSucc(topics);
            }
        }));
    }

    public void getItemListByNameNoLogin(Map<String ,String > map){
        // Searches home items by name; the map carries the search parameters, and matches arrive
        // as HomeVideoBean entries.
        addSubscribe(mModel.getItemListByNameNoLogin(map).subscribeWith(new CommonSubscriber<List<HomeVideoBean>>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.getItemListByNameNoLoginFail(errorMsg,errorCode);

            }

            @Override
            protected void onSuccess(List<HomeVideoBean> homeVideoBeanList) {
                mView.getItemListByNameNoLoginSucc(homeVideoBeanList);


            }
        }));
    }


    public void setDefaultCourse(Map<String ,String > map){
        // Setting the default course answers with a User object, which the view receives so it can
        // refresh its copy of the user.
        addSubscribe(mModel.setDefaultCourse(map).subscribeWith(new CommonSubscriber<User>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.setDefaultCourseFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(User user) {
                mView.setDefaultCourseSucc(user);
            }
        }));
    }


}
