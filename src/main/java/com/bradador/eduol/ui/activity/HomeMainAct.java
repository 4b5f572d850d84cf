/*
 * Hosts the app's main screen: a four-tab pager (home, live, question bank, mine) under a header
 * that shows the current course and city. initData builds the pager, takes the current course from
 * the launching intent or local storage, then starts the login and update checks. Clicks go
 * through Clicked to the course picker, the city picker or a WeChat dialog. EventBus messages
 * handled in MainEvent keep the header, the static selectedCourse and the first two tabs in step
 * with a newly chosen course; they also switch tabs, refresh the city or show notices.
 * onActivityResult sends results either to the update installer or down the nested fragment tree.
 */
package com.bradador.eduol.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter.home.FragmentTabAdapter;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.presenter.CoursePresenter;
import com.bradador.eduol.presenter.HomePresenter;
import com.bradador.eduol.presenter.MinePresenter;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseAct;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseChildAct;
import com.bradador.eduol.ui.activity.home.city.CitySelectAct;
import com.bradador.eduol.ui.activity.home.fragment.HomeCourseFragment;
import com.bradador.eduol.ui.activity.live.HomeLiveFragment;
import com.bradador.eduol.ui.activity.mine.MineFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.TestbankFragment;
import com.bradador.eduol.ui.dialog.MessageDialogPop;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.UpdateManager;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.util.location.MyUtils;
import com.bradador.eduol.widget.pedant.iconbottomtab.HomeViewPager;
import com.bradador.eduol.widget.pedant.iconbottomtab.viewpagerindicator.IconTabPageIndicator;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup.Builder;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.activity.home.ZKHomeMainAct;
import com.dalsarex.eduol.activity.home.ZKSelectNewCouseAct;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class HomeMainAct extends BaseActivity {

    @BindView(R.id.indexall_switch)
    TextView indexall_switch;
    @BindView(R.id.indexall_topbg)
    View indexall_topbgview;
    @BindView(R.id.view_line_top)
    View view_line_top;
    @BindView(R.id.view_pager)
    HomeViewPager view_pager;
    @BindView(R.id.bottom_navigation_bar)
    IconTabPageIndicator bottom_navigation_bar;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.rl_work_topbg)
    View rl_work_topbg;
    @BindView(R.id.indexall_switch_work)
    TextView indexall_switch_work;

    private FragmentTabAdapter pagerAdapter;
    private List<BaseFragment2> fragments;
    private UpdateManager updateManager;
    private CountDownTimer countDownTimer;
    /**
     * Shared across the process; set in initData and again on every selectCourse event, so any
     * class reading it sees the last course applied here.
     */
    public static Course selectedCourse;//全局课程
    private User user;

    /**
     * Single handler for the eight views wired in the view binding; grouped cases share one
     * action.
     */
    @OnClick({R.id.indexall_zx, R.id.now_wx, R.id.ll_switch, R.id.tv_location, R.id.indexall_cousename,
            R.id.indexall_switch, R.id.indexall_zx_work, R.id.indexall_switch_work})
    public void Clicked(View view) {
        switch (view.getId()) {
            case R.id.indexall_cousename:
            case R.id.indexall_switch_work:
            case R.id.indexall_switch:
            case R.id.ll_switch:
                // Opens the child picker with the stored course only when both a course and a
                // level are stored; if either is missing the top-level course picker opens
                // instead.
                if (null != LocalDataUtils.getInstance().getDeftCourse() && null != LocalDataUtils.getInstance().getCourseLevel()) {
                    startActivity(new Intent(HomeMainAct.this, HomeSelectCouseChildAct.class).putExtra("oneSelectCouseid", LocalDataUtils.getInstance().getDeftCourse()));
                } else {
                    startActivity(new Intent(HomeMainAct.this, HomeSelectCouseAct.class));
                }
                break;
            case R.id.indexall_zx:
            case R.id.indexall_zx_work:
            case R.id.now_wx:
                // All three consult buttons open the same WechatDialog, passing the argument 1 as
                // is.
                new Builder(this).asCustom(new WechatDialog(this, 1)).show();
                break;
            case R.id.tv_location:
                startActivity(new Intent(mContext, CitySelectAct.class));
                break;
            default:
                break;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is consumed, so key-up and other keys reach super. Two presses
        // within 2000 ms exit: a first press at time T shows the toast and stores T. A second
        // press at T+1500 finds a gap of 1500, not above 2000, and exits. A press at T+2500
        // instead shows the toast again and restarts the window. Because lastBackPressTime starts
        // at 0, the first press ever always takes the toast branch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) { // 表示按下的时间和第一次按下的时间差>2000ms
                ToastUtil.show(getString(R.string.main_out));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Downloads are paused and the downloader service unbound before System.exit ends
                // the process.
                if (FileDownloader.getImpl().isServiceConnected()) {
                    FileDownloader.getImpl().pauseAll();
                    FileDownloader.getImpl().unBindService();
                }
                finish();
                System.exit(0);
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEvent(MessageEvent messageEvent) {
        // The header and tabs follow the default course stored in LocalDataUtils, not any value
        // carried by the event.
        if (messageEvent.getEventType().equals("selectCourse")) {
            Course chosenCourse = LocalDataUtils.getInstance().getDeftCourse();
            // A course whose id equals the zkw_id string resource sends the user to the ZK home,
            // or to the ZK course picker when getIsOnly returns null. This screen then closes and
            // nothing below runs.
            if (BaseApplication.getInstance().getString(R.string.zkw_id).equals(String.valueOf(chosenCourse.getId()))) {
                if (LocalDataUtils.getInstance().getIsOnly() != null) {
                    startActivity(new Intent(HomeMainAct.this, ZKHomeMainAct.class));
                } else {
                    startActivity(new Intent(HomeMainAct.this, ZKSelectNewCouseAct.class));
                }
                finish();
                return;
            }
            // The first label gets the name alone, the second adds "-" and the stored level name;
            // for example, course "A" with level "B" gives "A" and "A-B".
            indexall_switch.setText("" + chosenCourse.getName());
            indexall_switch_work.setText(courseWithLevel(chosenCourse));
            if (LocalDataUtils.getInstance().getCourseLevel() != null) {
                indexall_switch.setText(indexall_switch.getText().toString());
                indexall_switch_work.setText(indexall_switch_work.getText().toString());
            }
            selectedCourse = chosenCourse;
            // The casts depend on createFragments putting HomeCourseFragment at index 0 and
            // HomeLiveFragment at index 1; reordering the tabs would make them throw
            // ClassCastException. Both tabs reload so they show data for the new course.
            if (fragments != null && fragments.size() > 0) {
                HomeCourseFragment homeCourseFragment = null;
                HomeLiveFragment homeLiveFragment = null;
                if (fragments.get(0) != null) {
                    homeCourseFragment = (HomeCourseFragment) fragments.get(0);
                }
                if (fragments.get(1) != null) {
                    homeLiveFragment = (HomeLiveFragment) fragments.get(1);
                }
                if (homeCourseFragment != null) {
                    homeCourseFragment.reloadCourse();
                }
                if (homeLiveFragment != null) {
                    homeLiveFragment.reloadCourse();
                }
            }
        } else if (messageEvent.getEventType().equals("SELECT_MY_COURSE")) {
            // Switches to tab 1, the live tab, without a scroll animation; view_pager is null once
            // the binding's unbind has run.
            if (view_pager != null)
                view_pager.setCurrentItem(1, false);
        } else if ("SELECT_CITY_HOME".equals(messageEvent.getEventType())) {
            // Reads the same selectedcity preference key that initViewPager reads at start-up.
            String cityName = SharedPreferencesUtil.getCityName(mContext, "selectedcity");
            Log.d("TAG", "MainEvent: " + cityName);
            tv_location.setText(cityName);
        } else if ("IS_LOGIN_OUT".equals(messageEvent.getEventType())) {
            // Logs the local account out before telling the user of the remote sign-in;
            // MessageDialogPop gets type 1 for this notice and type 2 for general messages below.
            MyUtils.Exit();
            new Builder(HomeMainAct.this).asCustom(new MessageDialogPop(HomeMainAct.this, 1, "您的账号异地登录!")).show();
        } else if ("IS_MESSAGE_TYPE".equals(messageEvent.getEventType())) {
            String data = messageEvent.getEventStringValue();
            Log.d("TAG", "MainEvent: " + data);
            new Builder(HomeMainAct.this).asCustom(new MessageDialogPop(HomeMainAct.this, 2, data)).show();
        }
    }


    /**
     * This screen uses no presenter, so the base class receives null.
     */
    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        MyUtils.yzbUserLogin();
        SharedPreferencesUtil.saveBoolean(mContext, "SELECT_COUSER_ID_ZK", true);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        Intent intent = getIntent();
        selectedCourse = (Course) intent.getSerializableExtra("oneSelectCouseid");//获取课程

        initViewPager();
        // 获取课程
        if (selectedCourse == null) {//获取本地缓存的课程
            selectedCourse = LocalDataUtils.getInstance().getDeftCourse();
        }
        indexall_switch.setText(selectedCourse.getName());
        indexall_switch_work.setText(courseWithLevel(selectedCourse));

        user = LocalDataUtils.getInstance().getAccount();
        updateManager = new UpdateManager(HomeMainAct.this, false);
        checkLoginAndUpdate();


    }

    /**
     * Only page selection matters; the scroll callbacks are empty. Position 3 is the mine tab in
     * createFragments order, where both header bars are hidden. Every other tab shows the main
     * header and its top line and hides the work header, so rl_work_topbg stays hidden on all
     * tabs.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int positon) {
        }

        @Override
        public void onPageSelected(int position) {

            if (position == 3) {
                StatusBarCompat.setStatusBarColor(HomeMainAct.this, getResources().getColor(R.color.white));
                indexall_topbgview.setVisibility(View.GONE);
                rl_work_topbg.setVisibility(View.GONE);
            } else {
                StatusBarCompat.setStatusBarColor(HomeMainAct.this, getResources().getColor(R.color.white));
                indexall_topbgview.setVisibility(View.VISIBLE);
                view_line_top.setVisibility(View.VISIBLE);
                rl_work_topbg.setVisibility(View.GONE);
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 999 belongs to the update flow. It installs the downloaded APK and skips
        // fragment dispatch, super and the share SDK callback.
        if (requestCode == 999) {
            if (updateManager != null)
                updateManager.InstallApk();
        } else {
            user = LocalDataUtils.getInstance().getAccount();
            FragmentManager manager = getSupportFragmentManager();
            // The upper 16 bits carry a fragment position plus one, and the lower 16 bits carry
            // the fragment's own request code. For example, 0x00020005 gives index 2, decremented
            // to 1, so the fragment at position 1 receives code 5 through handleResult. An upper
            // half of 0 means the activity itself started the request, and no fragment is called.
            int index = requestCode >> 16;
            if (index != 0) {
                index--;
                // An out-of-range position is logged and the method returns early, so neither
                // super nor the share SDK sees this result.
                if (manager.getFragments() == null || index < 0
                        || index >= manager.getFragments().size()) {
                    Log.w("BaseActivity", "Activity result fragment index out of range: 0x"
                            + Integer.toHexString(requestCode));
                    return;
                }
                Fragment frag = manager.getFragments().get(index);
                if (frag == null) {
                    Log.w("BaseActivity", "Activity result no fragment exists for index: 0x"
                            + Integer.toHexString(requestCode));
                } else {
                    handleResult(frag, requestCode, resultCode, data);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
            // 友盟回调
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        }


    }

    /**
     * 递归调用，对所有的子Fragment生效
     */
    private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        // Each fragment receives only the low 16 bits, so 0x00020005 arrives as 5. The full code
        // is passed down, so every nesting level masks it the same way. Null entries in a child
        // list are skipped.
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null)
                    handleResult(f, requestCode, resultCode, data);
            }
        }
    }

    /** The course's name, followed by "-" and the stored level's name when a level is stored. */
    private String courseWithLevel(Course course) {
        CourseLevelBean level = LocalDataUtils.getInstance().getCourseLevel();
        return course.getName() + (level != null ? "-" + level.getName() : "");
    }

    /**
     * The order here fixes tab positions used elsewhere: 0 home, 1 live, 2 question bank, 3 mine.
     * MainEvent casts indexes 0 and 1, and onPageSelected tests position 3.
     */
    private List<BaseFragment2> createFragments() {
        List<BaseFragment2> fragments = new ArrayList<>();
        BaseFragment2<HomePresenter> homeTab = new HomeCourseFragment();

        homeTab.setTitle("首页");
        homeTab.setIconId(R.drawable.rb_one_btn_selector);

        BaseFragment2<CoursePresenter> liveTab = new HomeLiveFragment();
        liveTab.setTitle("直播");
        liveTab.setIconId(R.drawable.rb_five_btn_selector);

        BaseFragment2<HomePresenter> questionBankTab = new TestbankFragment();
        questionBankTab.setTitle("题库");
        questionBankTab.setIconId(R.drawable.rb_three_btn_selector);

        BaseFragment2<MinePresenter> mineTab = new MineFragment();
        mineTab.setTitle("我的");
        mineTab.setIconId(R.drawable.rb_four_btn_selector);
        fragments.add(homeTab);
        fragments.add(liveTab);
        fragments.add(questionBankTab);
        fragments.add(mineTab);
        return fragments;
    }

    public void initViewPager() {
        // 禁止左右滑动
        view_pager.setNoScroll(true);
        // With swiping off, tabs change only through the bottom indicator or setCurrentItem. The
        // offscreen limit equals the tab count, so all four fragments are kept once created, which
        // lets MainEvent reload the first two even while another tab is showing.
        fragments = createFragments();
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(pagerAdapter);
        view_pager.setOffscreenPageLimit(fragments.size());
        bottom_navigation_bar.setViewPager(view_pager);
        view_pager.addOnPageChangeListener(pageChangeListener);
        String cityName = SharedPreferencesUtil.getCityName(mContext, "selectedcity");
        // An empty stored city falls back to the fixed label 浙江.
        if (StringUtils.isEmpty(cityName)) {
            cityName = "浙江";
        }
        tv_location.setText(cityName);
    }


    /**
     * Login runs when an account is stored or the network is connected. Its callback is empty, so
     * the screen does not change when login completes. The update check runs whenever
     * updateManager exists.
     */
    public void checkLoginAndUpdate() {
        if (user != null || EduolGetUtil.isNetWorkConnected(HomeMainAct.this)) {
            EduolGetUtil.userLogin(HomeMainAct.this, new ViewRefreshCallback() {
                @Override
                public void RefreshView() {
                }
            });
        }
        if (updateManager != null) {
            updateManager.isUpdate();

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * Time of the last Back press that showed the exit toast, in epoch milliseconds; 0 until the
     * first press.
     */
    long lastBackPressTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
