/*
 * Binds course comments to recycler rows: author avatar and nickname, content, like count and
 * state, star score, a formatted date, and one inflated row per reply. All binding runs inside one
 * try block, so a failure anywhere prints the stack trace and leaves the row partly bound.
 */
package com.bradador.eduol.ui.adapter.course;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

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
 * 课程评论recyclerview的适配器
 */
public class CourseCommentAdapter extends BaseQuickAdapter<CommentListRsBean.VBean.AppCommentsListBean, BaseViewHolder> {

	public CourseCommentAdapter(List<CommentListRsBean.VBean.AppCommentsListBean> data) {
		super(R.layout.course_comment_item, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, CommentListRsBean.VBean.AppCommentsListBean bean) {
		try {
			RatingBar rb = helper.getView(R.id.rb_item_rv_course_comment);
			ImageView like = helper.getView(R.id.ccommt_zand);
			LinearLayout ccommt_listrepleyview = helper.getView(R.id.ccommt_listrepleyview);
			RoundImageView roundImageView = helper.getView(R.id.ccommt_perimg);
			CommentListRsBean.VBean.AppCommentsListBean.UserBean userBean = bean.getUser();

			// This date field gets the raw record time, while ccommt_date below gets the same
			// value formatted with the pattern yyyy-MM-dd.
			helper.setText(R.id.tv_item_rv_course_comment_date, bean.getRecordTime() + "");
			if (userBean != null) {
				GlideUtils.loadHead(mContext, "http://tk.quizhost.example/" + userBean.getSmalImageUrl(), roundImageView);
			}
			helper.setText(R.id.ccommt_uname, userBean == null ? "" : userBean.getNickName());
			helper.setText(R.id.ccommt_context, bean.getContent() + "");// 评论内容
			// A like count of zero shows an empty label rather than 0.
			if (bean.getDiggUp() != 0) {// 点赞数
				helper.setText(R.id.ccommt_zannum, bean.getDiggUp() + "");
			} else {
				helper.setText(R.id.ccommt_zannum, "");
			}
			helper.setText(R.id.ccommt_date, EduolGetUtil.stringformat("" + bean.getRecordTime(), "yyyy-MM-dd") + "");// 时间
			rb.setRating(bean.getScore());// 评星
			if (bean.isZan()) {// 是否点赞
				like.setImageResource(R.drawable.icon_course_details_zan_select);
			} else {
				like.setImageResource(R.drawable.icon_course_details_zan_normal);
			}
			// Registers R.id.like with BaseQuickAdapter, so taps on that view go to the adapter's
			// item child click listener rather than being handled here.
			helper.addOnClickListener(R.id.like);
			// A recycled row keeps the reply views of its previous comment, so they are removed
			// before this comment's replies are added.
			ccommt_listrepleyview.removeAllViews();
			if (bean.getToAppComment() != null) {
				for (AppComment nibean : bean.getToAppComment()) {
					// mContext must be an Activity to reach its layout inflater; otherwise the
					// cast throws and the catch stops binding.
					View replyView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.course_repley_item, null);
					TextView ccommt_reply_item_name = (TextView) replyView.findViewById(R.id.ccommt_reply_item_name);
					TextView ccommt_reply_item_uname = (TextView) replyView.findViewById(R.id.ccommt_reply_item_uname);
					TextView ccommt_reply_item_context = (TextView) replyView.findViewById(R.id.ccommt_reply_item_context);
					// Each reply row pairs the replier's nickname with the top comment author's
					// nickname, and each is blank when its user is missing.
					ccommt_reply_item_uname.setText(userBean == null ? "" : userBean.getNickName() + "");
					ccommt_reply_item_name.setText(nibean.getUser() == null ? "" : nibean.getUser().getNickName() + "");
					ccommt_reply_item_context.setText(nibean.getContent() + "");
					ccommt_listrepleyview.addView(replyView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
