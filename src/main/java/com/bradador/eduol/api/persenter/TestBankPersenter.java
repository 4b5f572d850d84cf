/*
 * Presents the question-bank screens: each public method sends one request through a TestBankModel
 * and reports the reply to an ITestBankView through a success or failure callback. Most methods
 * forward the caller's Map<String, String> unchanged. The two ranking methods take a Map<String,
 * Object>, fill in default parameters when it is null, and pass it through
 * CommonEncryptionUtils.getEncryptionMap before the model sees it. getHotSearchWordNoLogin builds
 * its own map. Each subscriber is handed to addSubscribe, and no handler passes isNetWorkError to
 * the view. Some pairs of requests share view callbacks, so the view cannot tell their replies
 * apart.
 */
package com.bradador.eduol.api.persenter;

import com.bradador.eduol.api.model.TestBankModel;
import com.bradador.eduol.api.view.ITestBankView;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.AppComment;
import com.bradador.eduol.entity.testbank.AppChallenge;
import com.bradador.eduol.entity.testbank.AppDailyPractice;
import com.bradador.eduol.entity.testbank.AppRankingList;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.LikeSearchBean;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.Report;
import com.bradador.eduol.entity.testbank.SearchQuestionResultBean;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.CommonEncryptionUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题库
 */
public class TestBankPersenter extends BasePresenter<TestBankModel, ITestBankView> {
    /**
     * The view given here is passed to initPresenter; every callback in this class reports to it
     * through the inherited mView.
     */
    public TestBankPersenter(ITestBankView view) {
        initPresenter(view);
    }

    /**
     * Model factory override; returns a new TestBankModel on each call.
     */
    @Override
    protected TestBankModel createModel() {
        return new TestBankModel();
    }

    //----------题库首页/个人中心  Start(Question bank home page / personal center)--------------------------------------------------------------------------//

    /**
     * 1.获取用户做题记录【题库首页的用户组件】。
     *
     * @param map
     */
    public void userDidSummry(Map<String, String> map) {
        // The reply is a single BaseTestBankBean, and the map reaches the model exactly as the
        // caller built it.
        addSubscribe(mModel.userDidSummry(map).subscribeWith(new CommonSubscriber<BaseTestBankBean>() {
            @Override
            protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                mView.userDidSummryFail(errorCode, errorCodeNumber);
            }

            @Override
            protected void onSuccess(BaseTestBankBean baseRsBean) {
                mView.userDidSummrySucc(baseRsBean);
            }
        }));
    }

    /**
     * 2.根据课程父类id，课程子类id，难度(0=困难，1=一般，2=简单) 获取含收藏，全部数量，答对数量的题目id集合。
     *
     * @param map
     */
    public void chapterQuestionIdTypes(Map<String, String> map) {
        // Shares chapterQuestionIdTypesSucc and chapterQuestionIdTypesFail with
        // chapterQuestionIdTypesNoLogin below, so the view handles a CourseBean the same way
        // whichever request produced it.
        addSubscribe(mModel.chapterQuestionIdTypes(map).subscribeWith(new CommonSubscriber<CourseBean>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.chapterQuestionIdTypesFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(CourseBean homeXkwArticleBeen) {
                        mView.chapterQuestionIdTypesSucc(homeXkwArticleBeen);
                    }

                })
        );
    }

    /**
     * 2.根据课程父类id，课程子类id，难度(0=困难，1=一般，2=简单) 获取含收藏，全部数量，答对数量的题目id集合。
     *
     * @param map
     */
    public void chapterQuestionIdTypesNoLogin(Map<String, String> map) {
        // Identical to chapterQuestionIdTypes except for the model method called; the caller alone
        // chooses which of the two requests is made.
        addSubscribe(mModel.chapterQuestionIdTypesNoLogin(map).subscribeWith(new CommonSubscriber<CourseBean>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.chapterQuestionIdTypesFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(CourseBean homeXkwArticleBeen) {
                        mView.chapterQuestionIdTypesSucc(homeXkwArticleBeen);
                    }

                })
        );
    }

    //----------题库首页/个人中心  End(Question bank home page / personal center)--------------------------------------------------------------------------//


    //----------练习报告  Start(practice report)--------------------------------------------------------------------------//

    /**
     * 3. 通过父类课程ID获取(AppDailyPractice)
     *
     * @param map
     */
    public void appDailyPracticeCourseAttrIdNoLogin(Map<String, String> map) {
        // The reply is a list of AppDailyPractice entries, reported through the view callbacks
        // that keep the NoLogin suffix.
        addSubscribe(mModel.appDailyPracticeCourseAttrIdNoLogin(map).subscribeWith(new CommonSubscriber<List<AppDailyPractice>>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.appDailyPracticeCourseAttrIdNoLoginFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(List<AppDailyPractice> appDailyPractices) {
                        mView.appDailyPracticeCourseAttrIdNoLoginSucc(appDailyPractices);
                    }

                })
        );
    }

    /**
     * 4.根据源课程(练习报告id)无分类直接获取算法生成的题目的ID组合。
     *
     * @param map
     */
    public void getPaperQuestionIdTypes(Map<String, String> map) {
        // Returns one BaseTestBankBean, the same type as getPaperQuestionIdTypesForAppNoLogin, but
        // through its own callbacks so the two replies go to different view methods.
        addSubscribe(mModel.getPaperQuestionIdTypes(map).subscribeWith(new CommonSubscriber<BaseTestBankBean>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.getPaperQuestionIdTypesFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(BaseTestBankBean baseTestBankBean) {
                        mView.getPaperQuestionIdTypesSucc(baseTestBankBean);
                    }

                })
        );
    }

    /**
     * 算法错题分页
     *
     * @param map
     */
    public void getChapterPaperReportDetialByPage(Map<String, String> map) {
        // This method adds no paging keys of its own; any page selection comes from the caller's
        // map, and each reply's List<Report> is forwarded as received.
        addSubscribe(mModel.getChapterPaperReportDetialByPage(map).subscribeWith(new CommonSubscriber<List<Report>>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.getChapterPaperReportDetialByPageFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(List<Report> articleBeans) {
                        mView.getChapterPaperReportDetialByPageSucc(articleBeans);
                    }

                })
        );
    }

    /**
     * 根据子类课程获取含收藏，全部数量，答对数量的题目id集合
     *
     * @param map
     */
    public void getPaperQuestionIdTypesForAppNoLogin(Map<String, String> map) {
        // Same reply type as getPaperQuestionIdTypes, kept apart by its separate ForAppNoLogin
        // view callbacks.
        addSubscribe(mModel.getPaperQuestionIdTypesForAppNoLogin(map).subscribeWith(new CommonSubscriber<BaseTestBankBean>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.getPaperQuestionIdTypesForAppNoLoginFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(BaseTestBankBean baseTestBankBeans) {
                        mView.getPaperQuestionIdTypesForAppNoLoginSucc(baseTestBankBeans);
                    }

                })
        );
    }
