/*
 * Hosts the home screen: a five-tab pager with a bottom icon bar, a top bar whose views change
 * with the tab, and entry points to the course, city and contact screens. initData reads the
 * chosen course from the launching intent or from local storage. It also asks for storage and
 * location permissions, builds the pager, and registers two broadcast receivers that onDestroy
 * later unregisters. Tab switches come from broadcasts, bus events and public methods, all by
 * fixed page index, so the tab order built in createTabFragments is a shared contract. Activity
 * results are routed down to nested fragments, and the back key is intercepted so that leaving
 * takes two presses.
 */
package com.dalsarex.eduol.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseAct;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseChildAct;
import com.bradador.eduol.ui.activity.home.city.CitySelectAct;
import com.bradador.eduol.ui.dialog.CourseIndexPopup;
import com.bradador.eduol.ui.dialog.WechatContactPopup;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.PermissionUtils;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.util.location.LocationUtils;
import com.bradador.eduol.util.ui.TouchAmin;
import com.bradador.eduol.widget.pedant.iconbottomtab.HomeViewPager;
import com.bradador.eduol.widget.pedant.iconbottomtab.ZKIconTabPageIndicator;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.ActivityStack;
import com.taltevan.base.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.activity.personal.ZKPersonalFragmemt;
import com.dalsarex.eduol.activity.question.ZKQuestionAllBankFragment;
import com.dalsarex.eduol.activity.video.ZKVideoCourseLiveAllFragment;

