/*
 * Fills a grid with one cell per Course, each showing the course name and a remote image whose
 * file name is taken from the course's short name. Cells are recycled through a
 * CertificateItemHolder stored in the view tag.
 */
package com.bradador.eduol.course.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.List;

/**
 * 证书选择适配器
 *
 */
public class CertificateGridAdapter extends BaseAdapter {

    long lastClickTime = 0;//上次点击时间
    private LayoutInflater inflater;
    private List<Course> certificateList;
    private Activity context;

    /**
     * Keeps a reference to the given list rather than a copy, so the list must stay non-null and
     * edits to it appear once the grid redraws.
     */
    public CertificateGridAdapter(Activity context, List<Course> clist) {
        inflater = LayoutInflater.from(context);
        this.certificateList = clist;
        this.context = context;
    }

    @Override
    public int getCount() {
        return certificateList.size();
    }

    @Override
    public Object getItem(int position) {
        return certificateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CertificateItemHolder holder;
        View view = convertView;
        // A cell is inflated only when no recycled view is offered; the holder saved with setTag
        // lets a reused view skip the findViewById lookups.
        if (view == null) {
            holder = new CertificateItemHolder();
            view = inflater.inflate(R.layout.choose_certificate_grid_item, parent, false);
            holder.image = (ImageView) view.findViewById(R.id.link);
            holder.name = (TextView) view.findViewById(R.id.link_txt);
            view.setTag(holder);
        } else {
            holder = (CertificateItemHolder) convertView.getTag();
        }
        // The URL is a fixed prefix plus getShortName() plus ".png", so a short name "abc" loads
        // ".../abc.png"; a null short name becomes the text "null" by string concatenation.
        String url = "http://tk.example//static/themes/base/images/app/" + certificateList.get(position).getShortName() + ".png";
        //加载动态gridview
        GlideUtils.loadImage(context, url, holder.image);
        holder.name.setText(certificateList.get(position).getName());
        return view;
    }

    /**
     * Caches the two child views of one cell so a recycled cell can be rebound directly.
     */
    public class CertificateItemHolder {

        TextView name;
        ImageView image;

    }
}
