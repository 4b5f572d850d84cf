/*
 * Popup for reading settings: three text sizes, a day/night switch and a suggestion entry. The
 * constructor applies the stored font scale to the activity's resources and binds the views. It
 * sets the switch from the saved night flag and wraps the layout in an inner PopupWindow used for
 * showing and dismissing. A size tap recolors the options, tells the OnSetUpListener and stores
 * the size under TextSize. The switch swaps skins through SkinCompatManager, flips the stored
 * night flag and closes the popup.
 */
package com.bradador.eduol.ui.dialog;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradador.eduol.R;

import app.base.common.settings.display.DisplayPrefs;
import skin.support.SkinCompatManager;

public class TextSetupPopupWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private Resources resources;
    private RelativeLayout dayNightSuggestLayout;
    private TextView textSize15View;
    private TextView textSize18View;
    private TextView textSize20View;
    private Switch dayNightSwitch;

    private AppCompatActivity activity;
    private OnSetUpListener setUpListener;
    private View contentView;
    /**
     * The window actually shown. dismiss() and showAsDropDown act on it.
     */
    private PopupWindow popupWindow;

    public TextSetupPopupWindow(AppCompatActivity activity, OnSetUpListener setUpListener) {
        this.activity = activity;
        this.setUpListener = setUpListener;
        contentView = LayoutInflater.from(activity).inflate(R.layout.question_setup_pop, null);
        initViews();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));

    }

    private void initViews() {
        // This must run first because it assigns resources, which updateTextColors reads.
        applyFontScale();// 设置字体大小
        dayNightSuggestLayout = (RelativeLayout) contentView.findViewById(R.id.day_night_suggest_rl);
        dayNightSuggestLayout.setOnClickListener(this);
        textSize15View = (TextView) contentView.findViewById(R.id.cur_text_size_15);
        textSize18View = (TextView) contentView.findViewById(R.id.cur_text_size_18);
        textSize20View = (TextView) contentView.findViewById(R.id.cur_text_size_20);
        textSize15View.setOnClickListener(this);
        textSize18View.setOnClickListener(this);
        textSize20View.setOnClickListener(this);
        dayNightSwitch = (Switch) contentView.findViewById(R.id.day_night_switch_btn);
        dayNightSwitch.setOnClickListener(this);
        // Sets the saved mode without toggling, since the switch has only a click listener and
        // setChecked does not fire it.
        if (DisplayPrefs.getInstance().isNightMode()) {
            dayNightSwitch.setChecked(true);
        } else {
            dayNightSwitch.setChecked(false);
        }
    }

    /**
     * 高亮当前选中的字体大小
     */
    public void updateTextColors(int position) {
        // Positions 0, 1 and 2 match sizes 15, 18 and 20. The chosen one gets edu_fbu_text and the
        // others edu_fbu_message; any other position leaves the colors unchanged.
        switch (position) {
            case 0:
                textSize15View.setTextColor(resources.getColor(R.color.edu_fbu_text));
                textSize18View.setTextColor(resources.getColor(R.color.edu_fbu_message));
                textSize20View.setTextColor(resources.getColor(R.color.edu_fbu_message));

                break;
            case 1:
                textSize15View.setTextColor(resources.getColor(R.color.edu_fbu_message));
                textSize18View.setTextColor(resources.getColor(R.color.edu_fbu_text));
                textSize20View.setTextColor(resources.getColor(R.color.edu_fbu_message));

                break;
            case 2:
                textSize15View.setTextColor(resources.getColor(R.color.edu_fbu_message));
                textSize18View.setTextColor(resources.getColor(R.color.edu_fbu_message));
                textSize20View.setTextColor(resources.getColor(R.color.edu_fbu_text));
                break;
        }
        activity.getResources();
        popupWindow.update();
    }

    public void toggleDayNight() {
        // Switching to night saves the current skin name first, so the day branch can reload it
        // later.
        if (!DisplayPrefs.getInstance().isNightMode()) {// 切换到夜间，先记下当前皮肤
            DisplayPrefs.getInstance().setDaySkinName(SkinCompatManager.getInstance().getCurSkinName()).commit();
            SkinCompatManager.getInstance().loadSkin("night.skin");

            setUpListener.onDayNightChanged(true);// 夜间模式
        } else {
            // Switching back to day reloads the skin name saved on the last switch to night.
            SkinCompatManager.getInstance().loadSkin(DisplayPrefs.getInstance().getDaySkinName());
            setUpListener.onDayNightChanged(false);// 日间模式
        }
        // 保存模式切换
        DisplayPrefs.getInstance().setNightMode(!DisplayPrefs.getInstance().isNightMode()).commit();
        // The stored flag is flipped only after the skin change, so both branches above read the
        // old mode.
        dismiss();
    }

    public void applyFontScale() {
        resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // fontScale comes from the TStype preference; for example, 1.2 makes sp text 20% larger.
        // updateConfiguration applies it to the activity's resources.
        configuration.fontScale = DisplayPrefs.getFloat("TStype");
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void dismiss() {
        // Closes the inner window and does nothing when it is not showing.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    public interface OnSetUpListener {
        void onTextSizeChanged(int textSize);

        void onDayNightChanged(boolean isNight);

        void onSuggestClicked();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is not read; the new mode comes from the stored flag.
        toggleDayNight();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cur_text_size_15:
                updateTextColors(0);
                setUpListener.onTextSizeChanged(15);
                DisplayPrefs.putInt("TextSize", 15);
                break;
            case R.id.cur_text_size_18:
                updateTextColors(1);
                setUpListener.onTextSizeChanged(18);
                DisplayPrefs.putInt("TextSize", 18);
                break;
            case R.id.cur_text_size_20:
                updateTextColors(2);
                setUpListener.onTextSizeChanged(20);
                DisplayPrefs.putInt("TextSize", 20);
                break;
            case R.id.day_night_switch_btn:
                toggleDayNight();
                break;
            case R.id.day_night_suggest_rl:
                // The suggestion is handed to the listener, then the popup closes.
                setUpListener.onSuggestClicked();// 吐槽字体函数
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAsDropDown(View view) {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // The popup is placed 30 pixels above the anchor's bottom edge. Focus and outside touch
        // are set first, so a tap outside closes it.
        popupWindow.showAsDropDown(view, 0, -30);
        popupWindow.update();
        // The inherited window is also shown at the anchor.
        super.showAsDropDown(view);
    }

}
