/*
 * Shows the user's purchased courses with a picture, a name, an expiry date, a progress bar and a
 * renew view. The progress percentage comes from watched time against total video time. The bar is
 * set to ten times that percentage. Animated progress uses a ValueAnimator kept in the bar's tag,
 * so a later bind of the same view can cancel an animation that is still running. A tap on the
 * renew view passes the order and its remaining days to ReBuyListener.
 */
package com.bradador.eduol.adapter2;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.util.TimeUtil;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.List;

public class StudyProgressAdapter extends BaseListAdapter<OrderDetial> {


    /**
     * Receives the tapped order and the number of days left before its end time, as computed in
     * convert.
     */
    public interface ReBuyListener {
        void onReBuyClick(OrderDetial orderDetial, int remainDays);
    }

    private ReBuyListener reBuyListener;

    //是否以动画显示进度
    private boolean animateProgress = true;

    public StudyProgressAdapter(int layoutResId, @Nullable List<OrderDetial> data, ReBuyListener clickReBuy) {
        super(layoutResId, data);
        this.reBuyListener = clickReBuy;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderDetial orderDetial) {

        ImageView imgCourse = (ImageView) helper.getView(R.id.item_img_course);
        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.item_progressBar);
        // A recycled bar may still be animating the previous row's value; cancelling the animator
        // stops it from overwriting this row's progress.
        Object oldAnimator = progressBar.getTag();
        if (oldAnimator instanceof ValueAnimator) {
            ((ValueAnimator) oldAnimator).cancel();
        }
        // The renew view, which is shown only when the order ends within 15 days.
        View tvETm = helper.getView(R.id.my_course_etime);
        TextView textView = (TextView) helper.getView(R.id.item_tv_study_process);

        GlideUtils.loadRoundCircleImage(mContext, "http://img.courses.example/" + orderDetial.getPicUrl(), imgCourse);

        helper.setText(R.id.item_tv_course_title, orderDetial.getKcname());
        //订单结束时间
        helper.setText(R.id.item_tv_course_time, "有效期：" + EduolGetUtil.stringformat(orderDetial.getEtime(), "yyyy-MM-dd"));

        Integer totalTime = orderDetial.getTotalVideoTime();
        // A null watched time counts as zero, so the comparisons below never unbox null.
        Integer learnTime = orderDetial.getWatchedTime() == null ? 0 : orderDetial.getWatchedTime().intValue();

        if (totalTime != null) {
            progressBar.setVisibility(View.VISIBLE);
            // Zero watched time sets the bar directly to 0, with no animation.
            if (0 == learnTime.intValue()) {
                progressBar.setProgress(learnTime * 10);
                textView.setText("开始学习");
            } else if (totalTime <= learnTime) {
                setProgressWithAnimation(progressBar, 100);
                textView.setText("已完成学习");
            } else if (totalTime > learnTime) {
                // Integer division floors the result, so 250 of 3000 seconds gives 8; any nonzero
                // watched time below 1% is raised to 1, so the label never reads 0% once study has
                // started.
                Integer progressData = learnTime * 100 / totalTime;
                if (progressData == 0) {
                    progressData = 1;
                }
                // Values below 7 are drawn as 6 so that a visible sliver shows, while the label
                // keeps the real number; for example, 3% draws 6 on the bar but reads 3.
                if (progressData < 7) {
                    setProgressWithAnimation(progressBar, 6);
                } else {
                    setProgressWithAnimation(progressBar, progressData);
                }
                textView.setText("已学习" + progressData + "%");
            }
        } else {
            // INVISIBLE keeps the bar's space in the layout, so rows without a total time keep the
            // same height.
            progressBar.setVisibility(View.INVISIBLE);
        }

        //订单结束时间
        String tm = null;
        String endTime = orderDetial.getEtime();
        // tm is the end time converted to yyyy.MM.dd; if it stays empty, the fallback branch
        // formats it again and leaves the renew view's visibility unchanged.
        if (!TextUtils.isEmpty(endTime)) {
            tm = EduolGetUtil.convertDateFormat(endTime, "yyyy.MM.dd");
        }
        if (TextUtils.isEmpty(tm)) {
            tm = EduolGetUtil.stringformat(orderDetial.getEtime(), "yyyy-MM-dd");
        } else {
            final long days = TimeUtil.getCountDownDays("yyyy.MM.dd", tm);

            // More than 15 days left hides the renew view, and 15 days or fewer, including
            // negative counts, shows it; 16 hides it and 15 shows it.
            if (days > 15) {
                tvETm.setVisibility(View.GONE);
            } else {
                tvETm.setVisibility(View.VISIBLE);
                tvETm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != orderDetial && reBuyListener != null) {
                            reBuyListener.onReBuyClick(orderDetial, (int) days);
                        }
                    }
                });
            }
        }
    }

    /**
     * Animates the bar from 0 to ten times the given value over one second, so 45 runs from 0 to
     * 450; when animateProgress is false it sets the final value directly.
     */
    private void setProgressWithAnimation(final ProgressBar progressBar, int progress) {
        if (animateProgress) {
            ValueAnimator va = ValueAnimator.ofInt(0, 10 * progress).setDuration(1000);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    progressBar.setProgress(value);
                }
            });
            // The animator is stored in the bar's tag so that the next convert on this view can
            // find it and cancel it.
            progressBar.setTag(va);
            va.start();
            va.setInterpolator(new DecelerateInterpolator());
        } else {
            progressBar.setProgress(10 * progress);
        }
    }

}
