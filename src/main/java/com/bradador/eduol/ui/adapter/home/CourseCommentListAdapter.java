/*
 * Fills a list of comments, one row per AppComment. Each row shows the author's avatar, name,
 * text, like count, a formatted date, and a nested list of replies. A like button in each row goes
 * through ZanOnClick. With no stored account, it offers a login dialog. When an account is
 * present, it posts the like through EduolGetUtil.PostCourseComt. On success it updates the
 * button, the count and the comment object, and records the comment in likedComments. getView
 * reads that set on every bind, so recycled rows show the correct enabled state and background for
 * the comment they now hold.
 */
package com.bradador.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.AppComment;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;
import com.bradador.eduol.util.img.RoundImageView;
import com.bradador.eduol.util.ui.ShanYanLoginUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.CommonSubscriber;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CourseCommentListAdapter extends BaseAdapter {
    List<AppComment> prList;
    long lastClick = 0;
    private Activity mcontext;
    private LayoutInflater inflater;

    ImageLoader imageLoader;
    /**
     * Holds the holder of the row being bound; getView reassigns it on every call before using it.
     */
    ViewHolder holder = null;
    // comments liked in this list; a reused row shows the like state of the comment it now holds
    Set<AppComment> likedComments = new HashSet<>();

    public CourseCommentListAdapter(Activity mcontext, List<AppComment> prList) {
        this.mcontext = mcontext;
        this.inflater = LayoutInflater.from(mcontext);
        this.prList = prList;
        imageLoader = ImageLoader.getInstance();
        ;

    }

    public class ViewHolder {
        TextView ccommt_uname, ccommt_context, ccommt_date, ccommt_zannum, ccommt_zand;
        RoundImageView ccommt_perimg;
        LinearLayout ccommt_listrepleyview;
        Drawable ccommt_zand_bg;
    }

    @Override
    public int getCount() {

        return prList.size();
    }

    @Override
    public Object getItem(final int position) {

        return prList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Swaps the backing list only; callers still need notifyDataSetChanged for the view to redraw
     * with the new data.
     */
    public void changeData(List<AppComment> prList) {

        this.prList = prList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.course_comment_item_zk, parent, false);
            holder.ccommt_uname = (TextView) convertView.findViewById(R.id.ccommt_uname);
            holder.ccommt_context = (TextView) convertView.findViewById(R.id.ccommt_context);
            holder.ccommt_date = (TextView) convertView.findViewById(R.id.ccommt_date);
            holder.ccommt_zannum = (TextView) convertView.findViewById(R.id.ccommt_zannum);
            holder.ccommt_zand = (TextView) convertView.findViewById(R.id.ccommt_zand);
            // The button's original background is kept per row so a recycled row can restore it
            // when it shows a comment that has not been liked.
            holder.ccommt_zand_bg = holder.ccommt_zand.getBackground();
            holder.ccommt_perimg = (RoundImageView) convertView.findViewById(R.id.ccommt_perimg);
            holder.ccommt_listrepleyview = (LinearLayout) convertView.findViewById(R.id.ccommt_listrepleyview);
            // The avatar is sized once, at inflation, to a ninth of the window width, e.g. 1080 px
            // wide gives a 120 × 120 px image.
            int width = EduolGetUtil.getWindowsWidth(mcontext) / 9;
            holder.ccommt_perimg.getLayoutParams().height = width;
            holder.ccommt_perimg.getLayoutParams().width = width;
            holder.ccommt_perimg.requestLayout();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The avatar URL is a fixed host prefix joined with the user's small image path.
        if (prList.get(position).getUser() != null) {
            imageLoader.displayImage("http://avatar-host.example/" + prList.get(position).getUser().getSmalImageUrl(), holder.ccommt_perimg, new DisplayImageOptionsUtil().optionsAvatar());
        } else {
            // With no user, a load still pending from this row's earlier comment is cancelled and
            // the image cleared, so the old avatar cannot appear on this comment.
            imageLoader.cancelDisplayTask(holder.ccommt_perimg);
            holder.ccommt_perimg.setImageDrawable(null);
        }
        // bind the like button to the comment currently shown in this (possibly recycled) row
        holder.ccommt_zand.setOnClickListener(new ZanOnClick(prList.get(position), holder.ccommt_zannum));
        // Membership is tested through AppComment's equals and hashCode; a liked comment keeps its
        // button disabled with the liked background.
        boolean liked = likedComments.contains(prList.get(position));
        holder.ccommt_zand.setEnabled(!liked);
        if (liked) {
            holder.ccommt_zand.setBackgroundResource(R.drawable.cmt_zan_true_night);
        } else {
            holder.ccommt_zand.setBackground(holder.ccommt_zand_bg);
        }

        User user = prList.get(position).getUser();

        // A comment without a user shows an empty name rather than failing.
        holder.ccommt_uname.setText(user == null ? "" : user.getNickName());
        holder.ccommt_context.setText(prList.get(position).getContent() + "");
        holder.ccommt_zannum.setText(prList.get(position).getDiggUp() + "");
        // The record time is converted to a string and formatted with the "yyyy-MM-dd" pattern by
        // EduolGetUtil.stringformat.
        holder.ccommt_date.setText(EduolGetUtil.stringformat(prList.get(position).getRecordTime() + "", "yyyy-MM-dd") + "");
        holder.ccommt_listrepleyview.removeAllViews();//添加前先清除
        // Without the removal above, a recycled row would keep the reply views of every comment it
        // showed before.
        if (prList.get(position).getToAppComment() != null) {
            for (AppComment replyComment : prList.get(position).getToAppComment()) {
                View v = mcontext.getLayoutInflater().inflate(R.layout.course_repley_item, null);
                TextView ccommt_reply_item_name = (TextView) v.findViewById(R.id.ccommt_reply_item_name);
                TextView ccommt_reply_item_uname = (TextView) v.findViewById(R.id.ccommt_reply_item_uname);
                TextView ccommt_reply_item_context = (TextView) v.findViewById(R.id.ccommt_reply_item_context);
                // Each reply row pairs the parent comment's author name with the reply author's
                // name and the reply text.
                ccommt_reply_item_uname.setText(user == null ? "" : user.getNickName() + "");
                ccommt_reply_item_name.setText(replyComment.getUser() == null ? "" : replyComment.getUser().getNickName() + "");
                ccommt_reply_item_context.setText(replyComment.getContent() + "");

                holder.ccommt_listrepleyview.addView(v);
            }
        }
        return convertView;
    }

    /**
     * Handles one like button tap for the comment it was built with, writing the new count into
     * the row's count view.
     */
    public class ZanOnClick implements View.OnClickListener {
        AppComment appComment;
        TextView ccommt_zannum;

        public ZanOnClick(AppComment appComment, TextView ccommt_zannum) {
            this.appComment = appComment;
            this.ccommt_zannum = ccommt_zannum;
        }

        public void onClick(final View v) {
            // Liking needs a stored account; without one, a dialog offers login and nothing is
            // sent.
            User account = LocalDataUtils.getInstance().getAccount();
            if (account == null) {
                new XPopup.Builder(mcontext)
                        .asCustom(new DefaultDialog(mcontext,
                                new PopViewBean()
                                        .setTitle("您需要登录，才能点赞哦！")
                                        .setBtnYesName("登录")
                                        .setBtnNoName("关闭")
                                , new DefaultDialog.OnDialogClickListener() {
                            @Override
                            public void onClick() {

                                // Login first tries ShanYanLoginUtil; a successful callback with a
                                // non-empty token logs in with that token.
                                ShanYanLoginUtil.getInstance().shanYanLogin(mcontext, new ShanYanLoginUtil.ShanYanCallBack() {
                                    @Override
                                    public void callback(boolean success, String token) {
                                        if (success && !TextUtils.isEmpty(token)) {
                                            ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(mcontext, token);
                                        } else {
                                            // Any other outcome falls back to LoginRegisterAct,
                                            // started for result with request code 10.
                                            mcontext.startActivityForResult(new Intent(ContextUtil.getContext(), LoginRegisterAct.class), 10);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onCancle() {

                            }
                        })).show();
            } else {
                // A null comment makes the tap do nothing even when logged in.
                if (appComment != null) {

                    // Only the comment id varies per call; the other arguments are passed as fixed
                    // values.
                    EduolGetUtil.PostCourseComt(mcontext, 0, "", appComment.getId(), new CommonSubscriber<Object>() {
                        @Override
                        protected void onSuccess(Object t) {
                            v.setBackgroundResource(R.drawable.cmt_zan_true_night);
                            // Disabling the button after a successful like stops a second request
                            // for this comment; getView keeps it so when the row is rebound.
                            v.setEnabled(false);
                            likedComments.add(appComment);
                            // The display is computed from the old count before the model is
                            // updated: a diggUp of 7 shows "8" and then stores 8.
                            ccommt_zannum.setText("" + (appComment.getDiggUp() + 1));
                            appComment.setDiggUp(appComment.getDiggUp() + 1);
                        }

                        // A failed request changes nothing, so the button stays enabled and the
                        // like can be tried again.
                        @Override
                        protected void onFail(String msg, int code, boolean isNetError) {

                        }
                    });

                }


            }

        }
    }

}
