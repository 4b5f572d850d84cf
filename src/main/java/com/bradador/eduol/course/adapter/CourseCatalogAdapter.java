/*
 * Feeds an expandable list whose groups are Course objects and whose children are each course's
 * videos. For every video row, getChildView picks one of three cases: free (state 4), bought (its
 * material property matches a key in the locally cached purchase map of its subcourse), or locked.
 * It then sets the icon, title colour and click handler to match. The public selected positions,
 * moved by the host, mark the row that is playing. When playerEnabled is set, the first free or
 * bought row drawn is passed to the listener as if tapped, and the flag is cleared so this
 * auto-play happens at most once.
 */
package com.bradador.eduol.course.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 课程目录适配器，注意：可扩展为树形列表
 */

public class CourseCatalogAdapter extends BaseExpandableListAdapter {

    private List<Course> groupList;
    private LayoutInflater inflater;
    private VideoSelectListener listener;
    private Activity context;
    /**
     * Cleared right after the first automatic onVideoSelected call, so later redraws never start
     * playback on their own.
     */
    private boolean playerEnabled;//默认播放标志
    /**
     * Purchase map of the subcourse of the last video drawn; it is replaced only when a video has
     * a non-null, non-zero subcourse id, otherwise the previous row's map is used.
     */
    private Map<String, Integer> materiaBuyMap;
    private boolean showTime;//是否显示时间
    /**
     * Rows whose group and child both match these two fields get the blue title, the play marker
     * and the player icon; the defaults of 0 and 0 highlight the first video of the first group.
     */
    public int selectedChildPosition = 0;
    public int selectedGroupPosition = 0;
    private User currentUser;
    /**
     * Extra guard checked only on the free-video path; both auto-play paths clear it together with
     * playerEnabled.
     */
    private boolean firstPlayPending = true;

