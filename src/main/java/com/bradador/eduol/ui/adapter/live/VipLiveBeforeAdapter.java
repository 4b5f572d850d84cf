/*
 * Lists the videos of a live course and decides for each row whether it can be played. Free rows
 * (state 4), and rows whose material property matches an entry in a purchase map loaded from
 * LocalDataUtils, play through freeBuyClick. That method records the row as selected and hands it
 * to the ChlickVidoe callback. Other rows show a lock and report through FalseVidoePlay, while a
 * logged-out user gets the shared login popup. selectIndex, set by setSelectIndex and by accepted
 * clicks, drives the highlight and play icon.
 */
package com.bradador.eduol.ui.adapter.live;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseRecycleAdapter;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.ui.dialog.GoLoginDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;
import java.util.Map;

public class VipLiveBeforeAdapter extends BaseRecycleAdapter<Video> {
    /**
     * -1 means no row is selected; the value is compared with layout positions.
     */
    private int selectIndex = -1;
    private Activity mActivity;
    private ChlickVidoe chlick;
    /**
     * Purchase map from the last bound row with a nonzero subcourse id; it stays in this field
     * across convert calls.
     */
    private Map<String, Integer> maplistMap;
    private BasePopupView mBasePopupView;

    public VipLiveBeforeAdapter(Activity activity, int layoutResId, List<Video> data, ChlickVidoe chlick) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.chlick = chlick;
        // A single login popup is built here and reused by every row.
        mBasePopupView = new XPopup.Builder(mActivity).asCustom(
                new GoLoginDialog(mActivity, mActivity));
    }

    /**
     * Only stores the index; the list has to be rebound before the highlight moves.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final Video item) {
        RelativeLayout rv_view = helper.getView(R.id.rv_view);
        ImageView item_img_living = helper.getView(R.id.item_img_living);
        ImageView item_img_living_right = helper.getView(R.id.item_img_living_right);
        TextView item_tv_title = helper.getView(R.id.item_tv_title);
        String title = item.getVideoTitle();
        title = EduolGetUtil.DataForString(title);
        item_tv_title.setText(title);
        TextView item_tv_time = helper.getView(R.id.item_tv_time);
        item_tv_time.setText("时长：" + item.getDuration() + "分");

        // A null or zero subcourse id skips the lookup, so the map loaded for an earlier row stays
        // in use.
        if (null != item.getSubcourseId() && item.getSubcourseId() != 0) {
            maplistMap = LocalDataUtils.getInstance().getMateriaBuy(item.getSubcourseId());
        }

        // The selected row gets the highlighted title colour and the visible playing indicator;
        // every other row is reset, because views are recycled.
        if (selectIndex == helper.getLayoutPosition()) {
            item_tv_title.setTextColor(mActivity.getResources().getColor(R.color.text_color_5f8cff));
            item_img_living.setVisibility(View.VISIBLE);
        } else {
            item_tv_title.setTextColor(mActivity.getResources().getColor(R.color.text_color_353537));
            item_img_living.setVisibility(View.INVISIBLE);
        }
        // A default listener; the branches below replace it depending on whether the row is free,
        // bought or locked.
        rv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freeBuyClick(item, helper.getLayoutPosition());
            }
        });
        // State 4 marks a free video; it gets the free badge, and the play icon instead when it is
        // the selected row.
        if (item.getState().equals(4)) {
            item_img_living_right.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.video_live_back_free_new));
            rv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 免费的情况下
                    freeBuyClick(item, helper.getLayoutPosition());
                }
            });
            if (selectIndex == helper.getLayoutPosition()) {
                item_img_living_right.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_course_play_video));
            }
        } else {//付费
            if (maplistMap != null) {
                // Each entry overwrites the icon and the listener, so the entry visited last in
                // the map's iteration order decides the row's final state.
                for (Map.Entry<String, Integer> entry : maplistMap.entrySet()) {
                    // A match in either direction counts: the item's material property contains
                    // the key, or the key contains the property. Example: property "AB" matches
                    // both key "A" and key "ABC".
                    if (item.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(item.getMateriaProper()) > -1) {
                        item_img_living_right.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.video_live_back_free_new));
                        rv_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                freeBuyClick(item, helper.getLayoutPosition());
                            }
                        });
                        if (selectIndex == helper.getLayoutPosition()) {
                            item_img_living_right.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_course_play_video));
                            // For a logged-in user this call returns at once while binding the
                            // selected row, because its position already equals selectIndex; for a
                            // logged-out user it opens the login popup.
                            freeBuyClick(item, helper.getLayoutPosition());
                        }
                    } else {
                        item_img_living_right.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_itemvideos_lock));
                        rv_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (HaoOuBaUtils.isLogin()) {
                                    chlick.FalseVidoePlay();
                                } else {
                                    mBasePopupView.show();
                                    EduolGetUtil.Toastpop(mActivity, mActivity.getString(R.string.person_course));
                                }
                            }
                        });
                    }
                }
            } else {
                // With no purchase map the row is locked; a logged-out user gets the popup only,
                // without the toast shown in the branch above.
                item_img_living_right.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_itemvideos_lock));
                rv_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 未登录则进行登录
                        if (HaoOuBaUtils.isLogin()) {
                            chlick.FalseVidoePlay();
                        } else {
                            mBasePopupView.show();
                        }
                    }
                });
            }
        }

    }

    /**
     * Clicking the row that is already selected does nothing. Otherwise the new position is stored
     * before the callback runs, so later binds highlight that row.
     */
    private void freeBuyClick(Video item, int layoutPosition) {
        if (HaoOuBaUtils.isLogin()) {
            if (layoutPosition == selectIndex) {
                return;
            }
            selectIndex = layoutPosition;
            chlick.TrueVidoePlay(item, layoutPosition);

        } else {
            mBasePopupView.show();
        }
    }

    /**
     * Callback to the host: TrueVidoePlay receives a playable video and its position, and
     * FalseVidoePlay signals that a logged-in user chose a locked video.
     */
    public interface ChlickVidoe {
        public void TrueVidoePlay(Video channelItem, int posotion);

        public void FalseVidoePlay();
    }
}
