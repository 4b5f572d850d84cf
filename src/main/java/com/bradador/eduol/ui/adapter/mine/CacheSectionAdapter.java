/*
 * Shows a course's cached videos as an expandable list: each group is one subject row read from
 * DBManager, and its children are that subject's cached sections. The database is queried again
 * every time the list asks for group or child counts. In browse mode, a tap on a child plays the
 * local video file. In select mode, a tap toggles the row's CheckBox, which updates the selection
 * map held by the adapter and the static per-section flag map, then calls OnItemSelectListener.
 * getChildrenCount must run for a group before getChild can read that group's stored list.
 */
package com.bradador.eduol.ui.adapter.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.base.Constant;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.ui.activity.live.VideoPlayBlackAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.taltevan.base.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 缓存选择界面
 */

public class CacheSectionAdapter extends BaseExpandableListAdapter {
    /**
     * Group rows; assigned only in getGroupCount, so getGroup and getChildrenCount depend on
     * getGroupCount having run first.
     */
    private List<VideoCacheT> videoCacheTs;

    /**
     * Child list of the group that most recently had its count queried; each getChildrenCount call
     * overwrites it.
     */
    private List<VideoCacheT> sectionVts;

    /**
     * Every cache row for course_id, refilled by getAllVideoCacheT when getChild reaches child
     * (0,0) while changeNum is 1.
     */
    private List<VideoCacheT> AllSectionVts = new ArrayList<VideoCacheT>();
    private List<VideoCacheT> mDownloadviewocache = new ArrayList<VideoCacheT>();
    /**
     * Section id string mapped to itself; the checkbox listener adds and removes entries and
     * passes the whole map to OnItemSelectListener.
     */
    private HashMap<String, String> mSelectedDownloadSectionids = new HashMap<String, String>();
    /**
     * 缓存章节的选中状态
     */
    private static HashMap<Integer, Boolean> CachIsSelected;
    /**
     * True puts children in select mode, showing the CheckBox and making a row tap toggle it;
     * false hides it and makes a row tap play the video.
     */
    public boolean vicbSelect = false;
    private String course_id;
    private String section_type;
    private Activity mcontext;
    private DBManager dbManager;

    /**
     * When ischeckselected is null, the shared flag map is rebuilt with every section from
     * SelectAll set to false; otherwise the given map replaces the static one for all instances.
     * initDownloadVideos must run first so InitSelect has rows to seed.
     */
    public CacheSectionAdapter(Activity context, OnItemSelectListener onItemSelectListener, String course_ids, String section_type, DBManager dbManager, HashMap<Integer, Boolean> ischeckselected) {
        this.dbManager = dbManager;
        this.mcontext = context;
        this.course_id = course_ids;
        this.section_type = section_type;
        this.mOnItemSelectListener = onItemSelectListener;
        listHashMap = new HashMap<String, List<VideoCacheT>>();
        sectionVts = new ArrayList<VideoCacheT>();
        initDownloadVideos();
        if (ischeckselected == null) {
            InitSelect();
        } else {
            CachIsSelected = ischeckselected;
        }
    }

    /**
     * 设置缓存是否可以进行选择操作
     * <p/>
     * type true 可选，false 不可选
     */
    public void ViewSelect(boolean type) {
        // Only sets the flag; rows pick up the new mode and click behaviour when they are next
        // bound, so a data-set refresh is needed to apply it.
        vicbSelect = type;
    }

    /**
     * 获取缓存是否可以进行选择操作
     * <p/>
     */
    public boolean getViewSelect() {
        return vicbSelect;
    }

    /**
     * 获取选中
     *
     * @return
     */
    public HashMap<Integer, Boolean> getIsSelected() {
        // Returns the static map shared by every instance, keyed by section id; a missing id is
        // read as unselected in getChildView.
        return CachIsSelected;
    }

    /**
     * 设置已选中章节
     *
     * @param sectionids
     */
    public void setmSelectedDownloadSectionids(HashMap<String, String> sectionids) {
        // Replaces the map object itself, so later checkbox changes modify the caller's map and
        // pass it to the listener.
        this.mSelectedDownloadSectionids = sectionids;
    }

