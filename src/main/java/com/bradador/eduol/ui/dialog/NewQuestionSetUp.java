/*
 * Popup of reading settings for a question screen: three font-size choices, a day/night skin
 * switch and a feedback entry. The constructor inflates question_setup_pop, applies the stored
 * font scale to the activity's resources, wires the views and wraps them in an inner PopupWindow
 * that the show, update and dismiss calls act on. Tapping a size highlights that label, reports
 * the size to SetUpListener and stores it under "TextSize". The switch swaps skins through
 * SkinCompatManager and flips the stored night flag. The feedback row hands off to the listener
 * and closes the popup.
 */
package com.bradador.eduol.ui.dialog;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.dalsarex.eduol.view.skins.ZKSPUtils;

import skin.support.SkinCompatManager;

/**
 * Description: 设置字体
 */
public class NewQuestionSetUp extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView cur_text_size_15, cur_text_size_18, cur_text_size_20;
    private RelativeLayout day_night_suggest_rl;
    private Switch day_night_switch_btn;
    /**
     * Holds the inflated layout; dismiss, SetTextSize and the show logic all act on this window.
     */
    private PopupWindow popupWindow;
    private View view;
    /**
     * Set by updateView and read by SetTextSize, so updateView must run before any size label is
     * highlighted.
     */
    private Resources resources;
    private SetUpListener setUpListener;
    private AppCompatActivity context;

    public NewQuestionSetUp(AppCompatActivity context, SetUpListener setUpListener) {
        super();
        this.context = context;
        this.setUpListener = setUpListener;
        view = LayoutInflater.from(context).inflate(R.layout.question_setup_pop, null);
        InitView();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
    }

    private void InitView() {
        // Runs first so the resources field is filled before anything reads it.
        updateView();
        day_night_suggest_rl = (RelativeLayout) view.findViewById(R.id.day_night_suggest_rl);
        day_night_suggest_rl.setOnClickListener(this);
        cur_text_size_15 = (TextView) view.findViewById(R.id.cur_text_size_15);
        cur_text_size_18 = (TextView) view.findViewById(R.id.cur_text_size_18);
        cur_text_size_20 = (TextView) view.findViewById(R.id.cur_text_size_20);
        cur_text_size_15.setOnClickListener(this);
        cur_text_size_18.setOnClickListener(this);
        cur_text_size_20.setOnClickListener(this);
        day_night_switch_btn = (Switch) view.findViewById(R.id.day_night_switch_btn);
        day_night_switch_btn.setOnClickListener(this);
        // The switch starts in the stored night-mode state; setChecked here triggers no theme
        // change, because this class registers only a click listener on the switch.
        if (ZKSPUtils.getInstance().getNightMode()) {
            day_night_switch_btn.setChecked(true);
        } else {
            day_night_switch_btn.setChecked(false);
        }
    }

    /**
     * Closes only the inner popup, and only while it is showing, so repeated calls do nothing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // Anchors below parent and shifts up by 30 pixels, so the popup slightly overlaps the
        // anchor.
        popupWindow.showAsDropDown(parent, 0, -30);
        popupWindow.update();
        super.showAsDropDown(parent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each size option passes its index to SetTextSize for highlighting (15 to 0, 18 to 1,
            // 20 to 2), then reports and stores the point size itself.
            case R.id.cur_text_size_15:
                SetTextSize(0);
                setUpListener.selectTextSize(15);
                ZKSPUtils.SetStoredData("TextSize", 15);
                break;
            case R.id.cur_text_size_18:
                SetTextSize(1);
                setUpListener.selectTextSize(18);
                ZKSPUtils.SetStoredData("TextSize", 18);
                break;
            case R.id.cur_text_size_20:
                SetTextSize(2);
                setUpListener.selectTextSize(20);
                ZKSPUtils.SetStoredData("TextSize", 20);
                break;
            // The switch is handled as a click, so the skin changes on tap and the popup then
            // closes.
            case R.id.day_night_switch_btn:
                onSwitchTheme();
                break;
            case R.id.day_night_suggest_rl://吐个槽
                setUpListener.clickSuggest();
                dismiss();
                break;
            default:
                break;
        }
    }

    public void onSwitchTheme() {
        if (!ZKSPUtils.getInstance().getNightMode()) {   //要切换成夜间模式
            // The current skin name is saved before night.skin is loaded, because after loading
            // the manager would report the night skin as current and the day skin could not be
            // restored.
            ZKSPUtils.getInstance().setCurSkin(SkinCompatManager.getInstance().getCurSkinName()).commitEditor();
            SkinCompatManager.getInstance().loadSkin("night.skin");
            setUpListener.setMode(true);
        } else {
            // Restores the skin saved when night mode was entered.
            SkinCompatManager.getInstance().loadSkin(ZKSPUtils.getInstance().getCurSkin());
            setUpListener.setMode(false);
        }
        // Reads the flag again after the skin change; it still holds the old value, so true
        // becomes false and false becomes true.
        ZKSPUtils.getInstance().setNightMode(!ZKSPUtils.getInstance().getNightMode()).commitEditor();  //更改存储状态
        dismiss();
    }

    /**
     * textsize is an index, not a point size: the chosen label gets edu_fbu_text and the other two
     * get edu_fbu_message; any other value changes no colors but still refreshes the popup.
     */
    public void SetTextSize(int textsize) {
        switch (textsize) {
            case 0:
                cur_text_size_15.setTextColor(resources.getColor(R.color.edu_fbu_text));
                cur_text_size_18.setTextColor(resources.getColor(R.color.edu_fbu_message));
                cur_text_size_20.setTextColor(resources.getColor(R.color.edu_fbu_message));
                break;
            case 1:
                cur_text_size_15.setTextColor(resources.getColor(R.color.edu_fbu_message));
                cur_text_size_18.setTextColor(resources.getColor(R.color.edu_fbu_text));
                cur_text_size_20.setTextColor(resources.getColor(R.color.edu_fbu_message));
                break;
            case 2:
                cur_text_size_15.setTextColor(resources.getColor(R.color.edu_fbu_message));
                cur_text_size_18.setTextColor(resources.getColor(R.color.edu_fbu_message));
                cur_text_size_20.setTextColor(resources.getColor(R.color.edu_fbu_text));
                break;
            default:
                break;
        }
        Resources resources = context.getResources();
        popupWindow.update();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onSwitchTheme();
    }


    /**
     * Sets the font scale from the float stored under "TStype" and writes the changed
     * Configuration back into the activity's Resources.
     */
    public void updateView() {
        resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = ZKSPUtils.GetStoredDataFloat("TStype");
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Callbacks to the host screen; selectTextSize receives the point size (15, 18 or 20), not the
     * index.
     */
    public interface SetUpListener {
        void selectTextSize(int fontSize);//设置字体大小

        void clickSuggest();  //意见反馈

        void setMode(boolean isNight);  //设置是否切换到夜间模式
    }
}
