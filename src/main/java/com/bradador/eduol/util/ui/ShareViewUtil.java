/*
 * Holds share-card data in a lazily created singleton and turns it into views. Callers store data
 * through the setters first; createEvalShareView then inflates one layout and fills four text
 * views from the strings given to setEvalData, while createLRShareView inflates another, keeps its
 * chart and text views in fields, fills the texts from allJson and draws the line chart from
 * chartJson through initChart. Data stays in the singleton between calls, so a later view shows
 * whatever was set last.
 */
package com.bradador.eduol.util.ui;

import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.taltevan.base.widget.chartview.LineChartView;
import com.taltevan.base.widget.chartview.animation.ChartAnimation;
import com.taltevan.base.widget.chartview.model.LineDataSet;
import com.taltevan.base.widget.chartview.renderer.AxisRenderer;
import com.taltevan.base.widget.chartview.tooltip.Tooltip;
import com.taltevan.base.widget.chartview.util.DisplayUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 生成分享界面的对应视图
 */
public class ShareViewUtil {

    /**
     * Read with optInt under dayCount, didQuestionNum and allCorrectRate; a missing key shows as
     * 0.
     */
    private JSONObject allJson;
    /**
     * Must hold List values under dateList and crList, since initChart casts the opt results to
     * List; a JSONArray there would fail the cast.
     */
    private JSONObject chartJson;
    //测评成绩
    private Integer examscore;
    //答题正确率
    private Integer correctRate;
    //测评
    private String time;
    /**
     * Set together by setEvalData and read only by createEvalShareView.
     */
    private String corrate;
    private String times;
    private String wrongs;
    private String dids;


    private static ShareViewUtil shareViewUtil;
    /**
     * Reassigned by each createLRShareView; initChart and its end-of-animation task use these
     * fields, so they refer to the most recently created view.
     */
    private LineChartView lr_share_chart;
    private TextView lr_share_days;
    private TextView lr_share_dids;
    private TextView lr_share_correct_rate;
    private Tooltip mTip;

    public static ShareViewUtil getInstance() {
        if (ShareViewUtil.shareViewUtil == null) {
            ShareViewUtil.shareViewUtil = new ShareViewUtil();
        }
        return ShareViewUtil.shareViewUtil;
    }

    /**
     * 创建分享视图
     */
    public View createEvalShareView(Context context) {
        // A null context gives a null view rather than an exception.
        if (context == null)
            return null;
        View inflaterView = LayoutInflater.from(context).inflate(R.layout.learning_record_share_ppw, null, false);
        TextView eval_share_corrate = inflaterView.findViewById(R.id.eval_share_corrate);
        TextView eval_share_did_times = inflaterView.findViewById(R.id.eval_share_did_times);
        TextView eval_share_did_wrongs = inflaterView.findViewById(R.id.eval_share_did_wrongs);
        TextView eval_share_dids = inflaterView.findViewById(R.id.eval_share_dids);
        // Null or empty strings leave the layout's own text in place.
        if (!TextUtils.isEmpty(corrate)) {
            eval_share_corrate.setText(corrate);
        }
        if (!TextUtils.isEmpty(times)) {
            eval_share_did_times.setText(times);
        }
        if (!TextUtils.isEmpty(wrongs)) {
            eval_share_did_wrongs.setText(wrongs);
        }
        if (!TextUtils.isEmpty(dids)) {
            eval_share_dids.setText(dids);
        }
        return inflaterView;
    }

    public View createLRShareView(Context context) {
        if (context == null)
            return null;
        View inflaterView = LayoutInflater.from(context).inflate(R.layout.learn_record_share_two_ppw, null, false);
        lr_share_chart = inflaterView.findViewById(R.id.lr_share_chart);
        lr_share_days = inflaterView.findViewById(R.id.lr_share_days);
        lr_share_dids = inflaterView.findViewById(R.id.lr_share_dids);
        lr_share_correct_rate = inflaterView.findViewById(R.id.lr_share_correct_rate);
        if (allJson != null && allJson.length() > 0) {
            // For example dayCount 12, didQuestionNum 340 and allCorrectRate 85 show as "12天",
            // "340" and "85%".
            lr_share_days.setText(allJson.optInt("dayCount") + "天");
            lr_share_dids.setText(String.valueOf(allJson.optInt("didQuestionNum")));
            lr_share_correct_rate.setText(allJson.optInt("allCorrectRate") + "%");
        }
        // The chart is drawn only for a non-empty chartJson, and only after the chart view has
        // been looked up above.
        if (chartJson != null && chartJson.length() > 0) {
            initChart(context);
        }
        return inflaterView;
    }

