/*
 * Drives a personal-center screen. It shows the signed-in account's avatar and nickname, shows or
 * hides three badge dots, and sends every bound tap through one click handler to screens, popups
 * or a web page. Shared state lives in the user and course fields plus three badge flags.
 * finishCreateView loads the default course and builds the popups. refreshUserState runs on each
 * resume and on an "ISlOGIN" event, and reloads the badge flags from shared preferences and the
 * account from local data. Most actions check that user, and sometimes course, is non-null first;
 * otherwise they show a toast or start a login step.
 */
package com.dalsarex.eduol.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseWebView;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.activity.mine.PersonalMessageAct;
import com.bradador.eduol.ui.activity.mine.PersonalOfflineCenterAct;
import com.bradador.eduol.ui.activity.mine.PersonalSettingAct;
import com.bradador.eduol.ui.activity.mine.StudentProfileAct;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.bradador.eduol.ui.activity.shop.AllShopSearchActivity;
import com.bradador.eduol.ui.activity.shop.PersonalShopOrderActivity;
import com.bradador.eduol.ui.activity.testbank.QuestionRankingListAct;
import com.bradador.eduol.ui.dialog.WechatContactPopup;
import com.bradador.eduol.ui.dialog.SharePopup;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;
import com.bradador.eduol.util.img.RoundImageView;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.ui.ShanYanLoginUtil;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.common.BasePresenter2;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心碎片
 */
@Deprecated
public class ZKPersonalFragmemt extends BaseFragment2 {
    @BindView(R.id.personall_name)
    TextView personall_name;
    @BindView(R.id.btn_personl_fen)
    TextView btn_personl_fen;
    @BindView(R.id.btn_personl_pgu)
    TextView btn_personl_pgu;
    @BindView(R.id.btn_personl_videos)
    TextView btn_personl_videos;
    @BindView(R.id.personall_perimg)
    RoundImageView personall_perimg;
    @BindView(R.id.re_bgLout) View re_bgLout;
    /**
     * Created in finishCreateView, so the share branch of Clicked depends on that having run
     * first.
     */
    private SharePopup shareDialog;//分享主弹窗

