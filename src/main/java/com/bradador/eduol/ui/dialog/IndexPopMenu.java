/*
 * Shows a full-window course picker that drops down from an anchor view, with an ad image above a
 * grid of courses read from local storage. The picker lives in an inner PopupWindow that the
 * constructor builds. The PopupWindow this class extends is never given content, so showAsDropDown
 * and dismiss are overridden to act on the inner window. Tapping a course stores it as the default
 * course through LocalDataUtils, passes it to the SelectCouseListener given at construction, and
 * closes the menu. Tapping the root view also closes it.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;
import com.bradador.eduol.ui.adapter.course.GridBigAdapter;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;
import com.bradador.eduol.widget.group.MySrcollView;
import com.bradador.eduol.widget.list.HZGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IndexPopMenu extends PopupWindow {


    List<Course> liscoutchid;
    Activity context;
    HZGridView index_gridimg;
    LinearLayout layout;
    /**
     * Called from onItemClick without a null check, so a non-null listener must be passed to the
     * constructor whenever the grid can be tapped.
     */
    SelectCouseListener seListener;
    GridBigAdapter grid;
    ImageLoader imageLoader;
    private PopupWindow popupWindow;
    ImageView index_ad_image;
    MySrcollView index_pop_scroll_view;

    public IndexPopMenu(final Activity context, SelectCouseListener selectCouseListener) {
        this.context = context;
        this.seListener = selectCouseListener;
        View view = LayoutInflater.from(context).inflate(R.layout.zk_eduol_indexpop, null);
        // Clicks on the background of the inflated root dismiss the inner window. Children with
        // their own click listeners, such as the ad image and the grid items, handle their taps
        // themselves.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        layout = (LinearLayout) view.findViewById(R.id.pop_course_id);
        index_gridimg = (HZGridView) view.findViewById(R.id.index_pop_gridview);
        index_gridimg.setOnItemClickListener(new SelectCouse());
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a shared singleton, so emptying its memory and disk caches here affects
        // every image loaded through it. It also means the ad image below is downloaded again each
        // time a menu is constructed.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
        index_ad_image = (ImageView) view.findViewById(R.id.index_ad_image);
        index_pop_scroll_view = view.findViewById(R.id.index_pop_scroll_view);
        imageLoader.displayImage("http://m.studyhub.example/images/2.png", index_ad_image, new DisplayImageOptionsUtil().courseAdOptions());
        // Opens AgreementWebViewAct with a fixed page address in the "Url" extra. The null check
        // guards against the activity given to the constructor being null.
        index_ad_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    context.startActivity(new Intent(context, AgreementWebViewAct.class).putExtra("Url", "https://tk.studyhub.example/m/free_ck.html?tdsourcetag=s_pcqq_aiomsg"));
                }
            }
        });
        // The pop_course_id layout starts hidden, and nothing in this class makes it visible
        // again.
        layout.setVisibility(View.GONE);

        // When the stored list is empty, a fetch is started and the list is read again straight
        // away. If that second read is still empty, no adapter is set and the grid stays blank for
        // the life of this menu.
        liscoutchid = LocalDataUtils.getInstance().getCouseList();
        if (liscoutchid == null || liscoutchid.size() == 0) {
            new EduolGetUtil().GetCouseList(context);
            liscoutchid = LocalDataUtils.getInstance().getCouseList();
            if (liscoutchid != null && liscoutchid.size() != 0) {
                grid = new GridBigAdapter(context, liscoutchid);
                index_gridimg.setAdapter(grid);
            }
        } else {
            grid = new GridBigAdapter(context, liscoutchid);
            index_gridimg.setAdapter(grid);
        }

        // The inner window fills the parent in both directions. Setting a background drawable is
        // what lets PopupWindow react to outside touches on older Android versions.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Popdownmuen);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


    }

    @Override
    public void showAsDropDown(View v) {
        // The scroll is posted so it runs after the content is laid out, which makes every opening
        // start at the top of the list.
        if (index_pop_scroll_view != null) {
            index_pop_scroll_view.post(new Runnable() {
                @Override
                public void run() {
                    index_pop_scroll_view.fullScroll(View.FOCUS_UP);
                }
            });

        }
        // From API 24 onward, the height is cut to the space below the anchor. For example, with a
        // 1920 px screen and an anchor bottom at 300 px, the height becomes 1620, so the popup
        // ends at the bottom of the screen. Older versions keep the MATCH_PARENT height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(v, 0, 0);
        } else {
            popupWindow.showAsDropDown(v, 0, 0);
        }
        // These flags are set after the window is shown, so update() is needed to apply them to
        // the window that is already open.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();

    }

    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Grid positions index liscoutchid directly, because the adapter was built from that same
     * list.
     */
    class SelectCouse implements AdapterView.OnItemClickListener {
        int selectid = 0;
        int oldselectid = 0;

        public SelectCouse() {

        }

        public SelectCouse(int selectid) {
            this.selectid = selectid;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                long arg3) {
            if (liscoutchid != null && liscoutchid.size() != 0) {
                if (liscoutchid.get(position) != null) {
                    LocalDataUtils.getInstance().setDeftCourse(liscoutchid.get(position));
                    // 刷新选择框科目
                    seListener.RefreshSelect(liscoutchid.get(position));
                }
            }
            // Closes the menu on every tap, even when the list was empty or the item was null and
            // nothing was stored.
            IndexPopMenu.this.dismiss();
        }
    }


    /**
     * Receives the course chosen in the grid after it has already been saved as the default
     * course.
     */
    public interface SelectCouseListener {
        void RefreshSelect(Course crid);
    }
}
