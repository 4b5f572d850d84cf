/*
 * Binds one course comment per row through BaseQuickAdapter: date, author avatar and nickname,
 * text, like count and state, star score, and the replies, which are inflated into a container
 * inside the row. The like button is only registered as a child click target, so the host handles
 * the like action. All binding runs in one try block, so an exception stops the rest of that row's
 * binding and is only printed.
 */
package com.bradador.eduol.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.AppComment;
import com.bradador.eduol.entity.course.CommentListRsBean;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.RoundImageView;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.List;

/**
 * 课程评论
 */
public class CourseCommentAdapter extends BaseQuickAdapter<CommentListRsBean.VBean.AppCommentsListBean, BaseViewHolder> {


    /**
     * Each item's layout is course_comment_item; the list may be null, as the annotation allows.
     */
    public CourseCommentAdapter(@Nullable List<CommentListRsBean.VBean.AppCommentsListBean> data) {
        super(R.layout.course_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListRsBean.VBean.AppCommentsListBean item) {
        try {
            RatingBar rb_item_rv_course_comment = (RatingBar) helper.getView(R.id.rb_item_rv_course_comment);
            ImageView img = (ImageView) helper.getView(R.id.ccommt_zand);
            LinearLayout listrepleyview = (LinearLayout) helper.getView(R.id.ccommt_listrepleyview);
            RoundImageView ccommt_perimg = (RoundImageView) helper.getView(R.id.ccommt_perimg);
            CommentListRsBean.VBean.AppCommentsListBean.UserBean user = item.getUser();

            // This view gets the raw record time as text, while ccommt_date below shows the same
            // value formatted as yyyy-MM-dd.
            helper.setText(R.id.tv_item_rv_course_comment_date, item.getRecordTime() + "");
            //有用户信息时加载头像
            if (user != null) {
                // The avatar URL is a fixed host followed by the user's small image path; with no
                // user, no image load is started.
                GlideUtils.loadHead(mContext, "http://tk.example/" + user.getSmalImageUrl(), ccommt_perimg);
            }
            helper.setText(R.id.ccommt_uname, user == null ? "" : user.getNickName());

            helper.setText(R.id.ccommt_context, item.getContent() + "");

            // A count of zero shows an empty label instead of "0".
            if (item.getDiggUp() != 0) {
                helper.setText(R.id.ccommt_zannum, item.getDiggUp() + "");
            } else {
                helper.setText(R.id.ccommt_zannum, "");
            }
            helper.setText(R.id.ccommt_date, EduolGetUtil.stringformat(item.getRecordTime() + "", "yyyy-MM-dd") + "");
            rb_item_rv_course_comment.setRating(item.getScore());
            //点赞
            if (item.isZan()) {
                img.setImageResource(R.drawable.icon_course_details_zan_select);
            } else {
                img.setImageResource(R.drawable.icon_course_details_zan_normal);
            }
            // Registers the like view so that taps on it reach the host's item-child click
            // listener.
            helper.addOnClickListener(R.id.like);
            /*************动态添加回复************************/
            listrepleyview.removeAllViews();
            // Rows are recycled, so old reply views were removed just before this; without that,
            // replies from a previously bound comment would pile up.
            if (item.getToAppComment() != null) {
                for (AppComment rep : item.getToAppComment()) {
                    // Requires the adapter's context to be an Activity; any other context throws a
                    // ClassCastException, which is caught by the surrounding block.
                    View mview = ((Activity) mContext).getLayoutInflater().inflate(R.layout.course_repley_item, null);
                    TextView txt_name = (TextView) mview.findViewById(R.id.ccommt_reply_item_name);
                    TextView txt_uname = (TextView) mview.findViewById(R.id.ccommt_reply_item_uname);
                    TextView txt_cont = (TextView) mview.findViewById(R.id.ccommt_reply_item_context);
                    // Each reply row shows the parent comment's author next to the replier. A
                    // missing user shows an empty name.
                    txt_uname.setText(user == null ? "" : user.getNickName() + "");
                    txt_name.setText(rep.getUser() == null ? "" : rep.getUser().getNickName() + "");
                    txt_cont.setText(rep.getContent() + "");
                    listrepleyview.addView(mview);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
