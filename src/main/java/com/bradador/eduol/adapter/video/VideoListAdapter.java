/*
 * Binds Video rows of a playlist, highlighting the row at selectedPosition and deciding per row
 * whether a tap plays the video or asks for purchase or login. A row is open when its state is 4,
 * or when its materiaProper string overlaps a key of the purchase map fetched from LocalDataUtils
 * for the video's subcourse. Taps on open rows go through onVideoClick, which requires login,
 * ignores the already selected row and reports a new selection to VideoClickListener. Locked rows
 * call onPurchaseRequired or show the shared login popup. setSelectedPosition lets the host move
 * the highlight without a callback.
 */
package com.bradador.eduol.adapter.video;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.ui.dialog.GoLoginDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;
import java.util.Map;

public class VideoListAdapter extends BaseListAdapter<Video> {

    private Activity activity;
    /**
     * -1 means no row is selected. It is compared with getLayoutPosition, so it holds a layout
     * position, not a data index.
     */
    private int selectedPosition = -1;
    /**
     * Shared across rows and replaced only when a video has a nonzero subcourse id. A row without
     * one reuses whatever map the previously bound row loaded.
     */
    private Map<String, Integer> purchasedMap;
    private VideoClickListener listener;
    /**
     * Built once in the constructor and shown again by every locked or logged-out tap.
     */
    private BasePopupView loginPopup;

    public VideoListAdapter(Activity activity, int layoutResId, @Nullable List<Video> data, VideoClickListener listener) {
        super(layoutResId, data);
        this.activity = activity;
        this.listener = listener;
        loginPopup = new XPopup.Builder(activity).asCustom(new GoLoginDialog(activity, activity));
    }


    @Override
    protected void convert(final BaseViewHolder helper, final Video video) {
        RelativeLayout rlView = (RelativeLayout) helper.getView(R.id.rv_view);
        ImageView imgLiving = (ImageView) helper.getView(R.id.item_img_living);
        ImageView imgLivingRight = (ImageView) helper.getView(R.id.item_img_living_right);
        TextView tvName = (TextView) helper.getView(R.id.item_tv_title);
        tvName.setText(EduolGetUtil.DataForString(video.getVideoTitle()));
        TextView tvTime = (TextView) helper.getView(R.id.item_tv_time);
        tvTime.setText("时长：" + video.getDuration() + "分");
        if (null != video.getSubcourseId() && 0 != video.getSubcourseId()) {
            purchasedMap = LocalDataUtils.getInstance().getMateriaBuy(video.getSubcourseId());
        }
        if (selectedPosition == helper.getLayoutPosition()) {
            tvName.setTextColor(activity.getResources().getColor(R.color.text_color_5f8cff));
            imgLiving.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(activity.getResources().getColor(R.color.text_color_353537));
            imgLiving.setVisibility(View.INVISIBLE);
        }

        // Default handler; the branches below may replace it, and the last setOnClickListener call
        // made for the row is the one that stays.
        rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVideoClick(video, helper.getLayoutPosition());
            }
        });
        // A state of 4 makes the row free regardless of purchases; getState() must be non-null
        // here.
        if (video.getState().equals(4)) {
            imgLivingRight.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_live_back_free_new));
            rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoClick(video, helper.getLayoutPosition());
                }
            });
            if (selectedPosition == helper.getLayoutPosition()) {
                imgLivingRight.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_course_play_video));
            }
        } else {
            if (null != purchasedMap) {
                for (Map.Entry<String, Integer> entry : purchasedMap.entrySet()) {
                    // Matching is a substring test in either direction. For example, materiaProper
                    // "12" matches a key "1", and a key "123" matches materiaProper "23". Each
                    // entry rewrites the icon and listener, so the last entry visited decides the
                    // row.
                    if (video.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(video.getMateriaProper()) > -1) {
                        imgLivingRight.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_live_back_free_new));
                        rlView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onVideoClick(video, helper.getLayoutPosition());
                            }
                        });
                        // Binding the selected row calls onVideoClick. When logged in it returns
                        // at once because the position already equals selectedPosition; when
                        // logged out it shows the login popup.
                        if (selectedPosition == helper.getLayoutPosition()) {
                            imgLivingRight.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_course_play_video));
                            onVideoClick(video, helper.getLayoutPosition());
                        }
                    } else {

                        imgLivingRight.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_itemvideos_lock));
                        rlView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Purchase is requested only from a logged-in user; otherwise the
                                // login popup appears together with a toast.
                                if (HaoOuBaUtils.isLogin()) {
                                    listener.onPurchaseRequired();
                                } else {
                                    loginPopup.show();
                                    EduolGetUtil.Toastpop(activity, activity.getString(R.string.person_course));
                                }
                            }
                        });
                    }
                }
            } else {

                // With no purchase map at all the row is locked; this branch shows the login popup
                // without the toast.
                imgLivingRight.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_itemvideos_lock));
                rlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (HaoOuBaUtils.isLogin()) {
                            listener.onPurchaseRequired();
                        } else {
                            loginPopup.show();
                        }
                    }
                });
            }
        }
    }


    /**
     * Selection changes only when logged in and the position differs. Re-tapping the current row
     * produces no callback, so the listener is never told twice about the same row.
     */
    private void onVideoClick(Video video, int position) {
        if (HaoOuBaUtils.isLogin()) {
            if (position == selectedPosition) {
                return;
            } else {
                selectedPosition = position;
                listener.onVideoSelected(video, position);
            }
        } else {
            loginPopup.show();
        }

    }


    /**
     * No notify call is made, so the caller must refresh the list for highlights and icons to be
     * redrawn.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * The host supplies onVideoSelected to play a video and onPurchaseRequired to start buying
     * locked content.
     */
    public interface VideoClickListener {
        void onVideoSelected(Video video, int position);

        void onPurchaseRequired();

    }


}