//----------练习报告  End(practice report)--------------------------------------------------------------------------//


    //----------学习交流  Start(Learning exchange)--------------------------------------------------------------------------//

    /**
     * 5.对象社交 获取评论
     *
     * @param map
     */
    public void appCommentByCourseIdNoLogin(Map<String, String> map) {
        // The view callbacks drop the NoLogin suffix: appCommentByCourseIdSucc and
        // appCommentByCourseIdFail.
        addSubscribe(mModel.appCommentByCourseIdNoLogin(map).subscribeWith(new CommonSubscriber<List<AppComment>>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.appCommentByCourseIdFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(List<AppComment> appCommentList) {
                        mView.appCommentByCourseIdSucc(appCommentList);
                    }

                })
        );
    }

    /**
     * 6.对象社交记录点赞 转发 评论
     *
     * @param map
     */
    public void appCommentByCourseIdOrItemsIdNewNoLogin(Map<String, String> map) {
        // The reply is a plain String passed to appCommentByCourseIdOrItemsIdSucc; the callback
        // names drop both New and NoLogin.
        addSubscribe(mModel.appCommentByCourseIdOrItemsIdNewNoLogin(map).subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.appCommentByCourseIdOrItemsIdFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(String remark) {
                        mView.appCommentByCourseIdOrItemsIdSucc(remark);
                    }

                })
        );
    }

    /**
     * 7.添加用户对象社交之后单独查询点赞数、评论数、转发数
     *
     * @param map
     */
    public void userSocialList(Map<String, String> map) {
        // The reply arrives as a String rather than a parsed list, so any reading of the counts it
        // holds is left to the view side.
        addSubscribe(mModel.userSocialList(map).subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.userSocialListFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(String userSocialLs) {
                        mView.userSocialListSucc(userSocialLs);
                    }

                })
        );
    }

    /**
     * 8.评论点赞
     *
     * @param map
     */
    public void addUserSocialForApp(Map<String, String> map) {
        // Unlike userSocialList, this reply is parsed into a BaseTestBankBean before reaching
        // addUserSocialForAppSucc.
        addSubscribe(mModel.addUserSocialForApp(map).subscribeWith(new CommonSubscriber<BaseTestBankBean>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.addUserSocialForAppFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(BaseTestBankBean baseRsBean) {
                        mView.addUserSocialForAppSucc(baseRsBean);
                    }

                })
        );
    }

    //----------学习交流  End(Learning exchange)--------------------------------------------------------------------------//

    /**
     * 9. 获取积分币榜单
     *
     * @param map
     */
    public void getXkwMoneyAppRankingList(Map<String, Object> map) {
        // A null map is replaced by a default map holding only xkwphone=app and a token. A
        // non-null map is used exactly as given, so a caller supplying its own map must add those
        // keys itself if the request needs them.
        if (map == null) {
            map = new HashMap<>();
            map.put("xkwphone", "app");
            // The token comes from EduolGetUtil.getTimeStampToMd5 on each call that takes this
            // branch; nothing here caches it.
            map.put("token", EduolGetUtil.getTimeStampToMd5());
        }

        // Whether default or supplied by the caller, the map goes through
        // CommonEncryptionUtils.getEncryptionMap, and the model receives that method's result
        // rather than the map itself.
        addSubscribe(mModel.getXkwMoneyAppRankingList(CommonEncryptionUtils.getEncryptionMap(map)).subscribeWith(new CommonSubscriber<List<User>>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.getXkwMoneyAppRankingListFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(List<User> userLs) {
                        mView.getXkwMoneyAppRankingListSucc(userLs);
                    }

                })
        );
    }

    /**
     * 10. 获取成绩榜单
     *
     * @param map
     */
    public void getAppRankingList(Map<String, Object> map) {
        // Same null handling as getXkwMoneyAppRankingList: the defaults apply only when no map is
        // given.
        if (map == null) {
            map = new HashMap<>();
            map.put("xkwphone", "app");
            map.put("token", EduolGetUtil.getTimeStampToMd5());
        }

        // As with the points ranking, only the result of getEncryptionMap reaches the model.
        addSubscribe(mModel.getAppRankingList(CommonEncryptionUtils.getEncryptionMap(map)).subscribeWith(new CommonSubscriber<List<AppRankingList>>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.getAppRankingListFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(List<AppRankingList> rankingListLs) {
                        mView.getAppRankingListSucc(rankingListLs);
                    }

                })
        );
    }

    /**
     * 11. 获取每日的挑战题列表
     *
     * @param map
     */
    public void getAppChallengeListNoLogin(Map<String, String> map) {
        // Unlike the two ranking requests, the map here is forwarded without defaults or
        // getEncryptionMap.
        addSubscribe(mModel.getAppChallengeListNoLogin(map).subscribeWith(new CommonSubscriber<List<AppChallenge>>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.getAppChallengeListNoLoginFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(List<AppChallenge> appChallengeLs) {
                        mView.getAppChallengeListNoLoginSucc(appChallengeLs);
                    }

                })
        );
    }

    /**
     * 12. 获取搜索热搜词
     */
    public void getHotSearchWordNoLogin() {
        // Takes no arguments, so every call builds this raw map with xkwphone=app and a token
        // computed right now. Unlike the ranking methods, the map is not passed through
        // getEncryptionMap.
        Map map = new HashMap<>();
        map.put("xkwphone", "app");
        map.put("token", EduolGetUtil.getTimeStampToMd5());
        // The result of subscribeWith is cast to Disposable before being handed to addSubscribe;
        // the map argument is a raw Map.
        addSubscribe((Disposable) mModel.getHotSearchWordNoLogin(map).subscribeWith(new CommonSubscriber<List<LikeSearchBean>>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.getHotSearchWordNoLoginFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(List<LikeSearchBean> likeSearchBeanLs) {
                        mView.getHotSearchWordNoLoginSucc(likeSearchBeanLs);
                    }

                })
        );
    }

    /**
     * 13. 搜索相关题目接口--根据关键字相似
     */
    public void searchQuestionLibNoLogin(Map<String, String> map) {
        // The keyword and every other search parameter come only from the caller's map; nothing is
        // added here.
        addSubscribe(mModel.searchQuestionLibNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<SearchQuestionResultBean>>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.searchQuestionLibNoLoginFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(List<SearchQuestionResultBean> searchQuestionLs) {
                        mView.searchQuestionLibNoLoginSucc(searchQuestionLs);
                    }
                })
        );
    }


   //----------题目（习题）Start(task:topic(exercise))--------------------------------------------------------------------------//

    /**
     *  根据课程父类id和(课程子类id数组或是习题id数组)获取习题列表
     * @param map
     */
    public void questionListByIds(Map<String, String> map) {
        // Replies come back as List<QuestionLib>. The map is forwarded unchanged, so how the id
        // arrays are written into its String values is decided entirely by the caller.
        addSubscribe(mModel.questionListByIds(map)
                .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
                    @Override
                    protected void onFail(String errorCode, int errorCodeNumber, boolean isNetWorkError) {
                        mView.questionListByIdsFail(errorCode, errorCodeNumber);
                    }

                    @Override
                    protected void onSuccess(List<QuestionLib> questionLibLs) {
                        mView.questionListByIdsSucc(questionLibLs);
                    }
                })
        );
    }
    //----------题目（习题）  End(task:topic(exercise))--------------------------------------------------------------------------//




}
