/*
 * Supplies a ViewPager with zoomable PhotoView pages, each showing one image that Glide loads
 * either from a list of URL strings or from a list of integer resources. The constructor picks the
 * source once and stores it in type. getCount and instantiateItem then read the matching list.
 * Every page forwards taps to the single onCallBack listener set through setCallBack, and taps are
 * dropped when no listener is set.
 */
package com.bradador.eduol.ui.activity.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> netData;
    private List<Integer> localData;
    /**
     * 0 loads from netData and 1 loads from localData; the value is fixed at construction.
     */
    private final int type;
    private onCallBack callBack;

    public ImagePagerAdapter(Context mContext, List<String> netData, List<Integer> localData) {
        this.mContext = mContext;
        // For example, (urls, null) gives 0 and (null, ids) gives 1; when both lists are present
        // the result is also 0, so the URL list wins.
        if (netData != null && localData == null) {
            this.type = 0;
        } else if (netData == null && localData != null) {
            this.type = 1;
        } else {
            this.type = 0;
        }
        this.netData = netData;
        this.localData = localData;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Counts netData whenever it is non-null, which matches the constructor rule that prefers
        // the URL list.
        return netData != null ? netData.size() : localData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(mContext);
        if (type == 0) {
            Glide.with(mContext).load(netData.get(position)).into(imageView);
        } else {
            Glide.with(mContext).load(localData.get(position)).into(imageView);
        }

        // The page is added before it is returned, because isViewFromObject matches the returned
        // object against the added view and destroyItem later removes that same object.
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callBack is read at click time, so a listener set after pages were created still
                // receives taps.
                if (callBack != null) {
                    callBack.onItemClick();
                }
            }
        });
        return imageView;
    }

    public void setCallBack(onCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface onCallBack {
        void onItemClick();
    }
}
