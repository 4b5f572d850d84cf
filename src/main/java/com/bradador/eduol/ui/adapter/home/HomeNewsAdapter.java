/*
 * Shows news items in two row layouts, keyed by item type 1 or 2. Each row has a "new" tag, a
 * thumbnail loaded from a fixed host plus the item's thumb path, a title, and a date whose 年/月/日
 * markers become dashes. Tapping a type 1 row calls selectNews: when state is 2 it opens the
 * item's video URL, otherwise an HTML page URL built from the id. Tapping a type 2 row calls
 * selectNewsVideo, which always opens the video URL. If an item's share tag is 1 and its locally
 * stored share flag is 0, a dialog first asks the user to share. Only a successful share stores
 * the flag as 1 and opens the page. notifyChangeData replaces the whole list.
 */
package com.bradador.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.home.AppNews;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.bradador.eduol.widget.NiceImageView;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class HomeNewsAdapter extends BaseMultiItemQuickAdapter<AppNews, BaseViewHolder> {

    public HomeNewsAdapter(List<AppNews> data) {
        super(data);
        // convert switches on these same two type values, so an item of any other type is left
        // unbound.
        addItemType(1, R.layout.home_news_one_item);
        addItemType(2, R.layout.home_news_two_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppNews item) {
        switch (helper.getItemViewType()) {
            case 1:
                TextView tv1 = helper.getView(R.id.item_tv_news_is_new);
                // INVISIBLE rather than GONE keeps the tag's space, so the layout does not shift
                // between new and old items.
                tv1.setVisibility((item.getAppMaterialTag() == 1) ? View.VISIBLE : View.INVISIBLE);
                NiceImageView img = helper.getView(R.id.item_img_news_photo);
                GlideUtils.loadImage(mContext,  "http://m.app.example/" + item.getThumb(), img);
                String str = item.getRecordTime();
                // The three replacements turn a date like "Y年M月D日" into "Y-M-D". A time string
                // without these markers passes through unchanged.
                str = str.replace("年", "-");
                str = str.replace("月", "-");
                str = str.replace("日", "");
                String newTimeStr = str;
                helper.setText(R.id.item_tv_news_title, item.getTitle())
                        .setText(R.id.item_tv_news_time, newTimeStr);
                // The listener is reset on each bind so that a recycled row opens the item it
                // currently shows.
                helper.getView(R.id.item_rv_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectNews(item);
                    }
                });
                break;

            case 2:
                TextView tv2 = helper.getView(R.id.item_tv_news_is_new);
                tv2.setVisibility((item.getAppMaterialTag() == 1) ? View.VISIBLE : View.INVISIBLE);
                helper.setText(R.id.item_tv_news_title, item.getTitle());
                NiceImageView t2Img = helper.getView(R.id.item_img_video);
                String str2 = item.getRecordTime();
                str2 = str2.replace("年", "-");
                str2 = str2.replace("月", "-");
                str2 = str2.replace("日", "");
                String newTimeStr2 = str2;
                helper.setText(R.id.item_tv_news_time, newTimeStr2);
                // Type 2 rows use the same thumbnail host and path rule as type 1, but a different
                // image view id.
                GlideUtils.loadImage(mContext,  "http://m.app.example/" + item.getThumb(), t2Img);
                helper.getView(R.id.item_rv_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectNewsVideo(item);
                    }
                });
                break;
        }
    }

    /***
     * 　0：非必须分享
     * 　1：必须分享
     */
    private void selectNews(AppNews apNews) {
        // The dialog is shown only when the item requires sharing and the stored flag for this
        // item's id is still 0. Every other case goes straight to the page.
        if (apNews.getShareTag() == 1 && LocalDataUtils.getInstance().getConfigShare(apNews.getId()) == 0) {
            new XPopup.Builder(mContext).asCustom(new DefaultDialog(mContext, new PopViewBean()
                    .setTitle("【分享到朋友圈】以后即可免费阅读")
                    .setBtnYesName("确定").setBtnNoName("关闭"), new DefaultDialog.OnDialogClickListener() {
                @Override
                public void onClick() {
                    // mContext is cast to Activity, so this adapter must be built with an Activity
                    // context. Otherwise the cast throws when the user confirms the dialog.
                    EduolGetUtil.ShareDialog((Activity) mContext, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA arg0) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA arg0) {
                            // The flag is stored before the page opens, so the next tap on this
                            // item skips the dialog.
                            LocalDataUtils.getInstance().setConfigShare(apNews.getId(), 1);
                            // State 2 opens the item's video URL. Any other state opens the static
                            // page named from the item's id, e.g. id 7 gives "appNews_7.html".
                            if (apNews.getState().equals(2)) {
                                mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", apNews.getVideoUrl()).putExtra("AppShare", apNews));
                            } else {
                                mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", "http://img.app.example/app/appNews_" + apNews.getId() + ".html").putExtra("AppShare", apNews));
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA arg0, Throwable arg1) {
                            // The error and cancel callbacks only show a toast and leave the flag
                            // at 0, so the share dialog appears again on the next tap.
                            Toast.makeText(mContext, " 分享失败啦",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA arg0) {
                            Toast.makeText(mContext, " 分享取消了",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }, BaseApplication.getInstance().getString(R.string.share_content3));
                }

                @Override
                public void onCancle() {

                }
            })).show();
        } else {
            // This branch handles items that need no share or were already shared. It uses the
            // same state-based URL choice as the success callback.
            if (apNews.getState().equals(2)) {
                mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", apNews.getVideoUrl()).putExtra("AppShare", apNews));
            } else {
                mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", "http://img.app.example/app/appNews_" + apNews.getId() + ".html").putExtra("AppShare", apNews));
            }
        }
    }

    private void selectNewsVideo(AppNews apNews) {
        // The gate is the same as in selectNews, but every path here opens the video URL and never
        // checks state.
        if (apNews.getShareTag() == 1 && LocalDataUtils.getInstance().getConfigShare(apNews.getId()) == 0) {
            new XPopup.Builder(mContext).asCustom(new DefaultDialog(mContext, new PopViewBean()
                    .setTitle("【分享到朋友圈】以后即可免费阅读")
                    .setBtnYesName("确定").setBtnNoName("关闭"), new DefaultDialog.OnDialogClickListener() {
                @Override
                public void onClick() {
                    EduolGetUtil.ShareDialog((Activity) mContext, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA arg0) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA arg0) {
                            // Storing the flag before starting the activity matches selectNews, so
                            // the dialog is not shown again for this id.
                            LocalDataUtils.getInstance().setConfigShare(apNews.getId(), 1);
                            mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", apNews.getVideoUrl()).putExtra("AppShare", apNews));
                        }

                        @Override
                        public void onError(SHARE_MEDIA arg0, Throwable arg1) {
                            Toast.makeText(mContext, " 分享失败啦",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA arg0) {
                            Toast.makeText(mContext, " 分享取消了",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }, BaseApplication.getInstance().getString(R.string.share_content3));
                }

                @Override
                public void onCancle() {

                }
            })).show();
        } else {
            mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", apNews.getVideoUrl()).putExtra("AppShare", apNews));
        }
    }


    /**
     * Returns whether rows were loaded. When StringUtils.isListEmpty reports the list empty, the
     * current rows are cleared and false is returned. Otherwise mData takes the list's contents
     * and true is returned. Both paths redraw the whole list.
     */
    public boolean notifyChangeData(List<AppNews> list) {
        if (StringUtils.isListEmpty(list)) {
            mData.clear();
            notifyDataSetChanged();
            return false;
        } else {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
            return true;
        }
    }
}
