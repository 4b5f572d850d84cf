/*
 * Shows the signed-in user's learning record: summary counters, two 30-day line charts (answer
 * accuracy and study time), and a horizontal row of recommended videos. initData calls initView,
 * which sets up the views, wraps ll_view in LoadSir, and issues two MinePresenter requests. The
 * presenter answers through MineView: showLearnRecord fills the counters and draws both charts,
 * and showHomeVideos fills the video list or shows the empty state. The course and level used for
 * the video request are read from LocalDataUtils once, when the activity object is constructed.
 * Leaving by the back button or the back key sets result code 9.
 */
package com.bradador.eduol.ui.activity.mine;

import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter.home.HomeVideoAdapter2;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.mine.LearnRecordRsBean;
import com.bradador.eduol.presenter.MinePresenter;
import com.bradador.eduol.mvp.view.MineView;
import com.bradador.eduol.ui.activity.home.SelectCourseCenterAct;
import com.bradador.eduol.ui.dialog.InstructionsPopup;
import com.bradador.eduol.ui.dialog.SharePopupWindow;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.widget.chartview.LineChartView;
import com.taltevan.base.widget.chartview.animation.ChartAnimation;
import com.taltevan.base.widget.chartview.model.ChartDataSet;
import com.taltevan.base.widget.chartview.model.LineDataSet;
import com.taltevan.base.widget.chartview.renderer.AxisRenderer;
import com.taltevan.base.widget.chartview.tooltip.Tooltip;
import com.taltevan.base.widget.chartview.util.DisplayUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 学习记录详情
 */
public class PersonalLearnRecordAct extends BaseActivity<MinePresenter> implements MineView {

    @BindView(R.id.ll_view)
    View ll_view;

    //答题正确率图表
    @BindView(R.id.lr_cr_chart)
    LineChartView lr_cr_chart;

    //答题正确率图表
    @BindView(R.id.lr_cr_scroll)
    HorizontalScrollView lr_cr_scroll;

    //学习时间图表
    @BindView(R.id.lr_ch_chart)
    LineChartView lr_ch_chart;

    //学习时间图表
    @BindView(R.id.lr_ch_scroll)
    HorizontalScrollView lr_ch_scroll;

    //学习时间时间
    @BindView(R.id.lr_ch_all_time)
    TextView lr_ch_all_time;

    //连续学习天数
    @BindView(R.id.tv_study_days)
    TextView tvStudyDays;

    //累计答题数
    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;

    //平均正确率
    @BindView(R.id.tv_correct_rate)
    TextView tvCorrectRate;

    //累计学习时间
    @BindView(R.id.tv_study_times)
    TextView tvStudyTimes;

    //推荐视频recycleview
    @BindView(R.id.lr_rv)
    RecyclerView lr_rv;



    private SpotsDialog loadingDialog;
    private SharePopupWindow shareDialog;
    private InstructionsPopup explainDialog;

    /**
     * These values are captured at construction and never refreshed. If either is null,
     * requestCourseRecord sends nothing, including on a reload.
     */
    private Course currentCourse = LocalDataUtils.getInstance().getDeftCourse();
    private CourseLevelBean courseLevel = LocalDataUtils.getInstance().getCourseLevel();
    /**
     * Stays 0 until initView reads the real width. initView reads it before sending either
     * request, so it is set before any chart is drawn.
     */
    private int screenWidth = 0;
    private List<HomeVideoBean> videoList;
    /**
     * Wraps ll_view. showHomeVideos and the reload listener switch it between loading, empty and
     * success.
     */
    private LoadService loadService;


    /**
     * Both ids are sent as strings. The result arrives asynchronously in showHomeVideos.
     */
    private void requestCourseRecord() {
        if (currentCourse != null && courseLevel != null) {
            String selectedCourseId = String.valueOf(currentCourse.getId());
            String selectedLevelId = String.valueOf(courseLevel.getId());
            HashMap<String, Object> params = new HashMap<>();
            params.put("courseId", selectedCourseId);
            params.put("courseAttrId", selectedLevelId);
            mPresenter.loadHomeVideos(RequestBodyBuilder.createBody(params));
        }
    }

