/*
 * Lists home-page course packages, each with an image, title, content summary and discounted
 * price. Tapping a row opens HomeCourseDetailsAct for result with the package as the "cItem" extra
 * and request code 10.
 */
package com.dalsarex.eduol.adapter.home;

import android.app.Activity;
import android.content.Intent;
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
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.bradador.eduol.widget.group.WordWrapViewGroup;

import java.util.ArrayList;
import java.util.List;

/*** 首页课程列表适配器
 * */
public class ZKHomeListItemAdapter extends BaseAdapter {
    private List<HomeVideoBean> videoList;
    private LayoutInflater inflater;

    private Activity mcontext;

    public ZKHomeListItemAdapter(Activity mcontext, List<HomeVideoBean> videoList) {
        super();

        // A null list is replaced by an empty one, so the adapter shows no rows instead of failing
        // in getCount or getItem.
        if (videoList == null) videoList = new ArrayList<>();
        this.mcontext = mcontext;
        this.videoList = videoList;
        inflater = LayoutInflater.from(mcontext);

    }

    @Override
    public int getCount() {
        if (videoList != null)
            return videoList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView;
        final HomeVideoBean item = (HomeVideoBean) getItem(position);
        if (convertView == null) {
            int width = EduolGetUtil.getWindowsWidth(mcontext);
            holder = new ViewHolder();
            // 获取list_item布局文件的视图
            rowView = inflater.inflate(R.layout.zk_home_corse_item, parent, false);
            //item选项卡中的控件
            //套餐图片
            holder.video_image = (ImageView) rowView.findViewById(R.id.home_news_img);
            //套餐标题
            holder.video_introduction = (TextView) rowView
                    .findViewById(R.id.home_news_title);
            //训练课程
            holder.home_video_desc = (TextView) rowView.findViewById(R.id.home_video_desc);
            //套餐底价（实际售价）
            holder.home_video_price = (TextView) rowView.findViewById(R.id.home_video_price);
            //管理套餐下课程科目
            holder.home_lable_wordwrapkm = (WordWrapViewGroup) rowView.findViewById(R.id.home_lable_wordwrapvg);
            //限时折扣
            holder.video_type_item_start = (TextView) rowView.findViewById(R.id.video_type_item_start);
            //分享赚钱
            holder.video_type_item_end = (TextView) rowView.findViewById(R.id.video_type_item_end);
            // The image height is half the window width (width * 200 / 400). For example, a
            // 1080-pixel window gives 540. It is set only when a row is first inflated.
            holder.video_image.getLayoutParams().height = width * 200 / 400;
            holder.video_image.requestLayout();
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }

        //加载图片
        GlideUtils.loadImage(mcontext, "http://files1.courses.example/" + item.getPicUrl(), holder.video_image);
        //设置套餐标题
        holder.video_introduction.setText(item.getKcname());
        //设置套餐训练课程
        holder.home_video_desc.setText(item.getItemContent());
        //设置套餐售价
        holder.home_video_price.setText("¥ " + item.getDisPrice());

        //分享赚钱监听
        holder.video_type_item_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        //item选项卡的点击监听响应
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mcontext.startActivityForResult(new Intent(mcontext, HomeCourseDetailsAct.class).
                        putExtra("cItem", item), 10);
            }
        });
        return rowView;
    }

    private class ViewHolder {
        WordWrapViewGroup home_lable_wordwrapkm;
        //套餐图片
        ImageView video_image;
        //套餐标题
        TextView video_introduction;
        TextView home_video_desc;
        TextView home_video_price;
        TextView video_type_item_start;
        TextView video_type_item_end;

    }
}