    /**
     * 获取所有选中缓存
     *
     * @return
     */
    public List<VideoCacheT> getSelectedDownloadSectionids() {
        // Despite the name, returns all cache rows for the course loaded by getAllVideoCacheT, not
        // only checked ones; it stays empty until child (0,0) has been fetched.
        return AllSectionVts != null ? AllSectionVts : new ArrayList<VideoCacheT>();
    }

    /**
     * Clears first, so repeated calls replace the contents rather than adding duplicate rows.
     */
    private void getAllVideoCacheT() {
        AllSectionVts.clear();
        dbManager.Open();
        List<VideoCacheT> downloadviewocache = dbManager.SelectByCourseIdAll(course_id);
        for (VideoCacheT vt :
                downloadviewocache) {
            AllSectionVts.add(vt);
        }
    }

    private void initDownloadVideos() {
        dbManager.Open();
        mDownloadviewocache = dbManager.SelectAll();

    }

    // 初始化isSelected的数据
    private void InitSelect() {
        // Clearing here also discards ids passed in earlier through
        // setmSelectedDownloadSectionids.
        mSelectedDownloadSectionids.clear();            //点击视频初始化所有的选中状态
        // Reuses the existing static map when present, so other holders of the same reference see
        // it emptied.
        if (CachIsSelected == null) {
            CachIsSelected = new HashMap<Integer, Boolean>();
        } else {
            CachIsSelected.clear();
        }
        if (mDownloadviewocache != null) {
            for (int i = 0; i < mDownloadviewocache.size(); i++) {
                getIsSelected().put(mDownloadviewocache.get(i).getSection_id(), false);
            }
        }
    }

    /**
     * Gets the number of groups.
     */
    @Override
    public int getGroupCount() {
        // Queries again on every call and replaces videoCacheTs, so groups always reflect the
        // current database contents.
        dbManager.Open();
        videoCacheTs = dbManager.SelectByCourseId(course_id, section_type);
        return videoCacheTs.size();
    }

    private HashMap<String, List<VideoCacheT>> listHashMap;