import app.adapter.course.MainTabPagerAdapter;
import app.course.CourseNews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ZKHomeMainAct extends BaseActivity {

    @BindView(R.id.indexall_zx)
    TextView indexall_zx;
    @BindView(R.id.index_search)
    TextView index_search;
    @BindView(R.id.indexall_cousename)
    TextView indexall_cousename;
    @BindView(R.id.indexall_switch)
    LinearLayout indexall_switch;
    @BindView(R.id.indexall_topbg)
    View indexall_topbgview;

    @BindView(R.id.view_line_top)
    View view_line_top;


    @BindView(R.id.view_pager)
    HomeViewPager view_pager;

    @BindView(R.id.bottom_navigation_bar)
    ZKIconTabPageIndicator bottom_navigation_bar;

    @BindView(R.id.tv_location)
    TextView tv_location;

    private CourseIndexPopup courseSelectDialog;

    private WechatContactPopup popupDialog;

    /**
     * Broadcasts carrying this action are delivered to updateUiReceiver, which is registered for
     * it in initData.
     */
    public static final String ACTION_UPDATE_UI = "ACTION_UPDATEUI";
    /**
     * Public and static, so it is shared by every instance and outlives this one; initData
     * overwrites it from the intent extra or the stored default course.
     */
    public static Course selectedCourse;

    /**
     * Stays -1 until initData finds a selected sub-course; being static, getSubCourseId returns
     * the last value any instance stored.
     */
    private static int subCourseId = -1;


    public static int getSubCourseId() {

        return subCourseId;
    }

    private CourseNews selectCourse;
    private User user;

    /**
     * Explanation text passed to the permission helper together with the two permissions requested
     * below.
     */
    private String privacyNotice = "1、示例应用想访问您的位置，为您提供当前省份的课程、资讯及考试内容。\n2、示例应用想获取您的存储权限，为您提供应用内更新服务。\n";

    @SuppressLint("CheckResult")
    private void requestPermissionsAndLocate() {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String fineLocation = Manifest.permission.ACCESS_FINE_LOCATION;

        // Storage and fine location are requested together; only on success is the first location
        // fix taken and saved, while a refusal just shows a warning toast and the screen carries
        // on.
        PermissionUtils.requestPermission(this, storage, fineLocation, privacyNotice, new PermissionUtils.OnPermissionCallBack() {

            @Override
            public void onRequestFail() {
                showToast("没有存储权限，可能会导致程序出现异常！");
            }
            @Override
            public void onRequestSucc() {
                LocationUtils.firstLocationAndSaveLocationInfo(ZKHomeMainAct.this);
            }
        });
    }
    /**
     * Moves the pager on external broadcasts: TO_BUY_COURSE goes to the first tab and TO_MY_COURSE
     * to the class tab at index 3; broadcasts with no action are dropped.
     */
    private BroadcastReceiver tabSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            
            if (action.equals("TO_BUY_COURSE")) {
                // The null check covers broadcasts arriving while the pager is not bound; the
                // current-item check skips a page change that would change nothing.
                if (view_pager != null && view_pager.getCurrentItem() != 0) {
                    view_pager.setCurrentItem(0);
                }
            } else if (action.equals("TO_MY_COURSE")) {
                showMyCourseTab();
            }
        }
    };

    /**
     * Keeps the top bar in step with the selected tab; the case values are the pager indices set
     * by createTabFragments.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Example: selecting index 2 shows indexall_zx and hides search. Index 4 only hides
            // the top background and divider, so indexall_zx and search keep whatever state the
            // previous tab left, and moving back to 0 to 3 restores the background.
            switch (position) {
                case 0:
                    indexall_zx.setVisibility(View.GONE);
                    index_search.setVisibility(View.VISIBLE);
                    indexall_topbgview.setVisibility(View.VISIBLE);
                    view_line_top.setVisibility(View.VISIBLE);
                    break;

                case 1:
                case 2:
                case 3:
                    indexall_zx.setVisibility(View.VISIBLE);
                    index_search.setVisibility(View.GONE);
                    indexall_topbgview.setVisibility(View.VISIBLE);
                    view_line_top.setVisibility(View.VISIBLE);

                    break;
                case 4:
                    indexall_topbgview.setVisibility(View.GONE);
                    view_line_top.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    };

    /**
     * Tab fragments in pager order; null until setupViewPager runs, which is why the login event
     * checks it before indexing.
     */
    private List<BaseFragment2> fragments;
    private MainTabPagerAdapter pagerAdapter;

    /**
     * Hands a result to a fragment and then, depth first, to every non-null child in its child
     * manager, so a nested fragment that started the request also receives it.
     */
    private void dispatchResultToFragments(Fragment frag, int requestCode, int resultCode, Intent data) {
        // Masking with 0xFFFF keeps only the lower 16 bits, the fragment's own request code, and
        // drops the index bits above them.
        frag.onActivityResult(requestCode & 0XFFFF, resultCode, data);
        List<Fragment> fragments = frag.getChildFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment f : fragments) {
            if (f == null) {
                continue;
            }
            dispatchResultToFragments(f, requestCode, resultCode, data);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the share SDK first, whether or not a fragment started the request.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The upper 16 bits of the request code hold the fragment index plus one
        int fragmentIndex = (requestCode >> 16);
        // An upper part of zero carries no fragment index, so only super and the share SDK see
        // this result.
        if (fragmentIndex == 0) {
            return;
        }
        // Example: requestCode 0x00020005 gives an upper value of 2, so index 1, and that fragment
        // and its children get request code 5.
        fragmentIndex--;
        // Indices outside the current fragment list are logged and dropped instead of throwing.
        if (fragmentManager.getFragments() == null ||
                fragmentIndex < 0 || fragmentIndex >= fragmentManager.getFragments().size()) {
            Log.w("BaseActivity", "Activity result fragment index out of range: 0x"
                    + Integer.toHexString(requestCode));
            return;
        }

        Fragment frag = fragmentManager.getFragments().get(fragmentIndex);
        if (frag == null) {
            Log.w("BaseActivity", "Activity result no fragment exists for index: 0x"
                    + Integer.toHexString(requestCode));
        } else {
            dispatchResultToFragments(frag, requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.indexall_cousename, R.id.indexall_zx, R.id.tv_location, R.id.indexall_switch})
    public void Clicked(final View view) {
        // Course name and switch open the same course selection screen, the contact label opens a
        // popup dialog, and the location label opens the city picker.
        switch (view.getId()) {
            case R.id.indexall_cousename:
            case R.id.indexall_switch:
                Intent intent = new Intent(this, HomeSelectCouseAct.class);
                startActivity(intent);
                break;
            case R.id.indexall_zx:
                new XPopup.Builder(ZKHomeMainAct.this).asCustom(new WechatDialog(ZKHomeMainAct.this, 1)).show();
                break;
            case R.id.tv_location:
                startActivity(new Intent(mContext, CitySelectAct.class));
                break;

        }

    }


    /**
     * Delivered on the main thread because every branch touches views or fragments; events without
     * a type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == null) return;
        if ("ISlOGIN".equals(messageEvent.getEventType())) {
            ZKHomeMyCourseFragmemt myCoursFragment = null;
            // Index 3 is the class tab from createTabFragments, and the cast depends on that
            // order; the courses reload only once the pager has been built.
            if (fragments != null && fragments.get(3) != null) {
                myCoursFragment = (ZKHomeMyCourseFragmemt) fragments.get(3);
            }
            if (myCoursFragment != null) {
                myCoursFragment.loadMyCourses();
            }
        } else if ("SELECT_CITY_HOME".equals(messageEvent.getEventType())) {
            String locationName = SharedPreferencesUtil.getCityName(mContext, "selectedcity");
            // Falls back to a fixed province name when no city is saved, the same fallback
            // setupViewPager uses.
            locationName = StringUtils.isEmpty(locationName) ? "浙江" : locationName;
            tv_location.setText(locationName);
        }else if ("GO_HOME".equals(messageEvent.getEventType())) {
            if (view_pager!=null){
                view_pager.setCurrentItem(0);
            }
        }
    }

   /**
    * Time of the last back press that showed the exit hint; starting at zero means the first press
    * always shows it.
    */
   private long lastBackPressTime = 0;

    // A second back press within two seconds exits the app
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > 2000) {
                ToastUtil.show(getString(R.string.main_out));
                lastBackPressTime = now;
            } else {
                // Pending downloads are paused and the download service unbound before the process
                // exits, but only when that service is connected.
                if (com.liulishuo.filedownloader.FileDownloader.getImpl().isServiceConnected()) {
                    com.liulishuo.filedownloader.FileDownloader.getImpl().pauseAll();
                    com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
                }
                // Finishes every tracked activity, then this one, then ends the process.
                ActivityStack.getInstance().finishAll();
                finish();
                System.exit(0);
            }
            // Both presses are consumed, so the default back handling never runs.
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    public void showMyCourseTab() {
        // Index 3 is the class tab; the null check lets callers use this before the pager is
        // bound.
        if (view_pager != null && view_pager.getCurrentItem() != 3) {
            view_pager.setCurrentItem(3);
        }
    }

    @Override
    protected int getResViewId() {
        return R.layout.zk_eduol_index;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Intent extras take precedence; the stored values below fill only what the intent left
        // null.
        selectedCourse = (Course) getIntent().getSerializableExtra("oneSelectCouseid");
        selectCourse = (CourseNews) getIntent().getSerializableExtra("selectCouse");

        requestPermissionsAndLocate();


        loadUserAndSetupPager();

        IntentFilter filter = new IntentFilter();
        filter.addAction("TO_BUY_COURSE");
        filter.addAction("TO_MY_COURSE");
        // Each receiver registered in this method is unregistered in onDestroy, which covers both.
        registerReceiver(tabSwitchReceiver, filter);


        if (selectedCourse == null) {
            selectedCourse = LocalDataUtils.getInstance().getDeftCourse();
        }
        if (selectCourse == null) {
            selectCourse = LocalDataUtils.getInstance().getSelectCourse();
        }

        popupDialog = new WechatContactPopup(this, 1);

        user = LocalDataUtils.getInstance().getAccount();
        // The label text is set only when the course has a child list; otherwise it keeps the
        // layout's text.
        if (selectedCourse != null && selectedCourse.getChildrens() != null) {
            indexall_cousename.setText("自考");
        }

        if (selectCourse != null) {
            // Publishes the id through the static getSubCourseId; with no selected course the
            // previous value, -1 at first, remains.
            subCourseId = selectCourse.getSubCourseId();

        }
        // The popup reports the picked course back through onCourseSelected.
        courseSelectDialog = new CourseIndexPopup(this, this::onCourseSelected);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(ACTION_UPDATE_UI);
        registerReceiver(updateUiReceiver, filter2);

        indexall_zx.setOnTouchListener(new TouchAmin());


    }


    private void onCourseSelected(Course course) {
        // Picking the course whose id equals the zkw_id resource does nothing; any other course
        // opens child selection when a default course is stored, or the top-level selection
        // otherwise, and this activity finishes.
        if (!BaseApplication.getInstance().getString(R.string.zkw_id).equals(String.valueOf(course.getId()))) {
            if (LocalDataUtils.getInstance().getDeftCourse() != null) {
                startActivity(new Intent(this, HomeSelectCouseChildAct.class).putExtra("oneSelectCouseid", course));
            } else {
                startActivity(new Intent(this, HomeSelectCouseAct.class));

            }
            finish();
        }

    }

    BroadcastReceiver updateUiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_UPDATE_UI)) {
            }
        }
    };

    @Override
    protected BasePresenter2 getPresenter() {
        // Returns null, so this screen has no presenter.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Both receivers registered in initData are removed before the base teardown runs.
        unregisterReceiver(updateUiReceiver);
        unregisterReceiver(tabSwitchReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    /**
     * Builds the five tabs with titles and icon selectors; list order fixes pager indices 0 to 4,
     * which onPageSelected, the tab receiver, the login event and showMyCourseTab all rely on.
     */
    private List<BaseFragment2> createTabFragments() {
        List<BaseFragment2> fragments = new ArrayList<>();
        BaseFragment2 zkHomeCourseAllFragment = new ZKHomeCourseAllFragment();
        zkHomeCourseAllFragment.setTitle("首页");
        zkHomeCourseAllFragment.setIconId(R.drawable.zk_one_btn_selector);
        BaseFragment2 exercisemayorAllFragment = new ZKQuestionAllBankFragment();
        exercisemayorAllFragment.setTitle("做题");
        exercisemayorAllFragment.setIconId(R.drawable.zk_two_btn_selector);
        BaseFragment2 allLivePlayLive = new ZKVideoCourseLiveAllFragment();
        allLivePlayLive.setTitle("直播");
        allLivePlayLive.setIconId(R.drawable.zk_five_btn_selector);


        ZKHomeMyCourseFragmemt zkHomeStudyFragmemt = new ZKHomeMyCourseFragmemt();
        zkHomeStudyFragmemt.setTitle("班级");
        zkHomeStudyFragmemt.setIconId(R.drawable.zk_three_btn_selector);
        BaseFragment2 mainPersoanlAllFragment = new ZKPersonalFragmemt();
        mainPersoanlAllFragment.setTitle("我的");
        mainPersoanlAllFragment.setIconId(R.drawable.zk_four_btn_selector);


        fragments.add(zkHomeCourseAllFragment);
        fragments.add(exercisemayorAllFragment);
        fragments.add(allLivePlayLive);
        fragments.add(zkHomeStudyFragmemt);
        fragments.add(mainPersoanlAllFragment);
        return fragments;
    }
    public void setupViewPager() {
        view_pager.setNoScroll(true);
        // Each call builds a fresh fragment list and adapter.
        fragments =  createTabFragments();
        pagerAdapter = new MainTabPagerAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(pagerAdapter);

        // With five pages, a limit of 4 keeps every tab fragment alive once created, so tabs keep
        // their state across switches.
        view_pager.setOffscreenPageLimit(4);
        bottom_navigation_bar.setViewPager(view_pager);
        view_pager.addOnPageChangeListener(pageChangeListener);

        String city = SharedPreferencesUtil.getCityName(mContext, "selectedcity");
        city = StringUtils.isEmpty(city) ? "浙江" : city;
        tv_location.setText(city);

    }

    /**
     * Builds the pager at once unless a stored user exists and the network is up; in that case the
     * login call's refresh callback builds it, so the pager appears only after that callback runs.
     */
    public void loadUserAndSetupPager() {
        if (user != null) {
            if (EduolGetUtil.isNetWorkConnected(ZKHomeMainAct.this)) {
                EduolGetUtil.userLogin(ZKHomeMainAct.this, new ViewRefreshCallback() {
                    @Override
                    public void RefreshView() {
                        setupViewPager();
                    }
                });
            } else {
                setupViewPager();
            }

        } else {
            setupViewPager();
        }
    }
}