    public CourseCatalogAdapter(Activity context, List<Course> data, VideoSelectListener listener, boolean playerEnabled, boolean showTime) {
        super();
        this.context = context;
        this.groupList = data;
        this.listener = listener;
        this.playerEnabled = playerEnabled;
        this.showTime = showTime;
        // With a null context no inflater is created, so rows can be built only when a real
        // activity is passed in.
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects getVideos() to be non-null for every group asked about.
        return groupList.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, final ViewGroup parent) {
        HolderView holder;
        if (convertView == null) {
            holder = new HolderView();

            convertView = inflater.inflate(R.layout.wwv_course_catalog_item, parent, false);
            holder.itemTitle = (TextView) convertView.findViewById(R.id.course_item_videostxt);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.course_item_videosimg);
            holder.playImg = (ImageView) convertView.findViewById(R.id.item_img_play);
            holder.timeTv = (TextView) convertView.findViewById(R.id.item_tv_time);

            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        final Video video = (Video) getChild(groupPosition, childPosition);
        final View finalV = convertView;
        holder.itemTitle.setText(EduolGetUtil.DataForString(video.getVideoTitle()));

        // A null or zero subcourse id is treated as having no purchase data, and the cached map is
        // left as it was.
        if (video.getSubcourseId() != null && !video.getSubcourseId().equals(0)) {
            //本地缓存购买模块信息
            materiaBuyMap = LocalDataUtils.getInstance().getMateriaBuy(video.getSubcourseId());
        }

        // Recycled rows may have had the icon hidden by the download check below, so it is made
        // visible again and its old click handler is cleared.
        holder.itemImage.setVisibility(View.VISIBLE);
        holder.itemImage.setOnClickListener(null);
        //设置时长信息，如：时长：5分
        holder.timeTv.setText("时长：" + video.getDuration() + "分");
        if (video.getUpLoadTime() != null)
            video.getUpLoadTime();
        // Hidden by default; only the selected, playable row shows it again.
        holder.playImg.setVisibility(View.INVISIBLE);

        /**
         * 不需要购买的课程
         * */
        if (video.getState().equals(4)) {
            // State 4 videos need no purchase, so the row is always clickable; the click still
            // checks for a logged-in account.
            finalV.setOnClickListener(new VideoClickListener(video, groupPosition, childPosition));
            //加载默认播放第一集视频
            if (playerEnabled && firstPlayPending) {
                // Auto-plays this video only when the host asked for it and no video has been
                // auto-played yet.
                listener.onVideoSelected(video, groupPosition, childPosition);
                playerEnabled = false;
                firstPlayPending = false;
            }
            if (selectedChildPosition == childPosition && selectedGroupPosition == groupPosition) {
                holder.itemTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color_5f8cff));
                holder.playImg.setVisibility(View.VISIBLE);
                StaticUtils.setImageDrawabl(holder.itemImage, R.drawable.icon_course_details_player);
            } else {
                StaticUtils.setImageDrawabl(holder.itemImage, R.drawable.video_live_back_free_new);
                holder.itemTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color_353537));

            }
        } else {

            //购买过的课程，判断是否已经购买了本节课
            if (materiaBuyMap != null) {
                // Each key is compared with the video's material property by substring in both
                // directions; for example, property "12" matches key "2", and property "2" matches
                // key "12". Each entry rewrites the icon, colour and click handler, so the entry
                // visited last decides how the row looks.
                Iterator<Map.Entry<String, Integer>> iter = materiaBuyMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, Integer> entry = iter.next();
                    String key = entry.getKey();
                    //表示本节课被购买（本节课与购买的内容相同）
                    if (video.getMateriaProper().indexOf(key) > -1 || key.indexOf(video.getMateriaProper()) > -1) {
                        if (selectedChildPosition == childPosition && selectedGroupPosition == groupPosition) {
                            holder.itemTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color_5f8cff));
                            holder.playImg.setVisibility(View.VISIBLE);
                            StaticUtils.setImageDrawabl(holder.itemImage, R.drawable.icon_course_details_player);
                        } else {
                            StaticUtils.setImageDrawabl(holder.itemImage, R.drawable.video_live_back_free_new);
                            holder.itemTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color_353537));
                        }
                        finalV.setOnClickListener(new VideoClickListener(video, groupPosition, childPosition));
                        //加载默认播放第一集视频
                        if (playerEnabled) {
                            listener.onVideoSelected(video, groupPosition, childPosition);
                            playerEnabled = false;
                            firstPlayPending = false;
                        }
                    } else {

                        // No match for this key: the row shows the lock icon and a tap goes to
                        // onLockedVideoClick instead of playing.
                        StaticUtils.setImageDrawabl(holder.itemImage, R.drawable.icon_course_details_lock);
                        holder.itemTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color_353537));
                        finalV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The account is read at tap time, so a login made after the row
                                // was drawn is seen.
                                currentUser = LocalDataUtils.getInstance().getAccount();
                                if (currentUser != null) {
                                    listener.onLockedVideoClick();
                                } else {
                                    EduolGetUtil.Toastpop(context, "");
                                }
                            }
                        });
                    }
                }
                //未购买过的课程
            } else {
                // With no purchase map cached, every video that is not free shows as locked.
                StaticUtils.setImageDrawabl(holder.itemImage, R.drawable.icon_course_details_lock);
                holder.itemTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color_353537));
                finalV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentUser = LocalDataUtils.getInstance().getAccount();
                        if (currentUser != null) {
                            listener.onLockedVideoClick();
                        } else {
                            EduolGetUtil.Toastpop(context, "");
                        }
                    }
                });
            }
        }

        //判断缓存显示
        VideoDown videodown = LocalDataUtils.getInstance().getVideodown(video.getId());
        // The local download record must belong to this video id. Both branches hide the icon, so
        // the outcome depends only on getIscachedown().
        if (videodown != null && video.getId().intValue() == videodown.getVid()) {
            if (videodown.getCacheState() && videodown.getIscachedown()) {
                holder.itemImage.setVisibility(View.GONE);
            } else if (videodown.getIscachedown()){
                holder.itemImage.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Like getChild, this needs a non-null video list for the group.
        return groupList.get(groupPosition).getVideos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are positions, reported as stable even though they shift if the data
        // is reordered.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderGroup holder=null;
        if (convertView == null) {
            holder = new HolderGroup();

            convertView = inflater.inflate(R.layout.course_group_item, parent, false);
            holder.groupTitle = (TextView) convertView.findViewById(R.id.course_group_contitle);
            convertView.setTag(holder);
        } else {
            holder = (HolderGroup) convertView.getTag();
        }
        // Group titles go through EduolGetUtil.DataForString before display, as the video titles
        // do.
        holder.groupTitle.setText(EduolGetUtil.DataForString(groupList.get(groupPosition).getName()));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 子项均可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class HolderView {
        TextView itemTitle;
        ImageView itemImage, playImg;
        TextView timeTv;
    }

    class HolderGroup {
        TextView groupTitle;
    }

    /**
     * 点击子列表回调接口
     */
    public interface VideoSelectListener {
        /**
         * The positions passed here are the ones the host can store in selectedGroupPosition and
         * selectedChildPosition to move the highlight.
         */
        void onVideoSelected(Video video, int selectedParentPosition, int selectedChildPosition);

        /**
         * Called only for a logged-in user tapping a locked video; without an account, a toast is
         * shown instead.
         */
        void onLockedVideoClick();
    }

    /**
     * Captures the video and its positions when the row is drawn, so a tap plays what the row
     * showed at that time.
     */
    public class VideoClickListener implements View.OnClickListener {
        Video video;
        int groupPosition, childPosition;

        public VideoClickListener(Video video, int groupPosition, int childPosition) {
            this.video = video;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            // A tap plays the video only with a stored account; otherwise it shows a toast.
            currentUser = LocalDataUtils.getInstance().getAccount();
            if (currentUser != null) {
                listener.onVideoSelected(video, groupPosition, childPosition);
            } else {
                EduolGetUtil.Toastpop(context, "");
            }
        }
    }

}
