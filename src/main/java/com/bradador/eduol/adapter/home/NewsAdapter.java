/*
 * Shows AppNews items in a list with two row layouts keyed by item type 1 and 2; both show an
 * unread marker, thumbnail, title and a reformatted time. Tapping a row opens a web view screen
 * for the news. When shareTag is 1 and the local share flag for that id is still 0, a dialog asks
 * the user to share first, and only a successful share sets the flag and opens the page. Type 1
 * rows choose the URL by state, using videoUrl when state is 2 and a per-id page otherwise, while
 * type 2 rows always use videoUrl. notifyChangeData replaces the whole backing list.
 */
package com.bradador.eduol.adapter.home;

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

/**
 * 资讯列表的Adapter  双布局
 */
public class NewsAdapter extends BaseMultiItemQuickAdapter<AppNews, BaseViewHolder> {

    /**
     * The type each AppNews reports selects one of these two layouts and the matching branch of
     * convert.
     */
    public NewsAdapter(List<AppNews> result) {
        super(result);
        // 两个布局对应的type
        addItemType(1, R.layout.home_news_one_item);
        addItemType(2, R.layout.home_news_two_item);
    }

    /**
     * 打开资讯详情页
     */
    private void openNewsDetail(AppNews news) {
        // The gate applies only when shareTag is 1. A stored share flag of 0 for this id means not
        // yet shared, so the dialog is shown instead of the page.
        if (news.getShareTag() == 1) {
            if (LocalDataUtils.getInstance().getConfigShare(news.getId()) == 0) {
                new XPopup.Builder(mContext)
                        .asCustom(new DefaultDialog(mContext,

                                new PopViewBean().setTitle("【分享到朋友圈】以后即可免费阅读").setBtnYesName("确定").setBtnNoName("关闭"), new DefaultDialog.OnDialogClickListener() {

                            @Override
                            public void onClick() {
                                // Confirming opens the share sheet, which casts mContext to
                                // Activity, so this adapter must be created with an Activity
                                // context.
                                EduolGetUtil.ShareDialog((Activity) mContext, new UMShareListener() {

                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {
                                        // The flag is stored before navigating, so later taps on
                                        // this news skip the dialog and open the page directly.
                                        LocalDataUtils.getInstance().setConfigShare(news.getId(), 1);
                                        // getState must not be null, since equals is called on it.
                                        // State 2 uses the item's videoUrl; any other state uses a
                                        // page path built from the news id.
                                        if (news.getState().equals(2)) {
                                            mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class)
                                                    .putExtra("Url", news.getVideoUrl())
                                                    .putExtra("AppShare", news));
                                        } else {
                                            mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class)
                                                    .putExtra("Url", "http://img.courses.example/app/appNews_" + news.getId() + ".html")
                                                    .putExtra("AppShare", news));
                                        }

                                    }

                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {

                                    }

                                    // A failed share only shows a toast; the flag stays 0, so the
                                    // dialog appears again on the next tap.
                                    @Override
                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                        Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform) {
                                        // Cancelling also leaves the flag unset, with the same
                                        // repeat of the dialog on the next tap.
                                        Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
                                    }
                                }, BaseApplication.getInstance().getString(R.string.share_content3));
                            }

                            // Closing the dialog does nothing, so the page stays unopened.
                            @Override
                            public void onCancle() {

                            }
                        })).show();
            } else {
                // state 为 2 时使用 videoUrl 作为链接
                if (news.getState().equals(2)) {
                    mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class)
                            .putExtra("Url", news.getVideoUrl())
                            .putExtra("AppShare", news));
                } else {
                    mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class)
                            .putExtra("Url", "http://img.courses.example/app/appNews_" + news.getId() + ".html")
                            .putExtra("AppShare", news));
                }
            }
        } else {
            // state 为 2 时使用 videoUrl 作为链接
            if (news.getState().equals(2)) {
                mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class)
                        .putExtra("Url", news.getVideoUrl())
                        .putExtra("AppShare", news));
            } else {
                mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class)
                        .putExtra("Url", "http://img.courses.example/app/appNews_" + news.getId() + ".html")
                        .putExtra("AppShare", news));
            }
        }
    }

    /**
     * 打开资讯详情页
     */
    private void openNewsDetailSimple(AppNews news) {
        // Same share gate and flag handling as openNewsDetail, but every path opens videoUrl
        // whatever the state.
        if (news.getShareTag() == 1) {
            if (LocalDataUtils.getInstance().getConfigShare(news.getId()) == 0) {
                new XPopup.Builder(mContext)
                        .asCustom(new DefaultDialog(mContext,

                                new PopViewBean().setTitle("【分享到朋友圈】以后即可免费阅读").setBtnYesName("确定").setBtnNoName("关闭"), new DefaultDialog.OnDialogClickListener() {

                            @Override
                            public void onClick() {
                                EduolGetUtil.ShareDialog((Activity) mContext, new UMShareListener() {

                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {
                                        LocalDataUtils.getInstance().setConfigShare(news.getId(), 1);

                                        mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class)
                                                .putExtra("Url", news.getVideoUrl())
                                                .putExtra("AppShare", news));


                                    }

                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                        Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform) {
                                        Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
                                    }
                                }, BaseApplication.getInstance().getString(R.string.share_content3));
                            }

                            @Override
                            public void onCancle() {

                            }
                        })).show();
            } else {
                mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class)
                        .putExtra("Url", news.getVideoUrl())
                        .putExtra("AppShare", news));
            }
        } else {
            mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class)
                    .putExtra("Url", news.getVideoUrl())
                    .putExtra("AppShare", news));
        }
    }

    /**
     * 更新数据
     *
     * @param newsList 新数据
     * @return 新数据是否非空
     */
    public boolean notifyChangeData(List<AppNews> newsList) {
        // Null or empty input still clears the current list and refreshes, then returns false so
        // callers can tell that no rows remain.
        if (StringUtils.isListEmpty(newsList)) {
            mData.clear();
            // 通知数据有变化
            notifyDataSetChanged();
            return false;
        } else {
            // The list the base adapter holds is cleared and refilled in place rather than
            // replaced, so the adapter keeps working on the same list object.
            mData.clear();
            mData.addAll(newsList);
            // 通知数据有变化
            notifyDataSetChanged();
        }
        return true;
    }

    /**
     * 绑定数据
     *
     * @param helper
     * @param item
     */
    @Override
    protected void convert(BaseViewHolder helper, AppNews item) {
        // Branches on the view type registered with addItemType; a row of any other type gets no
        // data bound.
        switch (helper.getItemViewType()) {
            case 1: {
                //设置未读背景
                TextView tvNewsIsNew = helper.getView(R.id.item_tv_news_is_new);
                // getAppMaterialTag must be non-null. A value of 1 shows the marker; anything else
                // hides it with INVISIBLE, so it still takes up space.
                tvNewsIsNew.setVisibility(item.getAppMaterialTag().intValue() == 1 ? View.VISIBLE : View.INVISIBLE);
                final AppNews news = item;
                NiceImageView nivContentImg = (NiceImageView) helper.getView(R.id.item_img_news_photo);
                // 设置logo
                GlideUtils.loadImage(mContext, "http://m.courses.example/" + news.getThumb(), nivContentImg);

                String time = news.getRecordTime();
                // recordTime must be non-null. The year and month characters become hyphens and
                // the day character is removed, giving a hyphen-separated time.
                time = time.replace("年", "-").replace("月", "-").replace("日", "");
                helper.setText(R.id.item_tv_news_title, news.getTitle());
                helper.setText(R.id.item_tv_news_time, time);
                // 讲项目布局点击事件
                helper.getView(R.id.item_rv_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 rows use the opener that chooses the URL by state.
                        openNewsDetail(news);
                    }
                });
            }
            break;
            // 双布局
            case 2: {
                //设置未读背景
                TextView tvNewsIsNew = helper.getView(R.id.item_tv_news_is_new);
                // Same marker rule as type 1: the tag must be non-null and only 1 shows it.
                tvNewsIsNew.setVisibility(item.getAppMaterialTag().intValue() == 1 ? View.VISIBLE : View.INVISIBLE);
                final AppNews news = item;
                helper.setText(R.id.item_tv_news_title, news.getTitle());
                NiceImageView nivContentImg = helper.getView(R.id.item_img_video);
                String time = news.getRecordTime();
                time = time.replace("年", "-").replace("月", "-").replace("日", "");
                helper.setText(R.id.item_tv_news_time, time);
                // 设置logo
                GlideUtils.loadImage(mContext, "http://m.courses.example/" + news.getThumb(), nivContentImg);

                helper.getView(R.id.item_rv_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 2 rows use the opener that always loads videoUrl.
                        openNewsDetailSimple(news);
                    }
                });


            }
            break;
        }
    }
}
