/*
 * Shows the top-level certificate grid and sends the user on from a tap. The course list comes
 * from LocalDataUtils' cache, and EduolGetUtil is asked to fetch it when the cache is empty. A
 * LoadSir service wrapped around ll_view switches between loading, empty and content states.
 * Tapping the course whose id matches the zkw_id string resource stores it as the default course
 * and leaves for ZKHomeMainAct or ZKSelectNewCouseAct; any other course opens
 * HomeSelectCouseChildAct with that course. initListeners must run before loadCourses, which uses
 * the load service it creates.
 */
package com.bradador.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.course.adapter.CertificateGridAdapter;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.bradador.eduol.widget.NiceImageView;
import com.bradador.eduol.widget.list.HZGridView;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.dalsarex.eduol.activity.home.ZKHomeMainAct;
import com.dalsarex.eduol.activity.home.ZKSelectNewCouseAct;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择证书
 */
public class HomeSelectCouseAct extends BaseActivity {

    @BindView(R.id.index_pop_gridview)
    HZGridView indexPopGridview;
    @BindView(R.id.index_pop_scroll_view)
    NestedScrollView indexPopScrollView;
    @BindView(R.id.pop_course_id)
    LinearLayout popCourseId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.view_banner)
    NiceImageView indexAdImage;
    /**
     * Cached course list shown in the grid; it is null until loadCourses runs, and grid taps are
     * ignored while it is null.
     */
    private List<Course> courses;
    private CertificateGridAdapter adapter;
    /**
     * Created in initListeners; loadCourses and the reload listener both depend on it being set.
     */
    private LoadService loadService;

    /**
     * Registers ll_view with LoadSir and wires up grid taps; must run before anything calls
     * loadCourses.
     */
    private void initListeners() {
        // 注册并绑定
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the empty state: show loading again, then rebuild the grid from the
                // cache.
                loadService.showCallback(LoadingCallback.class);
                loadCourses();
            }
        });
        indexPopGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (courses != null) {
                    // Ids are compared as strings, so the course id is turned into text first: id
                    // 7 becomes "7" and matches only if the resource string is exactly "7".
                    if (BaseApplication.getInstance().getString(R.string.zkw_id).equals(String.valueOf(courses.get(position).getId()))) {
                        LocalDataUtils.getInstance().setDeftCourse(courses.get(position));
                        SharedPreferencesUtil.saveBoolean(mContext, "SELECT_COUSER_ID_ZK", false);
                        // getIsOnly picks the next screen: a non-null value goes straight to
                        // ZKHomeMainAct, and null goes to ZKSelectNewCouseAct first.
                        if (LocalDataUtils.getInstance().getIsOnly() != null) {
                            startActivity(new Intent(mContext, ZKHomeMainAct.class));
                        } else {
                            startActivity(new Intent(mContext, ZKSelectNewCouseAct.class));
                        }
                        // Only this branch closes the picker; the other branch leaves it on the
                        // stack, and HomeSelectCouseChildAct closes it after a level is chosen.
                        finish();
                    } else {
                        // Passes the whole Course under "oneSelectCouseid";
                        // HomeSelectCouseChildAct reads it back with getSerializableExtra.
                        startActivity(new Intent(mContext, HomeSelectCouseChildAct.class).putExtra("oneSelectCouseid", courses.get(position)));
                    }
                }

            }
        });

    }


    /**
     * Reloads the grid when a "SELECT_PERSONAL_ONE" event arrives and ignores other event types;
     * it runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEvent(MessageEvent event) {
        if (event.getEventType().equals("SELECT_PERSONAL_ONE")) {
            loadCourses();
        }
    }


    /**
     * Fills the grid from the cache. When the cache is null or empty, it asks EduolGetUtil for the
     * list and reads the cache once more. If the cache is still empty, it shows the empty state
     * and leaves the old adapter in place.
     */
    public void loadCourses() {
        courses = LocalDataUtils.getInstance().getCouseList();
        loadService.showCallback(LoadingCallback.class);
        if (courses == null || courses.size() == 0) {
            new EduolGetUtil().GetCouseList(this);
            courses = LocalDataUtils.getInstance().getCouseList();
            if (courses == null || courses.size() == 0) {
                loadService.showCallback(EmptyCallback.class);
                return;
            }
        }
        // A new adapter is built on every call instead of updating the old one.
        adapter = new CertificateGridAdapter(this, courses);
        indexPopGridview.setAdapter(adapter);
        loadService.showSuccess();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Asks for the course list up front. The grid itself is filled only when loadCourses runs,
        // which in this class happens from the reload listener or MainEvent.
        new EduolGetUtil().GetCouseList(this);
        initListeners();
        // The title shows the stored default course, and keeps the layout's text when no course is
        // stored.
        Course defaultCourse = LocalDataUtils.getInstance().getDeftCourse();
        if (defaultCourse != null) {
            tvTitle.setText(defaultCourse.getName());
        }
        GlideUtils.loadImage(mContext, "http://m.learning.example/images/2.png", indexAdImage);
    }


    @Override
    protected int getResViewId() {
        return R.layout.selete_certificate_ppw;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // No presenter: this screen reads LocalDataUtils and EduolGetUtil directly.
        return null;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @OnClick({R.id.img_notice, R.id.view_banner})
    public void onViewClicked(View view) {
        // img_notice opens a WechatDialog through XPopup; the banner opens the agreement web page,
        // with the address passed under the "Url" extra.
        switch (view.getId()) {
            case R.id.img_notice:
                new XPopup.Builder(this)
                        .asCustom(new WechatDialog(mContext, 1))
                        .show();
                break;
            case R.id.view_banner:
                startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", "https://tk.learning.example/m/free_ck.html?tdsourcetag=s_pcqq_aiomsg"));
                break;
        }
    }


}
