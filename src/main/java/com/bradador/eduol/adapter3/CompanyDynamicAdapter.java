/*
 * Binds company feed posts to a list, choosing each row's layout by item type: types 2 and 3 share
 * the image layout and type 1 uses the video layout. Each row gets its company name and body text,
 * plus a date when the creation time has a space in it. setShortText shows short text whole and
 * hands long text to expandText, which folds it behind a "...全文" link. That link calls
 * collapseText, whose "收起" link calls expandText again, so the two methods toggle one TextView
 * back and forth. Type 2 rows fill a nested three-column grid through setPhotoGrid, and type 1
 * rows show the first media entry's cover.
 */
package com.bradador.eduol.adapter3;

import android.app.Activity;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.CompanyDynamicBean;
import com.bradador.eduol.entity.work.CompanyPhotosBean;
import com.bradador.eduol.ui.activity.work.TextColorSizeHelper;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyDynamicAdapter extends BaseMultiItemQuickAdapter<CompanyDynamicBean, BaseViewHolder> {


    /**
     * These type keys must match the item type each CompanyDynamicBean reports. Types 2 and 3
     * inflate the same layout, so only the switch in convert tells them apart.
     */
    public CompanyDynamicAdapter(List<CompanyDynamicBean> data) {
        super(data);
        addItemType(2, R.layout.company_dynamic_img_item);
        addItemType(1, R.layout.company_dynamic_video_item);
        addItemType(3, R.layout.company_dynamic_img_item);
    }

    /**
     * Text of 140 characters or more is folded, which keeps the 130-character cut in expandText
     * inside the string. Example: 150 characters show the first 130 plus the link, while 139
     * characters show in full.
     */
    private void setShortText(final TextView textView, String allText) {
        if (allText.length() < 140) {
            textView.setText(allText);
        } else {
            expandText(textView, allText);
        }
    }

    /**
     * Three-column photo grid. Each cell is a third of the window width tall, for example 1080 px
     * gives 360 px. A null or empty list clears the grid.
     */
    private void setPhotoGrid(RecyclerView recyclerView, List<CompanyDynamicBean.MediaListBean> listBeans) {
        if (StringUtils.isListEmpty(listBeans)) {
            recyclerView.setAdapter(null);
            return;
        }
        // The layout manager and adapter are set again on every bind because the grid view is
        // recycled across rows, and the early return above clears a grid left from an earlier row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<CompanyPhotosBean> list = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            CompanyPhotosBean bean = new CompanyPhotosBean();
            // Only the media URL is carried over; CompanyPhotoAdapter puts its fixed base address
            // in front of it.
            bean.setImgLink(listBeans.get(i).getMediaUrl());
            list.add(bean);
        }
        // mContext is cast to Activity to read the window width, so this adapter must be created
        // with an Activity context.
        CompanyPhotoAdapter adapter = new CompanyPhotoAdapter(list,
                StringUtils.getWindowsWidth((Activity) mContext) / 3);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDynamicBean item) {
        helper.setText(R.id.item_tv_company_name, item.getCompanyName());
        // Only the part before the first space is kept, with dashes turned into slashes; "X-Y-Z
        // hh:mm" becomes "X/Y/Z".
        if (!StringUtils.isEmpty(item.getCreateTime()) && item.getCreateTime().contains(" ")) {
            helper.setText(R.id.item_tv_time, item.getCreateTime().substring(0,
                    item.getCreateTime().indexOf(" ")).replace("-", "/"));
        }
        setShortText(helper.getView(R.id.item_tv_content), item.getText());
        switch (helper.getItemViewType()) {
            case 2:
                RecyclerView recyclerView = helper.getView(R.id.item_rv_photo);
                setPhotoGrid(recyclerView, item.getMediaList());
                break;
            case 1:
                // This return comes after the name, date and text are already set, so a video row
                // without media still shows them.
                if (StringUtils.isListEmpty(item.getMediaList())) return;
                // Only the first media entry is used, and its cover URL is loaded rather than its
                // media URL.
                GlideUtils.loadRoundCircleImage(mContext, item.getMediaList().get(0).getCoverUrl(), (ImageView) helper.getView(R.id.item_img_video));
                helper.getView(R.id.item_rl_video).setOnClickListener(view -> {
                });
                break;
            case 3:
                break;
            default:
                break;
        }
    }

    //显示全文，末尾附“收起”链接
    private void collapseText(TextView textView, String text) {
        List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
        // The span sits on the appended "收起" text, and its click re-renders through expandText
        // with the same full text, so each tap flips the state.
        TextColorSizeHelper.SpanInfo spanInfo = new TextColorSizeHelper.SpanInfo("收起",
                -1, Color.parseColor("#005BC7"), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expandText(textView, text);
            }
        }, false, true);
        spanInfos.add(spanInfo);
        // Without LinkMovementMethod, the TextView does not route touches to the ClickableSpan,
        // and the link would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(TextColorSizeHelper.getTextSpan(mContext, text + "收起", spanInfos));
    }

    //截取前130个字，末尾附“...全文”链接
    private void expandText(TextView textView, String text) {
        List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
        TextColorSizeHelper.SpanInfo spanInfo = new TextColorSizeHelper.SpanInfo("...全文",
                -1, Color.parseColor("#005BC7"), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                collapseText(textView, text);
            }
        }, false, true);
        spanInfos.add(spanInfo);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The cut to 130 characters is safe only because setShortText sends text of at least 140
        // characters here and collapseText passes the same full text back. For example, a
        // 200-character text shows characters 0 through 129 and then "...全文".
        textView.setText(TextColorSizeHelper.getTextSpan(mContext, text.substring(0, 130) + "...全文", spanInfos));
    }


}
