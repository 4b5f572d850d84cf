/*
 * Lists the user's purchased courses as order records, each with a cover image, course name and
 * expiry date. Tapping the row or its start-studying button opens ZKHomeMyItemCourseAct for result
 * with the order attached. One shared timestamp drops clicks that come within a second of the last
 * accepted one.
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
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.ui.activity.home.ZKHomeMyItemCourseAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/***
 * 我的课程适配器
 */
public class ZKMyCourseListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity mcontext;
    List<OrderDetial> prList;

    /**
     * Time of the last accepted click. It is shared by every row and both buttons on a row, so any
     * accepted tap blocks all of them for 1000 ms.
     */
    long lastClick = 0;

    ImageLoader imageLoader;

    public ZKMyCourseListAdapter(Activity mcontext, List<OrderDetial> prList) {
        this.mcontext = mcontext;
        inflater = LayoutInflater.from(mcontext);
        this.prList = prList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return prList.size();
    }

    @Override
    public Object getItem(int position) {
        return prList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView;
        if (convertView == null) {
            // 获取list_item布局文件的视图
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.zk_mycourse_item, parent, false);
            holder.mycourse_item_img = (ImageView) rowView.findViewById(R.id.mycourse_item_img);
            holder.mycourse_item_cname = (TextView) rowView.findViewById(R.id.mycourse_item_cname);
            holder.mycourse_item_ydate = (TextView) rowView.findViewById(R.id.mycourse_item_ydate);
            holder.mycourse_item_startstdyl = (TextView) rowView.findViewById(R.id.mycourse_item_startstdyl);
            // Cover size comes from the window width: height is width / 5 + 10 and width is width
            // / 3. For example, a 1080-pixel window gives 226 by 360.
            int width = EduolGetUtil.getWindowsWidth(mcontext);
            holder.mycourse_item_img.getLayoutParams().height = width / 5 + 10;
            holder.mycourse_item_img.getLayoutParams().width = width / 3;
            holder.mycourse_item_img.requestLayout();
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }
        //时间
        holder.mycourse_item_ydate.setText("有效期：" + EduolGetUtil.stringformat(prList.get(position).getEtime(), "yyyy-MM-dd"));
        holder.mycourse_item_cname.setText("" + prList.get(position).getKcname());
        // The cover URL is a fixed host prefix followed by the order's picture path, loaded
        // through the shared ImageLoader with the common display options.
        String imgph = "http://images.courses.example/" + prList.get(position).getPicUrl();
        imageLoader.displayImage(imgph,
                holder.mycourse_item_img, new DisplayImageOptionsUtil().options());
        //详情
        MycourseOnclick detailOnclick = new MycourseOnclick(prList.get(position));
        rowView.setOnClickListener(detailOnclick);
        //继续学习
        holder.mycourse_item_startstdyl.setOnClickListener(detailOnclick);
        return rowView;
    }

    public class ViewHolder {
        ImageView mycourse_item_img;//图片
        TextView mycourse_item_cname;//课程名字
        TextView mycourse_item_ydate;//有效期
        TextView mycourse_item_startstdyl;//开始学习


    }

    class MycourseOnclick implements View.OnClickListener {

        OrderDetial orderDetial;

        public MycourseOnclick(OrderDetial orderDetial) {
            this.orderDetial = orderDetial;
        }

        @Override
        public void onClick(View view) {
            // Clicks at most 1000 ms after the last accepted one are ignored. Otherwise the order
            // is passed as the "OrderDetial" extra with request code 10.
            if (System.currentTimeMillis() - lastClick <= 1000) return;
            lastClick = System.currentTimeMillis();
            mcontext.startActivityForResult(
                    new Intent(mcontext, ZKHomeMyItemCourseAct.class).putExtra("OrderDetial", orderDetial), 10);
        }
    }
}
