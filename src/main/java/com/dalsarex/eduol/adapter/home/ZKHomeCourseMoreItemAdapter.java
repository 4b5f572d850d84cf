/*
 * Shows discounted course offers in a grid. Each cell has an image sized from the window width, a
 * name, a discount note and a price. Tapping a cell opens HomeCourseDetailsAct for result, passing
 * the item, and clicks within a second of the last accepted one are ignored.
 */
package com.dalsarex.eduol.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.img.RoundImageView;

import java.util.List;

public class ZKHomeCourseMoreItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity mcontext;
    /**
     * Time of the last accepted click, shared by every cell, so a tap on any cell blocks taps on
     * all cells for 1000 ms.
     */
    private long lastClick = 0;
    private List<HomeVideoBean> itemList;

    public ZKHomeCourseMoreItemAdapter(Activity mcontext, List<HomeVideoBean> itemList) {
        super();
        this.mcontext = mcontext;
        this.itemList = itemList;
        inflater = LayoutInflater.from(mcontext);

    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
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
            // 获取list_item布局文件的视图
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.prjv_grid_view, parent, false);
            holder.prjv_gridview_img = (RoundImageView) rowView.findViewById(R.id.home_couse_more_item_img);
            holder.prjv_gridview_cname = (TextView) rowView.findViewById(R.id.home_couse_more_item_cname);
            holder.prjv_gridview_des = (TextView) rowView.findViewById(R.id.home_couse_more_item_des);
            holder.prjv_gridview_price = (TextView) rowView.findViewById(R.id.home_couse_more_item_price);
            holder.prjv_gridview_yprice = (TextView) rowView.findViewById(R.id.home_couse_more_item_yprice);
            // The image is sized once per inflated cell: height is a quarter of the window width
            // and width is two fifths. For example, a 1080-pixel window gives 270 by 432.
            int width = EduolGetUtil.getWindowsWidth(mcontext);
            holder.prjv_gridview_img.getLayoutParams().height = width / 4;
            holder.prjv_gridview_img.getLayoutParams().width = width * 2 / 5;
            holder.prjv_gridview_img.requestLayout();
            // 保存ViewHolder
            rowView.setTag(holder);

        } else {

            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }
        //cname  img  des  price yprice

        holder.prjv_gridview_cname.setText("" + item.getKcname());
        holder.prjv_gridview_price.setText("¥ " + item.getDisPrice());//折扣价
        holder.prjv_gridview_des.setText("" + item.getDisInfo());//折扣描述
        StaticUtils.setImageViewimgForUrlImgs(holder.prjv_gridview_img, item.getPicUrl());
        holder.prjv_gridview_yprice.setText("原价 ¥ " + item.getPrice());//真实原价
        // The original price is given strike-through and anti-aliased text, then hidden on the
        // next line, so only the discounted price shows.
        holder.prjv_gridview_yprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.prjv_gridview_yprice.setVisibility(View.GONE);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts a click only if more than 1000 ms have passed since the last accepted
                // one. The course is sent as the "cItem" extra with request code 10.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    mcontext.startActivityForResult(new Intent(mcontext, HomeCourseDetailsAct.class).putExtra("cItem", item), 10);
                }
            }
        });
        return rowView;
    }

    private class ViewHolder {
        RoundImageView prjv_gridview_img;
        TextView prjv_gridview_cname;
        TextView prjv_gridview_des;
        TextView prjv_gridview_price;
        TextView prjv_gridview_yprice;
    }
}
