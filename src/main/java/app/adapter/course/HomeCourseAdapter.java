/*
 * Supplies the rows for a list of course videos. Each row shows a cover image, title, description
 * and discounted price taken from one HomeVideoBean, and tapping the row opens the course details
 * screen for that bean. getView reuses recycled rows through a holder kept in the view's tag, so
 * the findViewById lookups and image sizing run only when a row is first inflated. A null list
 * from the caller is replaced by an empty one, so the adapter reports zero rows instead of
 * failing.
 */
package app.adapter.course;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 课程的适配器
 *
 */
public class HomeCourseAdapter extends BaseAdapter {
    private Activity context;
    private List<HomeVideoBean> videoList;
    private LayoutInflater inflater;


    /**
     * The caller's list is kept by reference rather than copied. A null list is swapped for an
     * empty ArrayList so that getCount and getItem never touch null.
     */
    public HomeCourseAdapter(Activity mContext, List<HomeVideoBean> videoList) {
        this.context = mContext;
        this.videoList = videoList;
        if (videoList == null) {
            this.videoList = new ArrayList<HomeVideoBean>();
        }
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return videoList != null ? videoList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so it carries no meaning beyond the row's current
        // place in the list.
        return position;
    }

    @Override
    // 这里要提高listView的效率，不要每次加载都是new，而是判断convertView是否为空，其次再利用
    // 一个holder，缓存我们要展示的控件
    public View getView(int position, View convertView, ViewGroup parent) {
        final HomeVideoBean videoBean = (HomeVideoBean) getItem(position);
        HomeCourseViewHolder holder = null;
        // Only a freshly inflated row needs its child views looked up and its image sized; a
        // recycled row already carries a holder in its tag.
        if (convertView == null) {
            int windowsWidth = EduolGetUtil.getWindowsWidth(context);
            holder = new HomeCourseViewHolder();// 新建视图
            convertView = inflater.inflate(R.layout.zk_home_corse_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.home_news_img);
            holder.title = (TextView) convertView.findViewById(R.id.home_news_title);
            holder.desc = (TextView) convertView.findViewById(R.id.home_video_desc);
            holder.price = (TextView) convertView.findViewById(R.id.home_video_price);
            holder.labels = (WordWrapViewGroup) convertView.findViewById(R.id.home_lable_wordwrapvg);
            holder.typeStart = (TextView) convertView.findViewById(R.id.video_type_item_start);
            holder.typeEnd = (TextView) convertView.findViewById(R.id.video_type_item_end);
            // Sets the image height to half the window width, a 2:1 frame; for example, 1080 px
            // wide gives 1080 * 200 / 400 = 540 px. Multiplying before dividing keeps integer
            // precision.
            holder.image.getLayoutParams().height = windowsWidth * 200 / 400;
            holder.image.requestLayout();
            convertView.setTag(holder);// 绑定ViewHolder对象
        } else {
            holder = (HomeCourseViewHolder) convertView.getTag();// 获取ViewHolder对象
        }
        // The image is reloaded on every bind because a recycled row may still show another
        // course's cover.
        GlideUtils.loadImage(context ,"http://course-media.example/" +videoBean.getPicUrl(), holder.image);
        holder.title.setText(videoBean.getKcname());
        holder.desc.setText(videoBean.getItemContent());
        holder.price.setText("¥ " + videoBean.getDisPrice());
        holder.typeEnd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // The listener is replaced on each bind so that a recycled row opens its current bean, not
        // the one it first showed. The bean goes in the "cItem" extra, so it must be Serializable
        // or Parcelable, and the result returns to the hosting activity with request code 10.
        convertView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivityForResult(new Intent(context, HomeCourseDetailsAct.class).putExtra("cItem", videoBean), 10);
            }
        });
        return convertView;

    }

    private class HomeCourseViewHolder {
        ImageView image;
        TextView title;
        TextView desc;
        TextView price;
        TextView typeStart;
        TextView typeEnd;
        WordWrapViewGroup labels;
    }
}
