/*
 * Binds a list of AppComment objects to ListView rows. getView inflates a row or reuses one, keeps
 * its widgets in a ViewHolder, and fills in the avatar, name, content, like count, date and nested
 * replies. Each bind attaches a ZanClickListener to the like button. When an account is stored,
 * the listener posts the like through EduolGetUtil.PostCourseComt; on success it disables the
 * button, records the comment in likedComments and raises the count on both the view and the
 * model. With no account it shows a login dialog instead.
 */
package com.bradador.eduol.adapter.home;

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
import com.taltevan.base.net.ResponseCallback;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.nostra13.universalimageloader.core.ImageLoader;

public class CommentAdapter extends BaseAdapter {
    /**
     * 依赖的Inflater
     */
    private LayoutInflater inflater;
    /**
     * Read by getCount, getItem and getView on every pass, so it must be non-null before the list
     * first asks for its count.
     */
    List<AppComment> comments;
    /**
     * Holder of the row bound by the latest getView call. It is overwritten on each call, so
     * listeners get their views through constructor arguments rather than reading this field
     * later.
     */
    ViewHolder currentHolder = null;
    private Activity activity;
    ImageLoader imageLoader;
    long lastItemId = 0;
    // comments liked in this list; a reused row shows the like state of the comment it now holds
    Set<AppComment> likedComments = new HashSet<>();

