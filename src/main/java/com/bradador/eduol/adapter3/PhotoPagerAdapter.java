/*
 * Pages through images in a ViewPager, each page a zoomable PhotoView that Glide loads from either
 * a URL list or a list of local resource ids. The constructor chooses the source once and stores
 * it in sourceType. getCount counts netUrls whenever that list is non-null, otherwise localResIds.
 * Each page is its own key object, so isViewFromObject compares identity and destroyItem just
 * removes the view. A tap on any page calls the optional listener without saying which page was
 * tapped.
 */
package com.bradador.eduol.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> netUrls;
    private List<Integer> localResIds;
    /**
     * 0 loads from netUrls and 1 from localResIds; fixed at construction.
     */
    private final int sourceType;
    private OnPhotoClickListener itemClickListener;

    /**
     * 传入数据源: 网络地址优先, 只有本地资源时使用本地资源
     */
    public PhotoPagerAdapter(Context context, List<String> netData, List<Integer> localData) {
        this.context = context;
        // Only URLs gives 0, only local ids gives 1, and both lists or neither fall through to 0,
        // so URLs win whenever both are given.
        if (netData != null && localData == null) {
            sourceType = 0;
        } else if (netData == null && localData != null) {
            sourceType = 1;
        } else {
            sourceType = 0;
        }
        netUrls = netData;
        localResIds = localData;
    }

    public void setItemClickListener(OnPhotoClickListener callBack) {
        this.itemClickListener = callBack;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Matches the constructor's choice: when both lists are given, the URL list decides the
        // count, just as sourceType 0 decides the loading.
        if (netUrls != null) {
            return netUrls.size();
        } else {
            return localResIds.size();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(context);
        if (sourceType == 0) {
            Glide.with(context).load(netUrls.get(position)).into(imageView);
        } else {
            Glide.with(context).load(localResIds.get(position)).into(imageView);
        }
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; a tap does nothing until setItemClickListener has been
                // called.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
            }
        });
        // The returned view is the key that isViewFromObject and destroyItem receive later for
        // this page.
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public interface OnPhotoClickListener {
        void onItemClick();
    }
}
