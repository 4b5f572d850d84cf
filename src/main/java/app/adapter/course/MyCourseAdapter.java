/*
 * Lists the user's purchased course orders. Each row shows a cover, the course name and the
 * validity end date, and tapping either the row or its start-study label opens the study screen
 * for that order. Rows are recycled through a holder kept in the view tag, and covers load through
 * the Universal Image Loader singleton. A single lastClickTime field is shared by every listener,
 * so a second launch within one second is ignored across all rows, not only the row clicked first.
 */
package app.adapter.course;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.ui.activity.home.ZKHomeMyItemCourseAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的课程适配器
 *
 */
public class MyCourseAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    ImageLoader imageLoader;
    private Activity context;
    List<OrderDetial> orders;
    /**
     * Holds the time of the last accepted launch in milliseconds. Starting at 0 means the first
     * click always passes, because the current time is far larger than one second.
     */
    long lastClickTime = 0;

    /**
     * The list is used as given. It must not be null, because getCount calls size() on it
     * directly.
     */
    public MyCourseAdapter(Activity mContext, List<OrderDetial> orderDetials) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
        this.orders = orderDetials;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyCourseViewHolder holder;
        if (convertView == null) {
            holder = new MyCourseViewHolder();
            convertView = inflater.inflate(R.layout.zk_mycourse_item, parent, false);
            holder.cover = (ImageView) convertView.findViewById(R.id.mycourse_item_img);
            holder.courseName = (TextView) convertView.findViewById(R.id.mycourse_item_cname);
            holder.validity = (TextView) convertView.findViewById(R.id.mycourse_item_ydate);
            holder.startStudy = (TextView) convertView.findViewById(R.id.mycourse_item_startstdyl);
            int windowsWidth = EduolGetUtil.getWindowsWidth(context);
            // Cover size is derived from the window width. On a 1080 px window the height is 1080
            // / 5 + 10 = 226 px and the width is 1080 / 3 = 360 px.
            holder.cover.getLayoutParams().height = windowsWidth / 5 + 10;
            holder.cover.getLayoutParams().width = windowsWidth / 3;
            holder.cover.requestLayout();
            convertView.setTag(holder);
        } else {
            holder = (MyCourseViewHolder) convertView.getTag();
        }
        // Shows the end time formatted as yyyy-MM-dd after a validity label.
        holder.validity.setText("有效期：" + EduolGetUtil.stringformat(orders.get(position).getEtime(), "yyyy-MM-dd"));
        // Concatenating with "" means a null name is shown as the text "null" instead of throwing.
        holder.courseName.setText(orders.get(position).getKcname() + "");
        imageLoader.displayImage("http://img.example/" + orders.get(position).getPicUrl(), holder.cover, new DisplayImageOptionsUtil().options());
        // Fresh listeners are bound to this position's order on every bind, so recycled rows
        // follow the current data. The row and its button launch the same screen.
        convertView.setOnClickListener(new CourseClickListener(orders.get(position)));
        holder.startStudy.setOnClickListener(new CourseClickListener(orders.get(position)));
        return convertView;

    }

    class CourseClickListener implements View.OnClickListener {
        OrderDetial orderDetail;

        public CourseClickListener(OrderDetial orderDetial) {
            this.orderDetail = orderDetial;
        }

        @Override
        public void onClick(View arg0) {
            // 1 秒内的重复点击忽略
            long time = System.currentTimeMillis();
            // lastClickTime is updated only on accepted clicks, so the window counts from the last
            // launch. For example, a launch at 5000 ms blocks a click at 5800 (800 ≤ 1000), but a
            // click at 6100 (1100) goes through.
            if (time - lastClickTime <= 1000) {
                return;
            }
            lastClickTime = time;
            // The order travels in the "OrderDetial" extra, and the result returns to the hosting
            // activity with request code 10.
            context.startActivityForResult(new Intent(context, ZKHomeMyItemCourseAct.class).putExtra("OrderDetial", orderDetail), 10);
        }

    }

    public class MyCourseViewHolder {
        // 课程封面
        ImageView cover;
        // 课程名称
        TextView courseName;
        // 有效期
        TextView validity;
        // 开始学习
        TextView startStudy;
    }
}
