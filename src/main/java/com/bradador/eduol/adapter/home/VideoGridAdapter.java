/*
 * Backs a grid of HomeVideoBean courses. Each cell shows a picture sized from the screen width,
 * the course name, a description, a tag and price fields, and tapping a cell opens the course
 * details screen for result. Cells reuse a ViewHolder stored in the view's tag. One lastClickTime
 * field, shared by every cell, allows at most one navigation per second.
 */
package com.bradador.eduol.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VideoGridAdapter extends BaseAdapter {

    /**
     * Shared by all cell listeners, so a second tap anywhere in the grid within one second is
     * ignored.
     */
    long lastClickTime = 0;
    private LayoutInflater inflater;
    List<HomeVideoBean> items;
    private Activity activity;
    //设置图片加载
    ImageLoader imageLoader;

    public VideoGridAdapter(Activity context, List<HomeVideoBean> itemCourse) {
        activity = context;
        inflater = LayoutInflater.from(context);
        this.items = itemCourse;
        imageLoader = ImageLoader.x();

    }

    @Override
    public int getCount() {
        // items must not be null; the constructor stores the list exactly as given.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.prjv_grid_item, parent,
                    false);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.prjv_gridview_img);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.prjv_gridview_cname);
            holder.descView = (TextView) convertView
                    .findViewById(R.id.prjv_gridview_des);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.prjv_gridview_price);
            holder.oldPriceView = (TextView) convertView
                    .findViewById(R.id.prjv_gridview_yprice);
            holder.tagView = (TextView) convertView
                    .findViewById(R.id.prjv_gridview_tjian);

            // 屏幕宽度
            int sWidth = EduolGetUtil.getWindowsWidth(activity);
            // The image size is set only when a cell is first inflated, and recycled cells keep
            // it. For example, a 1080px-wide screen gives a height of 1080 / 4 + 15 = 285 and a
            // width of 1080 / 2 - 30 = 510.
            holder.imageView.getLayoutParams().height = sWidth / 4 + 15; // 高度
            holder.imageView.getLayoutParams().width = sWidth / 2 - 30;
            holder.imageView.requestLayout();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The empty-string prefix turns a null name into the text "null" instead of throwing.
        holder.nameView.setText("" + items.get(position).getKcname());

        holder.priceView.setText("¥" + items.get(position).getDisPrice());
        holder.priceView.setText("免费试听");
        holder.descView.setText("" + items.get(position).getItemContent());
        // 设置logo
        imageLoader.k(
                "http://img.courses.example/"
                        + items.get(position).getPicUrl(), holder.imageView,
                new DisplayImageOptionsUtil()
                        .options());

        holder.oldPriceView.setText("原价  ¥ " + items.get(position).getPrice());
        // The original price is filled in and struck through but kept INVISIBLE, so it holds its
        // space without being shown.
        holder.oldPriceView.setVisibility(View.INVISIBLE);

        holder.tagView.setText("" + items.get(position).getBanxingTypeName());
        // setFlags replaces the paint's existing flags with exactly strike-through plus
        // anti-aliasing.
        holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A new listener is set on every bind and captures position, so a recycled cell opens the
        // item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastClickTime) <= 1000) {
                    return;
                }
                else {
                    // lastClickTime changes only on accepted taps; request code 10 lets the host
                    // activity match the result in onActivityResult.
                    lastClickTime = currentTime;
                    // 跳转到课程详情
                    activity.startActivityForResult(
                            new Intent(activity,
                                    HomeCourseDetailsAct.class).putExtra(
                                    "cItem",
                                    (HomeVideoBean) items.get(position)),
                            10);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView descView;
        TextView priceView;
        TextView oldPriceView;
        TextView tagView;
    }

}
