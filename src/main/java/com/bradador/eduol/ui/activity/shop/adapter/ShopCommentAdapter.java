/*
 * Shows course comment rows with the date, avatar, nickname, content, like count, star score and a
 * like icon. Tapping the like area sends a like toggle for that comment id to the server. The row
 * changes only after a successful reply: the comment in the adapter data is found again by id, its
 * like flag is flipped and its count adjusted, and the row is redrawn. A failure leaves the row
 * unchanged.
 */
package com.bradador.eduol.ui.activity.shop.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.ui.activity.shop.base.net.BaseResponse;
import com.bradador.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.bradador.eduol.ui.activity.shop.base.net.HttpManager;
import com.bradador.eduol.ui.activity.shop.entity.ShopCommentInfo;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.RoundImageView;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.List;

public class ShopCommentAdapter extends BaseListAdapter<ShopCommentInfo> {


    public ShopCommentAdapter(List<ShopCommentInfo> data) {
        super(R.layout.course_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCommentInfo item) {
        final RatingBar ratingbar = helper.getView(R.id.rb_item_rv_course_comment);
        final ImageView userZan = helper.getView(R.id.ccommt_zand);
        final RoundImageView userHead = helper.getView(R.id.ccommt_perimg);
        helper.setText(R.id.tv_item_rv_course_comment_date,
                EduolGetUtil.timeStampToStr(item.getRecordTime()));
        GlideUtils.loadHead(mContext, item.getWxImgUrl(), userHead);
        helper.setText(R.id.ccommt_uname, item.getNickName());
        helper.setText(R.id.ccommt_context, item.getContent() + "");
        helper.setText(R.id.ccommt_zannum, item.getDiggUp() + "");
        // The position is taken at tap time, so it matches the row's current place in the list.
        helper.getView(R.id.like).setOnClickListener(
                v -> dealLikeClick(item, helper.getLayoutPosition()));
        // An isLike of 0 shows the normal icon, and any other value shows the selected one.
        ratingbar.setRating(item.getScore());
        if (item.getIsLike() == 0) {
            userZan.setImageResource(R.drawable.icon_course_details_zan_normal);
        } else {
            userZan.setImageResource(R.drawable.icon_course_details_zan_select);
        }
    }

    private void dealLikeClick(ShopCommentInfo commentInfo, int position) {

        HttpManager.getIns().getEduolServer()
                .updateCommentLike( commentInfo.getId() + "",
                        new BaseResponseCallback<BaseResponse>() {

                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                // The match is the first entry in getData with the same id, and
                                // the loop stops after updating it.
                                for (ShopCommentInfo comment : getData()) {
                                    if (comment.getId() == commentInfo.getId()) {
                                        // The flag and the count move together: isLike 0 with 5
                                        // likes becomes 1 with 6, and 1 with 6 goes back to 0 with
                                        // 5.
                                        int like = comment.getIsLike() == 0 ? 1 : 0;
                                        comment.setIsLike(like);
                                        comment.setDiggUp(like != 0 ? comment.getDiggUp() + 1 :
                                                comment.getDiggUp() - 1);
                                        // Redraws the row at the position captured when it was
                                        // tapped.
                                        notifyItemChanged(position);
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg, int status) {

                            }
                        });
    }
}
