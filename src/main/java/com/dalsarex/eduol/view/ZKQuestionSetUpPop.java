/*
 * Settings pop-up for question screens with a day/night theme toggle and a text size picker.
 * Construction inflates the layout, applies the stored font scale to the activity's resources,
 * binds the views, and shows the stored size label and a theme label for the current mode. Theme
 * switching goes through SkinCompatManager and flips the night-mode flag in ZKSPUtils. A size
 * choice stores a label under "TSize" and a scale under "TStype", and updateView reads that scale.
 * The class handles its own row clicks and the switch's checked changes.
 */
package com.dalsarex.eduol.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.base.SkinBaseActivity;
import com.dalsarex.eduol.view.skins.ZKSPUtils;

import skin.support.SkinCompatManager;

public class ZKQuestionSetUpPop extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    SkinBaseActivity context;
    PopupWindow popupWindow;
    RelativeLayout Switchlay,TSizelay;
    TextView DayOrNightShow,ShowSize;
    SwitchCompat SwitchSet;
    Resources resources;
    private View view;
    /**
     * Labels run from largest to smallest and pair by index with the scales in Sizes.
     */
    final String[] items = new String[] {"特大", "超大", "较大", "正常", "较小"};
    final float[] Sizes = new float[] {1.45f, 1.3f, 1.15f, 1.0f,0.85F};
    public ZKQuestionSetUpPop(SkinBaseActivity context){
        this.context = context;
        view = LayoutInflater.from(context).inflate(
                R.layout.zk_eduol_zuodome_groups_setup, null);

        InitView();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucence));
        popupWindow.setBackgroundDrawable(dw);
    }


    /**
     * updateView runs before the views are bound and applies the stored scale to the context's
     * resource configuration.
     */
    private void InitView(){
        updateView();
        Switchlay = (RelativeLayout) view.findViewById(R.id.day_night_switchlay);
        TSizelay = (RelativeLayout) view.findViewById(R.id.cur_text_sizelay);
        DayOrNightShow = (TextView) view.findViewById(R.id.day_night_switch_show);
        SwitchSet = (SwitchCompat)view.findViewById(R.id.day_night_switch);
        ShowSize = (TextView) view.findViewById(R.id.cur_text_size);
        // The switch always starts off and only acts as a trigger; see onCheckedChanged.
        SwitchSet.setChecked(false);
        SwitchSet.setOnCheckedChangeListener(this);
        Switchlay.setOnClickListener(this);
        TSizelay.setOnClickListener(this);
        ShowSize.setText(ZKSPUtils.GetStoredData("TSize"));

        // The day_switch text is shown while night mode is on, and the night_switch text
        // otherwise.
        if(ZKSPUtils.getInstance().getNightMode()){
            DayOrNightShow.setText(context.getResources().getString(R.string.day_switch));
        }else{
            DayOrNightShow.setText(context.getResources().getString(R.string.night_switch));
        }
    }

    /**
     * 隐藏窗体视图
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 显示PopupWindow
     */
    public void showAsDropDown(View mainLayout) {
        // Focus and outside touch are set before showing, so taps outside the pop-up close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(mainLayout,0,0);
        popupWindow.update();
        super.showAsDropDown(mainLayout);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Turning off is ignored; the setChecked(false) below re-enters here with false and
        // returns, so the reset cannot loop.
        if (!b) {
            return;
        }
        onSwitchTheme();
        SwitchSet.setChecked(false);
    }

    /**
     * 切换主题
     */
    public void onSwitchTheme() {
        //切换皮肤需要调用 SkinCompatManager.getInstance().loadSkin()
        if (!ZKSPUtils.getInstance().getNightMode()) {//需要切换成夜间模式就存一下之前的皮肤
            // The current skin name is stored before the night skin loads.
            ZKSPUtils.getInstance().setCurSkin(SkinCompatManager.getInstance().getCurSkinName()).commitEditor();
            SkinCompatManager.getInstance().loadSkin("night.skin");
            DayOrNightShow.setText(context.getResources().getString(R.string.day_switch));
        } else {
            //切换成默认皮肤调用 SkinCompatManager.getInstance().restoreDefaultTheme()
            SkinCompatManager.getInstance().restoreDefaultTheme();
            DayOrNightShow.setText(context.getResources().getString(R.string.night_switch));
        }

        // The flag is flipped only after the branch above, so the branch reads the old mode.
        ZKSPUtils.getInstance().setNightMode(!ZKSPUtils.getInstance().getNightMode()).commitEditor();

        dismiss();
    }

    /**
     * 弹出Dialog，选择并保存字体大小
     */

    public void SetTextSize(){
        AlertDialog.Builder aldBulder = new AlertDialog.Builder(context);
        aldBulder.setTitle(context.getResources().getString(R.string.question_set_textsize));
        aldBulder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking index 1 stores the label items[1] and the scale 1.3 under the two keys.
                ZKSPUtils.SetStoredData("TSize", items[which]);
                ZKSPUtils.SetStoredData("TStype",Sizes[which]);
                ShowSize.setText(ZKSPUtils.GetStoredData("TSize"));
                context.getResources();
                popupWindow.update();

                // Closes the settings pop-up; the dialog closes itself after an item is chosen.
                popupWindow.dismiss();

            }
        });
        aldBulder.show();
    }


    /**
     * 按保存的缩放比例设置字体
     */
    public void updateView() {
        resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // A stored value of 1.15 makes sp-sized text 15% larger in views laid out afterwards;
        // within this class this runs only from InitView, so a new choice shows the next time the
        // pop-up is built.
        config.fontScale = ZKSPUtils.GetStoredDataFloat("TStype");

        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @Override
    public void onClick(View view) {
        // The switch row and the size row are handled here; the switch itself reports through
        // onCheckedChanged.
        switch (view.getId()){
            case R.id.day_night_switchlay:
                onSwitchTheme();
                break;
            case R.id.cur_text_sizelay:
                SetTextSize();
                break;
        }
    }
}
