/*
 * Lists cached video entries, one row per VideoCacheT. Each row appears in one of four styled
 * blocks chosen by its numeric section type, with a title built from the course name. Tapping a
 * row opens PersonalCacheSectionAct and passes the course id, the section type and that title as
 * extras.
 */
package com.bradador.eduol.ui.adapter.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.ui.activity.testbank.PersonalCacheSectionAct;

import java.util.List;

public class CacheItemCourseAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity mcontext;

    /**
     * Backing list read directly by getCount and getView, so changes show only once the adapter is
     * told to refresh.
     */
    List<VideoCacheT> videoCacheTs;

    public CacheItemCourseAdapter(Activity outercontext, List<VideoCacheT> videoCacheTs) {
        super();
        this.mcontext = outercontext;
        this.videoCacheTs = videoCacheTs;
        inflater = LayoutInflater.from(mcontext);
    }


    @Override
    public int getCount() {
        return videoCacheTs.size();
    }

    @Override
    public Object getItem(int position) {
        return videoCacheTs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item ids.
        return position;
    }

    /**
     * One title and one container per section type: the item_course_mychilend pair for 1, cc for
     * 2, yt for 3, zb for 4.
     */
    public class ViewHolder {
        TextView course_mychilend_txt, course_mychilend_cctxt, course_mychilend_yttxt, course_mychilend_zbtxt;

        View item_course_mychilend_view, course_mychilend_ccview, course_mychilend_ytview, course_mychilend_zbview;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // The item is fetched before any view work, so position must lie within the list.
        VideoCacheT videoCacheT = videoCacheTs.get(position);

        if (null == convertView) {

            viewHolder = new ViewHolder();
            convertView = inflater
                    .inflate(R.layout.cacheitem_course_item, parent, false);

            viewHolder.course_mychilend_txt = convertView.findViewById(R.id.item_course_mychilend_txt);
            viewHolder.course_mychilend_cctxt = convertView.findViewById(R.id.item_course_mychilend_cctxt);
            viewHolder.course_mychilend_yttxt = convertView.findViewById(R.id.item_course_mychilend_yttxt);
            viewHolder.course_mychilend_zbtxt = convertView.findViewById(R.id.item_course_mychilend_zbtxt);

            viewHolder.item_course_mychilend_view = convertView.findViewById(R.id.item_course_mychilend_view);
            viewHolder.course_mychilend_ccview = convertView.findViewById(R.id.item_course_mychilend_ccview);
            viewHolder.course_mychilend_ytview = convertView.findViewById(R.id.item_course_mychilend_ytview);
            viewHolder.course_mychilend_zbview = convertView.findViewById(R.id.item_course_mychilend_zbview);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All four blocks are hidden on every bind, and a bind makes only the matching one
        // visible.
        viewHolder.item_course_mychilend_view.setVisibility(View.GONE);
        viewHolder.course_mychilend_ccview.setVisibility(View.GONE);
        viewHolder.course_mychilend_ytview.setVisibility(View.GONE);
        viewHolder.course_mychilend_zbview.setVisibility(View.GONE);

        if (videoCacheT.getSection_type() != null) {
            String title = "";
            // The type is stored as a string; a non-numeric value makes parseInt throw
            // NumberFormatException and the bind fails.
            int section_type = Integer.parseInt(videoCacheT.getSection_type());
            // E.g. course name Math with type 2 shows the cc block titled 《Math》冲刺视频. A number
            // outside 1 to 4 leaves every block hidden and the title empty, but the row still gets
            // a click listener.
            switch (section_type) {
                // 1精讲视频 2冲刺视频 3押题视频 4直播回顾
                case 1:
                    title = "《" + videoCacheT.getCourse_name() + "》" + "精讲视频";
                    viewHolder.item_course_mychilend_view.setVisibility(View.VISIBLE);
                    viewHolder.course_mychilend_txt.setText(title);
                    break;
                case 2:
                    title = "《" + videoCacheT.getCourse_name() + "》" + "冲刺视频";
                    viewHolder.course_mychilend_ccview.setVisibility(View.VISIBLE);
                    viewHolder.course_mychilend_cctxt.setText(title);
                    break;
                case 3:
                    title = "《" + videoCacheT.getCourse_name() + "》" + "押题视频";
                    viewHolder.course_mychilend_ytview.setVisibility(View.VISIBLE);
                    viewHolder.course_mychilend_yttxt.setText(title);
                    break;
                case 4:
                    title = "《" + videoCacheT.getCourse_name() + "》" + "直播回顾";
                    viewHolder.course_mychilend_zbview.setVisibility(View.VISIBLE);
                    viewHolder.course_mychilend_zbtxt.setText(title);
                    break;
            }
            // The listener keeps the item and the title built here, so the next screen receives
            // the same title the row shows.
            convertView.setOnClickListener(new MyItemcourseOnclick(videoCacheT,title));
        } else {
            // Recycled rows would otherwise keep the click target of the item they showed before.
            convertView.setOnClickListener(null);
        }
        return convertView;
    }


    class MyItemcourseOnclick implements View.OnClickListener {

        VideoCacheT videoCacheT ;
        String titlename;
        public MyItemcourseOnclick(VideoCacheT videoCacheT, String title) {
            this.videoCacheT=videoCacheT;
            this.titlename=title;
        }

        @Override
        public void onClick(View view) {

            // course_id is turned into a String with String.valueOf, while section_type is passed
            // on as the stored string.
            mcontext.startActivity(new Intent(mcontext, PersonalCacheSectionAct.class)
                    .putExtra("course_id", String.valueOf(videoCacheT.getCourse_id()))
                    .putExtra("section_type", videoCacheT.getSection_type())
                    .putExtra("title_name", titlename));

        }
    }


}