    /**
     * Null means signed out. It is reloaded by refreshUserState and by onActivityResult for
     * request code 1, and Clicked reads it to choose between login and profile, or between an
     * action and a toast.
     */
    private User user;//用户账号
    /**
     * Set only in finishCreateView from the stored default course and never refreshed on resume.
     * Actions that need a course either do nothing or toast when it is null.
     */
    private Course course;//关注的专业
    /**
     * Built in finishCreateView and rebuilt lazily in Clicked if still null. One instance serves
     * three buttons, each passing a different message string.
     */
    private WechatContactPopup wechatDialog;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.ll_profile)
    LinearLayout ll_profile;
    @BindView(R.id.tv_circle_order)
    TextView tv_circle_order;
    @BindView(R.id.tv_circle_profile)
    TextView tv_circle_profile;
    @BindView(R.id.tv_circle_shop)
    TextView tv_circle_shop;
    @BindView(R.id.personal_make_coin)
    TextView personal_make_coin;
    /**
     * These mirror the persisted mClickShop, mClickOrder and mClickProfile preferences; true keeps
     * that entry's badge dot visible. The first tap writes false to both the field and the
     * preference, and the next refresh overwrites all three from preferences.
     */
    private boolean shopClicked = true;
    private boolean orderClicked = true;
    private boolean profileClicked = true;

    /**
     * Callback for the one-tap login. A failed attempt or empty info falls back to the full
     * login/register screen with request code 10; otherwise info is passed to
     * loginAndRegisterWithPhonenum.
     */
    private void onShanYanLogin(boolean result, String info) {

        if (!result || StringUtils.isEmpty(info)) {
            startActivityForResult(new Intent(getActivity(), LoginRegisterAct.class), 10);
        } else {
            ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(getActivity(), info);
        }
    }

    /**
     * This one handler serves all sixteen listed ids, and the binding class attaches it to each
     * view. Branches that use return instead of break leave before any navigation when isLogin
     * reports the user is not signed in.
     */
    @OnClick({R.id.login_lne,
            R.id.personal_setting,
            R.id.btn_personl_fen,
            R.id.btn_personl_pgu,
            R.id.btn_personl_videos,
            R.id.personal_share/*分享*/,
            R.id.personal_free_teaching/*为你免费讲解*/,
            R.id.personal_leader_board,
            R.id.personl_wechat/*咨询VIP微信*/,
            R.id.tv_study_word,
            R.id.personal_service,
            R.id.personal_feedback,
            R.id.personal_make_coin,
            R.id.ll_shop,
            R.id.ll_order,
            R.id.ll_profile})
    void Clicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.login_lne://登录头像
                // Signed out starts one-tap login; signed in opens the personal-details screen.
                // Both paths use request code 10, which onActivityResult does not act on, so the
                // account change is picked up by the refresh in onResume.
                if (user == null) {
                    //登录注册
                    ShanYanLoginUtil.getInstance().shanYanLogin(getActivity(), (result, info) -> {
                        onShanYanLogin(result, info);
                    });
                } else {//个人资料
                    startActivityForResult(new Intent(getActivity(), PersonalMessageAct.class), 10);
                }
                break;
            case R.id.personal_setting:
                // Request code 1 makes onActivityResult reload the account, so a sign-out done in
                // settings shows the not-logged-in name on return.
                startActivityForResult(new Intent(getActivity(), PersonalSettingAct.class), 1);
                break;
            case R.id.btn_personl_fen://切换专业
                if (user!=null){
                    // Switching major is handed off through a TO_MY_COURSE broadcast for a
                    // receiver elsewhere; the course field is not changed here.
                    getActivity().sendBroadcast(new Intent().setAction("TO_MY_COURSE"));
                }else {
                    EduolGetUtil.Toastpop(getActivity(), getResources().getString(R.string.person_course));
                }
                break;
            case R.id.btn_personl_pgu://智能考评
                if (user != null) {
                    // A signed-in user with no course gets neither navigation nor a toast, unlike
                    // the videos and leaderboard branches, which toast in that case.
                    if (course != null) {
                        intent = new Intent(getActivity(), ZKPersonalIntelligenteAct.class)
                                .putExtra("chaCourse", course).putExtra("SubId", course.getId());
                        startActivity(intent);
                    }
                } else {
                    EduolGetUtil.Toastpop(getActivity(), getResources().getString(R.string.person_course));
                }
                break;
            case R.id.btn_personl_videos://离线视频
                if (user != null && course != null) {
                    intent = new Intent(getActivity(), PersonalOfflineCenterAct.class);
                    startActivity(intent);
                } else {
                    EduolGetUtil.Toastpop(getActivity(), getResources().getString(R.string.person_course));
                }
                break;
            case R.id.ll_shop:
                // Sign-in here is judged by isLogin, not by the user field.
                if (!HaoOuBaUtils.isLogin(getActivity())){
                    return;
                }
                // Only the flag and the preference change here. The dot stays visible until the
                // next refreshUserState reads false and sets it GONE.
                if (shopClicked){
                    shopClicked = false;
                    SharedPreferencesUtil.saveBoolean(mContext,"mClickShop",false);
                }
                startActivity(new Intent(mContext, AllShopSearchActivity.class));
                break;
            case R.id.ll_order:
                if (!HaoOuBaUtils.isLogin(getActivity())){
                    return;
                }
                if (orderClicked){
                    orderClicked = false;
                    SharedPreferencesUtil.saveBoolean(mContext,"mClickOrder",false);
                }
                startActivity(new Intent(mContext, PersonalShopOrderActivity.class));
                break;
            case R.id.ll_profile:
                if (!HaoOuBaUtils.isLogin(getActivity())){
                    return;
                }
                if (profileClicked){
                    profileClicked = false;
                    SharedPreferencesUtil.saveBoolean(mContext,"mClickProfile",false);
                }
                startActivity(new Intent(mContext, StudentProfileAct.class));
                break;
            case R.id.personal_share://分享好友
                // The three nulls leave the popup's optional share arguments unset.
                shareDialog.showShare(view, null, null, null);
                break;
            case R.id.personal_leader_board:
                if (user != null && course != null) {
                    startActivity(new Intent(getActivity(), QuestionRankingListAct.class).putExtra("chaCourse", course));
                } else {
                    EduolGetUtil.Toastpop(getActivity(), getResources().getString(R.string.person_course));
                }
                break;
            // Fall-through: the VIP and service buttons show the same popup with the teacher
            // message.
            case R.id.personl_wechat:/*咨询VIP微信*/
            case R.id.personal_service:/*客服*/
                if (wechatDialog == null)
                    wechatDialog = new WechatContactPopup(getActivity(), 0);
                wechatDialog.showPopup(view, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.personal_feedback:/*意见反馈*/
                if (!HaoOuBaUtils.isLogin(getActivity())){
                    return;
                }
                startActivity(new Intent(mContext, FeedBackAct.class));
                break;
            case R.id.personal_free_teaching:/*讲口币是怎么赚到的*/
                // Same shared popup as the contact buttons, but with the coin-related message
                // string.
                if (wechatDialog == null)
                    wechatDialog = new WechatContactPopup(getActivity(), 0);
                wechatDialog.showPopup(view, getString(R.string.main_get_xkb_wechat));
                break;
            case R.id.personal_make_coin:/*讲口币是怎么赚到的*/
                // Opens the same ranking screen as the leaderboard, but checks only course, not
                // user, and gives no feedback when course is null.
                if (course != null) {
                    startActivity(new Intent(getActivity(), QuestionRankingListAct.class).putExtra("chaCourse", course));
                }
                break;
            case R.id.tv_study_word:
                if (!HaoOuBaUtils.isLogin(getActivity())){
                    return;
                }
                // The archive page address is built from the account's phone and the agent id from
                // StaticUtils, then opened in BaseWebView with the title 学员档案.
                String studyWordUrl = "https://app.example/m/archives/h5/StudentInfor.html?phone="+user.getPhone()+"&dlId="+ StaticUtils.getDaiLiID();
                startActivity(BaseWebView.createIntent(mContext, "学员档案",studyWordUrl));
                break;
        }

    }

    /**
     * Runs on the main thread because refreshUserState touches views. A null event type, or any
     * type other than "ISlOGIN", is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null) {
            if ("ISlOGIN".equals(messageEvent.getEventType())) {
                //重新赋值
                refreshUserState();
            }
        }
    }

    /**
     * Each badge preference that is true shows its dot, and one that is false removes it with
     * GONE; then the account is reloaded. When signed out, it sets the not-logged-in text and
     * returns before the avatar load, so the avatar keeps whatever image it last showed.
     */
    public void refreshUserState() {
        shopClicked = SharedPreferencesUtil.getBoolean(mContext,"mClickShop");
        if (shopClicked){
            tv_circle_shop.setVisibility(View.VISIBLE);
        }else {
            tv_circle_shop.setVisibility(View.GONE);
        }
        orderClicked = SharedPreferencesUtil.getBoolean(mContext,"mClickOrder");
        if (orderClicked){
            tv_circle_order.setVisibility(View.VISIBLE);
        }else {
            tv_circle_order.setVisibility(View.GONE);
        }
        profileClicked = SharedPreferencesUtil.getBoolean(mContext,"mClickProfile");
        if (profileClicked){
            tv_circle_profile.setVisibility(View.VISIBLE);
        }else {
            tv_circle_profile.setVisibility(View.GONE);
        }
        user = LocalDataUtils.getInstance().getAccount();
        if (user == null) {
            if (personall_name != null)
                personall_name.setText(getString(R.string.login_state_no));
            return;
        }
        // The account's avatar path is appended to a fixed host and loaded with the avatar display
        // options. The null checks skip updates when the view fields are null, as they are after
        // unbind clears them.
        if (personall_perimg != null)
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("http://app.example/" + user.getSmalImageUrl(),
                    personall_perimg, new DisplayImageOptionsUtil().optionsAvatar());
        if (personall_name != null)
            personall_name.setText(user.getNickName());
    }

    /*初始化控件*/
    @Override
    public void finishCreateView(Bundle state) {
        shareDialog = new SharePopup(getActivity());
        int width = EduolGetUtil.getWindowsWidth(getActivity());
        // The avatar is made square at a fifth of the window width; a 1080-pixel-wide window gives
        // 216 by 216, applied by the requestLayout call.
        personall_perimg.getLayoutParams().height = width / 5;
        personall_perimg.getLayoutParams().width = width / 5;
        personall_perimg.requestLayout();
        // Loaded once here. A course changed elsewhere is not seen until this view is created
        // again.
        course = LocalDataUtils.getInstance().getDeftCourse();
        // Creating the popup here means the lazy null checks in Clicked only matter if this has
        // not run.
        wechatDialog = new WechatContactPopup(getActivity(), 0);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // No presenter; the screen reads local data and preferences directly.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the share library first so its callbacks complete. Only request
        // code 1, from settings, reloads the account here, and only the signed-out case updates
        // the name.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            user = LocalDataUtils.getInstance().getAccount();
            if (user == null) {
                personall_name.setText(getString(R.string.login_state_no));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the badges and account current after any started screen
        // returns, including those launched with request code 10.
        refreshUserState();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.eduol_personal_two;
    }
}