    private void initView() {
        com.githang.statusbar.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        loadingDialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lets the recommended videos scroll sideways inside a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lr_rv.setLayoutManager(linearLayoutManager);
        shareDialog = new SharePopupWindow(this, 0);
        // A retry from a LoadSir callback shows the loading state and re-requests only the videos;
        // the learn record is not fetched again.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                requestCourseRecord();
            }
        });
        screenWidth = EduolGetUtil.getWindowsWidth(this);
        // Both requests go out together, and their answers may arrive in either order because each
        // one updates separate views.
        requestLearnRecord();
        requestCourseRecord();
    }

    /**
     * Sends the stored account's id as a string. The presenter delivers the answer to
     * showLearnRecord.
     */
    private void requestLearnRecord() {
        Map<String, Object> record = new HashMap<>();
        record.put("userId", String.valueOf(LocalDataUtils.getInstance().getAccount().getId()));
        mPresenter.loadLearnRecord(RequestBodyBuilder.createBody(record));
    }

    /**
     * Builds the last 30 dates and maps the server's per-date accuracy and study time. It passes
     * all three to EduolGetUtil.formatRecordData and reads back the chart labels and accuracy
     * values. A null bean or empty lists leave the maps empty, and the chart is still drawn from
     * the date list alone.
     */
    private void drawCorrectRateChart(LearnRecordRsBean.VBean bean) {

        List<String> dateList = EduolGetUtil.getNearDate(30);
        // Sorted ascending before formatting. The tooltip runnable and the right-scroll below both
        // treat the last entry as the one to highlight.
        Collections.sort(dateList);
        Map<String, Integer> correctRateMap = new HashMap<>();
        Map<String, Integer> timeMap = new HashMap<>();
        if (bean != null && bean.getCorrectRateList() != null && bean.getCorrectRateList().size() != 0) {
            List<LearnRecordRsBean.VBean.CorrectRateListBean> correctRateList = bean.getCorrectRateList();
            for (LearnRecordRsBean.VBean.CorrectRateListBean c : correctRateList) {
                // If the server repeats a date, the later entry overwrites the earlier one in the
                // map.
                correctRateMap.put(c.getDate(), c.getCorrectRate());
            }
        }
        if (bean != null && bean.getTimeList() != null && bean.getTimeList().size() != 0) {
            List<LearnRecordRsBean.VBean.TimeListBean> timeList = bean.getTimeList();
            for (LearnRecordRsBean.VBean.TimeListBean c : timeList) {
                timeMap.put(c.getDate(), c.getWatchTimes());
            }
        }

        JSONObject dataArr = EduolGetUtil.formatRecordData(dateList, correctRateMap, timeMap);
        List<String> chartDateList = (List<String>) dataArr.opt("dateList");
        List<Float> crList = (List<Float>) dataArr.opt("crList");

        lr_cr_chart.reset();
        // With more than 7 points, the chart is widened so that about 7 points fit per screen
        // width. For example, a 1080 px screen gives 1080 * 30 / 7 = 4628 px. Multiplying before
        // dividing keeps the integer result from losing more precision.
        if (chartDateList.size() > 7) {
            lr_cr_chart.getLayoutParams().width = screenWidth * 30 / 7;
            lr_cr_chart.requestLayout();
        } else {
            lr_cr_chart.getLayoutParams().width = screenWidth;
            lr_cr_chart.requestLayout();
        }

        final Tooltip tooltip = new Tooltip(this, R.layout.linechart_three_tooltip, R.id.value);
        tooltip.setAlignment(Tooltip.Alignment.BOTTOM_TOP);
        tooltip.setDimensions((int) DisplayUtils.dpToPx(30), (int) DisplayUtils.dpToPx(22));
        // The negative bottom margin pulls the tooltip 15 dp down toward its data point.
        tooltip.setMargins(0, 0, 0, -(int) DisplayUtils.dpToPx(15));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            tooltip.setEnterAnimation(
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1)
            ).setDuration(200);
            tooltip.setExitAnimation(
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0)
            ).setDuration(200);
            tooltip.setPivotX(DisplayUtils.dpToPx(45) / 2); // Center of tooltip
            tooltip.setPivotY(DisplayUtils.dpToPx(25));   // Bottom of tooltip
        }
        String gradientColors[] = {"#FF5f8cff", "#265f8cff"};//脚本颜色、折线背景色
        LineDataSet l = new LineDataSet(chartDateList, crList); //折线、脚本数据
        //折线、背景色
        l.setLineColor(Color.parseColor(gradientColors[0]))
                .setFillColor(Color.parseColor(gradientColors[1]))
                .setDotsColor(Color.parseColor("#FF5f8cff"))//脚本颜色
                .setDotsStrokeColor(Color.parseColor("#FF5f8cff"))//脚本环形裹边 color
                .setDotsStrokeThickness(4).setSmooth(true).setThickness(4f).setBeginIndex(0).setEndIndex(dateList.size());

        //y轴颜色
        lr_cr_chart.setAxisColor(Color.parseColor("#FF5f8cff"));
        lr_cr_chart.addData(l);

        // Runs when the draw animation ends and anchors the tooltip on the last point of data set
        // 0. This needs at least one entry in chartDateList and crList, because index size() - 1
        // is -1 on an empty list.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //显示最后一个数据点的复调
                tooltip.prepare(lr_cr_chart.getEntryAreas(0).get(chartDateList.size() - 1), crList.get(crList.size() - 1));
                lr_cr_chart.showTooltip(tooltip, true);
            }
        };
        // The y scale is fixed at 100, matching the percentage values that showLearnRecord also
        // shows with a "%" sign.
        lr_cr_chart.setMaxValue(100);
        lr_cr_chart
                .setSpacing(0, 20)
                .setLabelsPosition(AxisRenderer.LabelPosition.NONE)
                .setTooltip(tooltip)
                .show(new ChartAnimation()
                        .setInterpolator(new BounceInterpolator())
                        .setStartDelay(0)
                        .setEndAction(runnable));

        // Posting defers the scroll until after the width change has been laid out, so fullScroll
        // reaches the real right edge, which holds the last date.
        lr_cr_scroll.post(new Runnable() {
            @Override
            public void run() {
                lr_cr_scroll.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Prepares the same date list and maps as drawCorrectRateChart, because formatRecordData takes
     * both maps. Only its dateList and timeList outputs are used here. It also writes the total
     * study time into lr_ch_all_time.
     */
    private void drawStudyTimeChart(LearnRecordRsBean.VBean bean) {

        List<String> dateList = EduolGetUtil.getNearDate(30);
        Collections.sort(dateList);
        Map<String, Integer> correctRateMap = new HashMap<>();
        Map<String, Integer> timeMap = new HashMap<>();
        if (bean != null && bean.getCorrectRateList() != null && bean.getCorrectRateList().size() != 0) {
            List<LearnRecordRsBean.VBean.CorrectRateListBean> correctRateList = bean.getCorrectRateList();
            for (LearnRecordRsBean.VBean.CorrectRateListBean c : correctRateList) {
                correctRateMap.put(c.getDate(), c.getCorrectRate());
            }
        }
        if (bean != null && bean.getTimeList() != null && bean.getTimeList().size() != 0) {
            List<LearnRecordRsBean.VBean.TimeListBean> timeList = bean.getTimeList();
            for (LearnRecordRsBean.VBean.TimeListBean c : timeList) {
                timeMap.put(c.getDate(), c.getWatchTimes());
            }
        }

        JSONObject dataArr = EduolGetUtil.formatRecordData(dateList, correctRateMap, timeMap);
        List<String> chartDateList = (List<String>) dataArr.opt("dateList");
        List<Float> tmpTimeList = (List<Float>) dataArr.opt("timeList");
        List<Float> scaledTimeList = new ArrayList<>();

        // Sums the raw hour values before scaling, so the capped chart values do not reduce the
        // displayed total.
        float sumTime = 0;

        // 图表数值为小时数乘以10，最大50
        for (Float time : tmpTimeList) {
            sumTime += time;
            // The cast truncates. For example, 0.35 h becomes 3.5 and then 3, and 7.2 h becomes
            // 72, which is capped to 50.
            int scale = (int) (time * 10);
            if (scale > 50) {
                scale = 50;
            }
            scaledTimeList.add(Float.valueOf(scale));
        }
        // "0.0" keeps one decimal place, so a sum of 12.34 is shown as "12.3小时". A zero total
        // skips formatting and shows "0小时".
        if (sumTime > 0) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String resultStr = decimalFormat.format(sumTime);
            lr_ch_all_time.setText(resultStr + "小时");
        } else {
            lr_ch_all_time.setText("0小时");
        }

        lr_ch_chart.reset();
        // Unlike the accuracy chart, this one always gets the wide 30-day width, whatever the
        // number of points.
        lr_ch_chart.getLayoutParams().width = screenWidth * 30 / 7;
        lr_ch_chart.requestLayout();

        final Tooltip tooltip = new Tooltip(this, R.layout.linechart_three_tooltip, R.id.value);
        tooltip.setAlignment(Tooltip.Alignment.BOTTOM_TOP);
        tooltip.setDimensions((int) DisplayUtils.dpToPx(30), (int) DisplayUtils.dpToPx(22));
        tooltip.setMargins(0, 0, 0, -(int) DisplayUtils.dpToPx(15));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            tooltip.setEnterAnimation(
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1)
            ).setDuration(200);
            tooltip.setExitAnimation(
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0)
            ).setDuration(200);
            tooltip.setPivotX(DisplayUtils.dpToPx(45) / 2); // Center of tooltip
            tooltip.setPivotY(DisplayUtils.dpToPx(25));   // Bottom of tooltip
        }
        // The tooltip appends "h" because it shows raw hours, not the scaled chart value.
        tooltip.setUnit("h");
        String gradientColors[] = {"#FF5f8cff", "#265f8cff"};//脚本颜色、折线背景色
        LineDataSet l = new LineDataSet(chartDateList, scaledTimeList); //折线、脚本数据
        //折线、背景色
        l.setLineColor(Color.parseColor(gradientColors[0]))
                .setFillColor(Color.parseColor(gradientColors[1]))
                .setDotsColor(Color.parseColor("#FF5f8cff"))//脚本颜色
                .setDotsStrokeColor(Color.parseColor("#FF5f8cff"))//脚本环形裹边 color
                .setDotsStrokeThickness(4).setSmooth(true).setThickness(4f).setBeginIndex(0).setEndIndex(dateList.size());

        //y轴颜色
        lr_ch_chart.setAxisColor(Color.parseColor("#FF5f8cff"));
        lr_ch_chart.addData(l);


        // A second data set is added using the unscaled hour values, so the chart holds two sets.
        // The tooltip is positioned from set 0 (the scaled values) but shows the raw hour value
        // from tmpTimeList.
        final ArrayList<ChartDataSet> lineSet = new ArrayList<>();
        LineDataSet line = new LineDataSet(chartDateList, tmpTimeList);
        lineSet.add(line);
        lr_ch_chart.addDataSets(lineSet);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //显示最后一个数据点的复调
                tooltip.prepare(lr_ch_chart.getEntryAreas(0).get(chartDateList.size() - 1), tmpTimeList.get(tmpTimeList.size() - 1));
                lr_ch_chart.showTooltip(tooltip, true);
            }
        };
        // The maximum of 50 matches the cap applied during scaling, so a day of 5 hours or more
        // reaches the top.
        lr_ch_chart.setMaxValue(50);
        lr_ch_chart
                .setSpacing(0, 20)
                .setLabelsPosition(AxisRenderer.LabelPosition.NONE)
                .setTooltip(tooltip)
                .show(new ChartAnimation()
                        .setInterpolator(new BounceInterpolator())
                        .setStartDelay(0)
                        .setEndAction(runnable));
        lr_ch_scroll.post(new Runnable() {
            @Override
            public void run() {
                lr_ch_scroll.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    @OnClick({R.id.itl_back,
            R.id.lr_ch_load_more,
            R.id.lr_cr_load_more,
            R.id.itl_explain,
            R.id.lr_share_btn,
            R.id.lr_wx_btn,
            R.id.lr_look_more
    })
    void clicked(View view) {
        // All seven bound views share this handler, and the view id selects the action.
        switch (view.getId()) {
            case R.id.itl_back:
                // Result code 9 is also set by onKeyDown, so the caller sees the same result from
                // either way of leaving.
                setResult(9);
                finish();
                break;
            case R.id.lr_ch_load_more:
                // Each tap moves focus one step toward the older, left end of the scrolled chart.
                lr_ch_scroll.arrowScroll(View.FOCUS_LEFT);
                break;
            case R.id.lr_cr_load_more:
                lr_cr_scroll.arrowScroll(View.FOCUS_LEFT);
                break;
            case R.id.lr_look_more:
                Intent intent = new Intent(this, SelectCourseCenterAct.class);
                startActivity(intent);
                break;
            case R.id.itl_explain:
                // The explain popup is created lazily on the first tap and then reused.
                if (explainDialog == null) {
                    explainDialog = new InstructionsPopup(this, null);
                }
                explainDialog.showMessage(view, null);
                break;
            case R.id.lr_share_btn:
                shareDialog.showShareWithDelay(view, "", "", "", "", getString(R.string.hd_share_type));
                break;
            case R.id.lr_wx_btn:
                // A new WechatDialog is built on every tap.
                new XPopup.Builder(this)
                        .asCustom(new WechatDialog(mContext, 2))
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
    }


    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Only the back key's press event is handled. Returning true consumes it, so the
        // superclass's default back handling does not also run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(9);
            finish();
            return true;
        }
        return super.onKeyDown(keycode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. When the request code is 998 and that permission
        // was granted, the share popup saves its bitmap under a millisecond-timestamp file name.
        if (requestCode == 998 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (shareDialog != null) {
                shareDialog.saveBitmap(System.currentTimeMillis() + ".JPEG");
            }
        }
    }

    @Override
    protected int getResViewId() {
        return R.layout.learn_record_activity;
    }

    @Override
    protected MinePresenter getPresenter() {
        // The presenter is given this activity as its MineView, which routes the results to
        // showLearnRecord and showHomeVideos.
        return new MinePresenter(this);
    }

    /**
     * Fills the four counters and then draws both charts. For a null bean it shows a toast and
     * still draws both charts empty. Any exception thrown while filling or drawing is caught and
     * reported with the same toast. If the first chart throws, the second is not drawn.
     */
    @Override
    public void showLearnRecord(LearnRecordRsBean.VBean bean) {
        try {
            if (bean != null) {
                tvStudyDays.setText(bean.getContinousDay() + "天");
                tvQuestionNum.setText(String.valueOf(bean.getTotalAnswerNum()));
                tvCorrectRate.setText(bean.getCorrectRate() + "%");
                tvStudyTimes.setText(bean.getAllTimes() + "h");

                drawCorrectRateChart(bean);

                drawStudyTimeChart(bean);
            } else {
                showToast("服务器或接口异常，请联系客服");

                drawCorrectRateChart(null);
                drawStudyTimeChart(null);
            }

        } catch (Exception e) {
            showToast("服务器或接口异常，请联系客服");
            e.printStackTrace();
        }
    }

    @Override
    public void showHomeVideos(List<HomeVideoBean> result) {
        // A null or empty result switches the LoadSir wrapper to its empty state, and the adapter
        // is left unchanged.
        if (result != null && result.size() > 0) {
            videoList = result;
            if (!StringUtils.isListEmpty(videoList)) {
                lr_rv.setAdapter(new HomeVideoAdapter2(R.layout.home_video_grid_item, videoList));
            }
            // showSuccess reveals the wrapped ll_view content once the adapter is set.
            loadService.showSuccess();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }
}
