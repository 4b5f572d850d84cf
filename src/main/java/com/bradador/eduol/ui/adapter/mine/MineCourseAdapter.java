/*
 * Binds purchased course rows: cover image, title, validity date, a study progress bar with its
 * text, and a renewal view for courses close to expiry. Progress comes from watched time against
 * total video time. setAnimation draws the bar at ten times the percentage. When the expiry date
 * is within 15 days, or already past, the renewal view is shown. Tapping it hands the item and the
 * remaining day count to the ClickReBuy callback given to the constructor.
 */
package com.bradador.eduol.ui.adapter.mine;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseRecycleAdapter;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.util.TimeUtil;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.List;

public class MineCourseAdapter extends BaseRecycleAdapter<OrderDetial> {
    /**
     * May be null; the click handler checks it before calling rebuy.
     */
    private ClickReBuy clickReBuy;
    /**
     * Starts as true. While it is true, setAnimation animates the bar from zero; otherwise it sets
     * the value directly.
     */
    private boolean isFirstLoad = true;

    public MineCourseAdapter(int layoutResId, List<OrderDetial> data, ClickReBuy clickReBuy) {
        super(layoutResId, data);
        this.clickReBuy = clickReBuy;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetial item) {
        ImageView item_img_course = helper.getView(R.id.item_img_course);
        ProgressBar item_progressBar = helper.getView(R.id.item_progressBar);
        final View etime = helper.getView(R.id.my_course_etime);
        TextView item_tv_study_process = helper.getView(R.id.item_tv_study_process);
        GlideUtils.loadRoundCircleImage(mContext, "http://img.eduhost.example/" + item.getPicUrl(), item_img_course);

        helper.setText(R.id.item_tv_course_title, item.getKcname());
        helper.setText(R.id.item_tv_course_time, "有效期：" + EduolGetUtil.stringformat(item.getEtime(), "yyyy-MM-dd"));

        Integer totalVideoTime = item.getTotalVideoTime();
        Integer watchedTime = item.getWatchedTime();
        // A null total time hides the bar (INVISIBLE keeps its space), and a null watched time
        // counts as 0.
        if (totalVideoTime != null) {
            item_progressBar.setVisibility(View.VISIBLE);
            Integer total = totalVideoTime;
            Integer current = watchedTime != null ? watchedTime : 0;
            // Zero watched time puts the bar at 0 with no animation and shows the "start learning"
            // text.
            if(current==0){
                item_progressBar.setProgress(0);
                item_tv_study_process.setText("开始学习");
            }else{
                // Watched time at or above the total fills the bar with 100 and shows the
                // completed text.
                if (total <= current) {
                    setAnimation(item_progressBar,100);
                    item_tv_study_process.setText("已完成学习");
                } else if (total > current) {
                    // Integer division truncates the result. For example, 30 of 1000 gives 3, and
                    // 1 of 1000 gives 0, which is raised to 1. Any value below 7 is drawn as 6 so
                    // a visible sliver remains, but the text still shows the real percentage, such
                    // as 3%.
                    int result = current * 100 / total;
                    if (result == 0) {
                        result = 1;
                    }
                    if(result<7){
                        setAnimation(item_progressBar,6);
                    }else{
                        setAnimation(item_progressBar,result);
                    }

                    item_tv_study_process.setText("已学习" + result + "%");
                }
            }

        } else {
            item_progressBar.setVisibility(View.INVISIBLE);
        }
        // 课程时间显示
        String participatype = null;
        String unitime =  item.getEtime();
        // The expiry string is first converted to yyyy.MM.dd; an empty input or failed conversion
        // leaves participatype empty.
        if(!TextUtils.isEmpty(unitime)){
            participatype = EduolGetUtil.convertDateFormat(unitime, "yyyy.MM.dd");
        }
        // With no usable date, the renewal view's visibility and listener are not touched in this
        // bind.
        if (TextUtils.isEmpty(participatype)){
            String s = EduolGetUtil.stringformat(item.getEtime(), "yyyy-MM-dd");
        }else {
            // Remaining days are counted from today to the converted date. For example, 20 days
            // hides the renewal view, while 10 days or a negative count shows it.
            final long count = TimeUtil.getCountDownDays("yyyy.MM.dd",participatype);
            if (count > 15){//剩余天数充足
                etime.setVisibility(View.GONE);
            }else {//即将到期或已过期
                etime.setVisibility(View.VISIBLE);
                etime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item != null) {
                            if (clickReBuy != null) {
                                // The long day count is narrowed to int for the callback.
                                clickReBuy.rebuy(item, (int) count);
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * 为ProgressBar设置动画效果
     */
    private void setAnimation(ProgressBar progressBar, int progress) {
        // progress is a percentage, and the bar receives ten times it. For example, 45 becomes
        // 450, reached over 1000 ms when animating.
        int defaultFinalProgress = 0;
        if (isFirstLoad) {
            defaultFinalProgress = progress*10;
            ValueAnimator animator = ValueAnimator.ofInt(0, defaultFinalProgress).setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progressBar.setProgress(((int) animation.getAnimatedValue()));
                }
            });
            animator.start();
            animator.setInterpolator(new DecelerateInterpolator());
        } else  {
            defaultFinalProgress = progress*10;
            progressBar.setProgress(defaultFinalProgress);
        }
    }

    /**
     * Implemented by the screen that owns the list; count is the remaining days computed in
     * convert, which can be negative.
     */
    public interface ClickReBuy {
        void rebuy(OrderDetial item, int count);
    }
}