    /**
     * Keeps a reference to the given list, not a copy, so later edits to that list reach the rows
     * once the adapter is notified.
     */
    public CommentAdapter(Activity activity, List<AppComment> data) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        comments = data;
        imageLoader = ImageLoader.x();
    }

    /**
     * Only swaps the reference. The list redraws after the caller calls notifyDataSetChanged.
     */
    public void setComments(List<AppComment> comments) {
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    /**
     * Returns the position as the id, so an id follows the slot, not the comment, when the list
     * changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * arg0 is the row position and arg2 the parent list. Every widget is rewritten on each call,
     * because a recycled row still shows the previous comment until it is overwritten.
     */
    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        if (convertView == null) {
            currentHolder = new ViewHolder();
            // 根据ListView穿串得到的Item的布局文件来初始化View视图
            convertView = inflater.inflate(R.layout.course_comment_item_zk,
                    arg2, false);
            // 根据视图的id来初始化相应的控件，主要用于刷新数据
            currentHolder.nameView = convertView
                    .findViewById(R.id.ccommt_uname);
            currentHolder.contentView = convertView
                    .findViewById(R.id.ccommt_context);
            currentHolder.dateView = convertView
                    .findViewById(R.id.ccommt_date);
            currentHolder.zanNumView = convertView
                    .findViewById(R.id.ccommt_zannum);
            currentHolder.zanView = convertView.findViewById(R.id.ccommt_zand);
            // Saves the layout's own like background so that an unliked comment can restore it
            // after this recycled row showed the liked drawable.
            currentHolder.zanBackground = currentHolder.zanView.getBackground();
            currentHolder.avatarView = convertView
                    .findViewById(R.id.ccommt_perimg);
            currentHolder.replyContainer = convertView.findViewById(R.id.ccommt_listrepleyview);
            // Runs only when a new row view is inflated. The avatar becomes a square a ninth of
            // the window width, e.g. 1080 px gives 120 px. A recycled view keeps this size.
            int screenWidth = EduolGetUtil.getWindowsWidth(activity);
            currentHolder.avatarView.getLayoutParams().height = screenWidth / 9;
            currentHolder.avatarView.getLayoutParams().width = screenWidth / 9;
            currentHolder.avatarView.requestLayout();
            // 将视图持有者保存到转换视图当中
            convertView.setTag(currentHolder);
        } else {
            // 取出保存的视图持有者
            currentHolder = (ViewHolder) convertView.getTag();
        }
        // With a user, the avatar URL and view go to imageLoader.k. Without one, the drawable is
        // cleared so a recycled row does not keep the previous comment's avatar.
        if (comments.get(arg0).getUser() != null)
            imageLoader.k(
                    "http://static.example/"
                            + comments.get(arg0).getUser().getSmalImageUrl(), currentHolder.avatarView,
                    new DisplayImageOptionsUtil().optionsAvatar());
        else
            currentHolder.avatarView.setImageDrawable(null);
        // A new listener on each bind captures this comment and its count view, so a tap on a
        // recycled row acts on the comment it shows now.
        currentHolder.zanView
                .setOnClickListener(new ZanClickListener(comments.get(arg0), currentHolder.zanNumView));
        // The enabled state and the background are both set on every bind. Setting only one would
        // let a recycled row keep the other from an earlier comment.
        boolean liked = likedComments.contains(comments.get(arg0));
        currentHolder.zanView.setEnabled(!liked);
        if (liked) {
            currentHolder.zanView.setBackgroundResource(R.drawable.cmt_zan_true_night);
        } else {
            currentHolder.zanView.setBackground(currentHolder.zanBackground);
        }
        User user = comments.get(arg0).getUser();
        currentHolder.nameView
                .setText(user == null ? "" : user.getNickName());
        currentHolder.contentView.setText(comments.get(arg0).getContent() + "");
        currentHolder.zanNumView.setText(comments.get(arg0).getDiggUp() + "");

        // The record time is turned into a string, then EduolGetUtil.stringformat formats it with
        // the year-month-day pattern.
        currentHolder.dateView.setText(EduolGetUtil.stringformat(comments.get(arg0).getRecordTime() + "", "yyyy-MM-dd") + "");
        // Drops reply views left from the comment this row showed before, so replies are not
        // stacked twice.
        currentHolder.replyContainer.removeAllViews();
        if (comments.get(arg0).getToAppComment() != null) {
            for (AppComment toAppComments : comments.get(arg0).getToAppComment()) {
                // Each reply gets a freshly inflated view with no parent, appended in list order.
                // Reply views are not recycled.
                View replyView = activity.getLayoutInflater().inflate(R.layout.course_repley_item, null);
                TextView replyName = replyView.findViewById(R.id.ccommt_reply_item_name);
                TextView replyUName = replyView.findViewById(R.id.ccommt_reply_item_uname);
                TextView replyContent = replyView.findViewById(R.id.ccommt_reply_item_context);
                replyUName.setText(user == null ? "" : user.getNickName() + "");
                replyName.setText(toAppComments.getUser().getNickName() + "");
                replyContent.setText(toAppComments.getContent() + "");
                currentHolder.replyContainer.addView(replyView);
            }
        }
        return convertView;
    }

    /**
     * Caches a row's widgets plus its original like background; it is stored as the row's tag.
     */
    public class ViewHolder {
        TextView nameView, contentView, dateView, zanNumView, zanView;
        RoundImageView avatarView;
        LinearLayout replyContainer;
        Drawable zanBackground;

    }

    /**
     * Handles a tap on one row's like button for the comment and count view given when getView
     * bound it.
     */
    public class ZanClickListener implements View.OnClickListener {
        AppComment comment;
        TextView zanNumView;

        public ZanClickListener(AppComment appComment, TextView zanNumView) {
            super();
            this.comment = appComment;
            this.zanNumView = zanNumView;

        }

        @Override
        public void onClick(final View zanView) {
            // Liking needs a stored account; otherwise the login prompt in the else branch is
            // shown.
            if (LocalDataUtils.getInstance().getAccount() != null) {
                if (comment != null) {
                    // Sends the like for this comment's id; the view, set and model change only in
                    // onSuccess.
                    EduolGetUtil.PostCourseComt(activity, 0, "", comment.getId(), new ResponseCallback<Object>() {

                        @Override
                        protected void onSuccess(Object data) {
                            // The button is disabled after success, so this comment can get one
                            // like at most; getView keeps it so when the row is rebound.
                            zanView.setBackgroundResource(R.drawable.cmt_zan_true_night);
                            zanView.setEnabled(false);
                            likedComments.add(comment);
                            // Shows the count plus one, then stores it. For example, diggUp 4 is
                            // shown as 5 and becomes 5 in the model, so a later rebind of the row
                            // also reads 5.
                            zanNumView.setText((comment.getDiggUp() + 1) + "");
                            comment.setDiggUp(comment.getDiggUp() + 1);
                        }

                        // A failed request leaves the button enabled and the count and
                        // likedComments unchanged, so the user can tap again.
                        @Override
                        protected void onFail(String errMsg, int errCode, boolean isNetworkError) {

                        }
                    });
                }

            } else {
                // Confirming the dialog starts the ShanYanLoginUtil login; cancelling does
                // nothing.
                new com.lxj.xpopup.XPopup.Builder(activity)
                   .o(new DefaultDialog(activity, new PopViewBean().setTitle("您需要登录，才能点赞哦！")
                                .setBtnYesName("登录").setBtnNoName("关闭"),
                        new DefaultDialog.OnDialogClickListener() {
                            @Override
                            public void onClick() {
                                ShanYanLoginUtil.getInstance().shanYanLogin(activity, new ShanYanLoginUtil.ShanYanCallBack() {
                                    @Override
                                    public void callback(boolean loginSuccess, String phone) {
                                        // Success with a non-empty phone number logs in or
                                        // registers by that number. Any other outcome opens
                                        // LoginRegisterAct with request code 10, so its result
                                        // reaches the activity's onActivityResult.
                                        if (loginSuccess && !TextUtils.isEmpty(phone)) {
                                            ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(activity, phone);
                                        } else {
                                            activity.startActivityForResult(new Intent(ContextUtil.
                                                    getContext(), LoginRegisterAct.class), 10);
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onCancle() {
                            }
                        })).show();
            }

        }
    }

}