    /**
     * Gets the number of children in a specified group.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        dbManager.Open();
        // Uses the group's subject id and section type to load its children, and stores the list
        // under the group position as a string so getChild can find it later.
        sectionVts = dbManager.SelectBySubjectId(String.valueOf(videoCacheTs.get(groupPosition).getSubject_id()), videoCacheTs.get(groupPosition).getSection_type());
        listHashMap.put(String.valueOf(groupPosition), sectionVts);
        // A null query result is counted as zero children.
        return sectionVts != null ? sectionVts.size() : 0;
    }


    public List<VideoCacheT> getSectionVts() {
        return this.sectionVts;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return videoCacheTs.get(groupPosition);
    }


    /**
     * Gets the data associated with the given child within the given group.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Returns an empty VideoCacheT only while no group has stored a child list yet.
        VideoCacheT item = new VideoCacheT();
        if (listHashMap.size() > 0) {
            item = listHashMap.get(String.valueOf(groupPosition)).get(childPosition);
        }
        // Fetching child (0,0) reloads AllSectionVts once; changeNum then becomes 2, so later
        // fetches skip the reload until CsAdtNotifyDataSetChanged sets it back to 1.
        if (groupPosition == 0 && childPosition == 0) {
            if (changeNum == 1) {
                changeNum += 1;
                getAllVideoCacheT();
            }
        }
        return item;
    }

    private int changeNum = 1;

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    /**
     * Ids are plain group and child positions, so they stay stable only while the database rows
     * keep their order.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder keeps the inflated title view on the row's tag, so a recycled row skips
        // findViewById.
        GroupHolder groupHolder = null;
        VideoCacheT subject = (VideoCacheT) getGroup(groupPosition);
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.course_group_item_zk, parent, false);
            groupHolder.course_group_contitle = (TextView) convertView.findViewById(R.id.course_group_contitle);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.course_group_contitle.setText(EduolGetUtil.DataForString(subject.getSubject_name()));
        return convertView;
    }

    private class GroupHolder {
        TextView course_group_contitle;
    }

    /**
     * 更新适配器
     */
    public void CsAdtNotifyDataSetChanged() {
        // Resetting changeNum before the refresh makes the next bind of child (0,0) reload
        // AllSectionVts.
        changeNum = 1;
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        final VideoCacheT childdata = (VideoCacheT) getChild(groupPosition, childPosition);
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.course_group_childent_item, parent, false);
            childHolder.course_item_videostxt = (TextView) convertView.findViewById(R.id.course_item_videostxt);
            childHolder.course_item_videosimg = (ImageView) convertView.findViewById(R.id.course_item_videosimg);
            childHolder.course_item_mf = (TextView) convertView.findViewById(R.id.course_item_mf);
            childHolder.course_item_new = (TextView) convertView.findViewById(R.id.course_item_new);
            childHolder.course_item_videosl = (ImageView) convertView.findViewById(R.id.course_item_videosl);
            childHolder.course_item_isvideosl = (ImageView) convertView.findViewById(R.id.course_item_isvideosl);
            childHolder.course_item_rtxt = (TextView) convertView.findViewById(R.id.course_item_rtxt);
            childHolder.cbSelect = (CheckBox) convertView.findViewById(R.id.cache_cbSelect);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // A recycled row keeps its old CheckBox listener and state, so every field is set again
        // for the new child.
        childHolder.course_item_videostxt.setText(EduolGetUtil.DataForString(childdata.getSection_name()));
        if (vicbSelect == false) {
            childHolder.cbSelect.setVisibility(View.GONE);
        } else {
            childHolder.cbSelect.setVisibility(View.VISIBLE);
        }
        // 监听checkBox并根据原来的状态来设置新的状态
        childHolder.cbSelect.setOnCheckedChangeListener(null);
        // A section id absent from the shared map shows as unchecked rather than throwing on
        // unboxing null.
        Boolean isSelected = getIsSelected().get(childdata.getSection_id()) != null ? getIsSelected().get(childdata.getSection_id()) : false;
        childHolder.cbSelect.setChecked(isSelected);
        childHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Looks the child up again through getChild at click time using the captured
                // positions, instead of keeping the object from bind time.
                VideoCacheT childdata = (VideoCacheT) getChild(groupPosition, childPosition);
                if (isChecked) {
                    // 先将数据put到已选id中，然后再取出id封装到bean中进行回调
                    mSelectedDownloadSectionids.put(String.valueOf(childdata.getSection_id()), String.valueOf(childdata.getSection_id()));
                    // The listener is called before the shared flag map is updated, so while it
                    // runs the map still holds the previous state.
                    mOnItemSelectListener.onSelected(childdata, mSelectedDownloadSectionids);
                    getIsSelected().put(childdata.getSection_id(), true);
                } else {
                    // 移除掉未选中的对应的id值
                    mSelectedDownloadSectionids.remove(String.valueOf(childdata.getSection_id()));
                    mOnItemSelectListener.onNoneSelect(childdata, mSelectedDownloadSectionids);
                    getIsSelected().put(childdata.getSection_id(), false);
                }
            }
        });
        // Row click behaviour depends on vicbSelect at the moment the row is bound.
        setBackgroundOnClickListener(childHolder.cbSelect, convertView, childdata);
        return convertView;
    }

    /**
     * 播放已缓存的视频
     *
     * @param vt
     */
    private void PlayDownVideo(VideoCacheT vt) {

        // Looks for the section name plus ".mp4" in the first cache directory, then in the second
        // one; the second File is used even if it does not exist either.
        File file = new File(Constant.PATH_VIDEO_CACHE_ONE, vt.getSection_name() + ".mp4");
        if (!file.exists()) {
            file = new File(Constant.PATH_VIDEO_CACHE_TWO, vt.getSection_name() + ".mp4");
        }
        if (mcontext != null && file.exists()){

                if (Build.VERSION.SDK_INT >= 24) {
                    Uri uri = FileProvider.getUriForFile(mcontext,
                            mcontext.getApplicationContext().getPackageName() + ".provider",
                            file);
                    String fileurl = String.valueOf(uri);
                    // Everything up to the last "/" is kept, and the name plus ".mp4" is appended,
                    // percent-encoded so the URI still maps to the cached file.
                    fileurl = fileurl.substring(0, fileurl.lastIndexOf("/") + 1) + Uri.encode(vt.getSection_name() + ".mp4");

                    mcontext.startActivity(new Intent(mcontext, VideoPlayBlackAct.class)
                            .putExtra("sectionid", String.valueOf(vt.getSection_id()))
                            .putExtra("Videotitle", vt.getSection_name())
                            .putExtra("Videoid", "")
                            .putExtra("VideoUrl", fileurl)
                            .putExtra("IFLocalFile", true));
                } else {
                    // Below API 24 the played path is the stored download path, not the File found
                    // above; that File only decides whether playback starts.
                    mcontext.startActivity(new Intent(mcontext, VideoPlayBlackAct.class)
                            .putExtra("sectionid", String.valueOf(vt.getSection_id()))
                            .putExtra("Videotitle", vt.getSection_name())
                            .putExtra("Videoid", "")
                            .putExtra("VideoUrl", "file://" + vt.getSection_down_over_url())
                            .putExtra("IFLocalFile", true));
                }

        } else {
            // Shown when neither directory has the file or the activity reference is null.
            ToastUtils.showShort(mcontext.getString(R.string.cache_down_file_delete));
        }
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 根据是否可选设置条目点击操作
     *
     * @param chekboxview
     * @param vt
     */
    private void setBackgroundOnClickListener(CheckBox chekboxview, View v, VideoCacheT vt) {
        // Replaces the row's click listener on every bind, so a recycled row does not keep the
        // action from its previous mode.
        if (vicbSelect == false) {
            // 点击播放视频
            DownSelect(v, vt);
        } else {
            // 点击改变CheckBox的选中状态, 和数据源

            ChxSelect(v, chekboxview);
        }

    }

    /**
     * 点击切换选中状态
     *
     * @param v
     * @param chekboxview
     */
    private void ChxSelect(View v, final CheckBox chekboxview) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling setChecked runs the CheckBox's OnCheckedChangeListener, so a row tap
                // updates the selection maps and the callbacks exactly as a direct tap on the box
                // does.
                if (!chekboxview.isChecked()) {
                    chekboxview.setChecked(true);
                } else {
                    chekboxview.setChecked(false);
                }
            }
        });
    }

    /**
     * 点击播放缓存视频
     *
     * @param v
     * @param vt
     */
    private void DownSelect(View v, final VideoCacheT vt) {
        // The VideoCacheT captured at bind time is played, not one looked up again at click time.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayDownVideo(vt);
            }
        });
    }

    private class ChildHolder {
        TextView course_item_videostxt;  // 视频名稱
        ImageView course_item_videosimg; // 播放图标
        TextView course_item_mf; // 视频信息
        TextView course_item_new; // 新课标志
        ImageView course_item_videosl;  // 缓存图标
        ImageView course_item_isvideosl;  //缓存完成标志
        TextView course_item_rtxt;
        CheckBox cbSelect;       // 选择框
    }

    private OnItemSelectListener mOnItemSelectListener;

    // 点击checkBox的回调
    public interface OnItemSelectListener {
        /**
         * Receives the checked row and the full id map after the id has been added.
         */
        public void onSelected(VideoCacheT bean, HashMap<String, String> mSelectedDownloadSectionids);

        /**
         * Receives the unchecked row and the full id map after the id has been removed.
         */
        public void onNoneSelect(VideoCacheT bean, HashMap<String, String> mSelectedDownloadSectionids);
    }
}
