/*
 * Offers two reading settings in a small popup: switching between day and night skins, and
 * choosing a text size. The class is a PopupWindow, but it wraps the inflated layout in an inner
 * popupWindow and routes dismiss and showAsDropDown to it. Choices are stored through
 * DisplayPrefs: the night flag and previous skin name, the size label under "TSize" and its scale
 * under "TStype". applyFontScale writes the stored scale into the activity's configuration when
 * the popup is built.
 */
package app.testbank.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.base.common.settings.display.DisplayPrefs;

import com.bradador.eduol.R;
import com.bradador.eduol.base.SkinBaseActivity;

import skin.support.SkinCompatManager;

public class SettingsPopup extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    Resources resources;
    RelativeLayout dayNightSwitchLayout, textSizeLayout;
    TextView dayNightLabel, textSizeLabel;
    SkinBaseActivity activity;
    private View contentView;

    public SettingsPopup(SkinBaseActivity context) {
        activity = context;
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.zk_eduol_zuodome_groups_setup, null);
        initViews();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));
    }

    SwitchCompat dayNightSwitch;

    private void initViews() {
        applyFontScale();

        dayNightSwitchLayout = (RelativeLayout) contentView
                .findViewById(R.id.day_night_switchlay);
        textSizeLayout = (RelativeLayout) contentView
                .findViewById(R.id.cur_text_sizelay);

        dayNightLabel = (TextView) contentView.findViewById(R.id.day_night_switch_show);

        dayNightSwitch = (SwitchCompat) contentView.findViewById(
                R.id.day_night_switch);
        textSizeLabel = (TextView) contentView.findViewById(R.id.cur_text_size);

        // The switch is cleared before its listener is attached, so this reset does not toggle
        // night mode.
        dayNightSwitch.setChecked(false);
        dayNightSwitch.setOnCheckedChangeListener(this);

        dayNightSwitchLayout.setOnClickListener(this);
        textSizeLayout.setOnClickListener(this);

        textSizeLabel.setText(DisplayPrefs.getString("TSize"));

        // The label names the mode the user can switch to, so night mode shows the day text.
        if (DisplayPrefs.getInstance().isNightMode()) {
            dayNightLabel.setText(activity.getResources().getString(R.string.day_switch));
        } else {
            dayNightLabel.setText(activity.getResources().getString(R.string.night_switch));
        }
    }

    /**
     * Paired by index with textSizeScales, so both arrays must keep the same length and order.
     * Example: picking entry 1 stores its name and the scale 1.3.
     */
    final String[] textSizeNames = new String[]{
            "特大",
            "超大",
            "较大",
            "正常",
            "较小"
    };

    final float[] textSizeScales = new float[]{
            1.45f,
            1.3f,
            1.15f,
            1.0f,
            0.85f
    };

    public void showTextSizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.question_set_textsize));
        builder.setItems(textSizeNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The new scale is only stored here. applyFontScale reads it, and in this class
                // that happens only when a SettingsPopup is built.
                DisplayPrefs.putString("TSize", textSizeNames[i]);
                DisplayPrefs.putFloat("TStype", textSizeScales[i]);
                textSizeLabel.setText(DisplayPrefs.getString("TSize"));

                popupWindow.update();
                popupWindow.dismiss();
            }
        });
        builder.show();
    }

    public void toggleNightMode() {
        // Reads the flag before it is flipped below. Entering night mode saves the current skin
        // name and loads the night skin; leaving it restores the default theme.
        if (!DisplayPrefs.getInstance().isNightMode()) {
            DisplayPrefs.getInstance().setSkinName(SkinCompatManager.getInstance().getCurSkinName()).commit();
            SkinCompatManager.getInstance().loadSkin("night.skin");
            dayNightLabel.setText(activity.getResources().getString(R.string.day_switch));
        } else {
            SkinCompatManager.getInstance().restoreDefaultTheme();
            dayNightLabel.setText(activity.getResources().getString(R.string.night_switch));
        }

        // Reads the flag again and stores its negation, so this line must stay after the branch
        // above, which relied on the old value.
        DisplayPrefs.getInstance().setNightMode(!DisplayPrefs.getInstance().isNightMode()).commit();
        dismiss();
    }

    public void applyFontScale() {
        resources = activity.getResources();//获得res资源对象 
        Configuration config = resources.getConfiguration();//获得设置对象
        // Scales text sizes resolved from these resources once updateConfiguration has run.
        config.fontScale = DisplayPrefs.getFloat("TStype");
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Makes the switch act as a momentary button. Checking it toggles night mode and then
        // resets the switch to unchecked; that second change returns here without doing anything.
        if (!isChecked) return;
        this.toggleNightMode();
        dayNightSwitch.setChecked(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.day_night_switchlay:
                this.toggleNightMode();
                break;
            case R.id.cur_text_sizelay:
                this.showTextSizeDialog();
                break;
            default:
                break;
        }
    }

    PopupWindow popupWindow;

    @Override
    public void showAsDropDown(View parent) {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // Focus and outside touches are enabled before showing, and the second update() applies
        // them to the window now shown.
        popupWindow.showAsDropDown(parent, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }
}