    private void initChart(Context context) {
        List<String> dateList = (List<String>) chartJson.opt("dateList");
        List<Float> crList = (List<Float>) chartJson.opt("crList");
        lr_share_chart.reset();
        //小弹窗口(显示用户作答之后的正确率)
        mTip = new Tooltip(context, R.layout.linechart_white_tooltip, R.id.value);
        mTip.setAlignment(Tooltip.Alignment.BOTTOM_TOP);
        // The tooltip is 30 by 22 dp with a bottom margin of -15 dp.
        mTip.setDimensions((int) DisplayUtils.dpToPx(30f), (int) DisplayUtils.dpToPx(22f));
        mTip.setMargins(0, 0, 0, -(int) DisplayUtils.dpToPx(15f));

        // View.ALPHA and the scale Property constants exist from API 14, so the fade-and-scale
        // animations are set only there; enter animates to 1 and exit to 0, each over 200 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            PropertyValuesHolder PVH_Y = PropertyValuesHolder.ofFloat(View.ALPHA, 1f);
            PropertyValuesHolder PVH_Y2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
            PropertyValuesHolder PVH_X = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
            mTip.setEnterAnimation(PVH_Y, PVH_Y2, PVH_X).setDuration(200);
            mTip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f), PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);
            // Pivot X is half of 45 dp, that is 22.5 dp, and pivot Y is 25 dp.
            mTip.setPivotX(DisplayUtils.dpToPx(45f) / 2);
            mTip.setPivotY(DisplayUtils.dpToPx(25f));
        }
        // Begin index 0 and end index dateList.size() cover the whole list, for example 0 and 7
        // for seven dates.
        LineDataSet crUserChartBean = new LineDataSet(dateList, crList);
        crUserChartBean
                .setLineColor(Color.WHITE)
                .setFillColor(Color.parseColor("#26FFFFFF"))
                .setDotsColor(Color.WHITE)
                .setDotsStrokeColor(Color.WHITE)
                .setDotsStrokeThickness(4f)
                .setSmooth(true)
                .setThickness(4f)
                .setBeginIndex(0)
                .setEndIndex(dateList.size());
        // Opaque white is used for the axis, line, dots and grid. The fill #26FFFFFF is white at
        // alpha 0x26, about 15%.
        lr_share_chart.setAxisColor(Color.WHITE);
        lr_share_chart.addData(crUserChartBean);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Dashes of 5 px drawn and 5 px skipped with no phase offset, stroked at 0.75 dp.
        paint.setPathEffect(new DashPathEffect(new float[]{5.0f, 5.0f}, 0.0f));
        paint.setStrokeWidth(DisplayUtils.dpToPx(0.75f));
        lr_share_chart.setGrid(4, 0, paint);

        // Runs when the show animation ends: it anchors the tooltip to the last entry area and
        // gives it the last rate, so with seven points it uses index 6 of both lists, which
        // therefore must be non-empty.
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                mTip.prepare(lr_share_chart.getEntryAreas(0).get(dateList.size() - 1), crList.get(crList.size() - 1));
                lr_share_chart.showTooltip(mTip, true);
            }
        };
        // The bounce animation's end action is myRunnable, so the tooltip appears only after the
        // line has finished animating.
        lr_share_chart.setMaxValue(100);
        lr_share_chart.setSpacing(0, 20)
                .setLabelsPosition(AxisRenderer.LabelPosition.NONE)
                .setTooltip(mTip)
                .show(new ChartAnimation()
                        .setInterpolator(new BounceInterpolator()).setStartDelay(0).setEndAction(myRunnable));
    }

    /**
     * examscore, correctRate and time are only stored and returned here; neither create method
     * reads them.
     */
    public Integer getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    public Integer getExamscore() {
        return examscore;
    }

    public void setExamscore(Integer examscore) {
        this.examscore = examscore;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAllJson(JSONObject allJson) {
        this.allJson = allJson;
    }

    public void setChartJson(JSONObject chartJson) {
        this.chartJson = chartJson;
    }

    public void setEvalData(String corrate, String times, String wrongs, String dids) {
        this.corrate = corrate;
        this.times = times;
        this.wrongs = wrongs;
        this.dids = dids;
    }
}
