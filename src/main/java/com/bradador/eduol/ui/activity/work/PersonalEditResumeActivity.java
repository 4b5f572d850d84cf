/*
 * Lets the user pick up to five positions for a resume from an option list loaded for
 * positionCode, then hands the choice back to the caller. The caller passes positionCode and any
 * earlier choice under "abilityList". When the options arrive, onPositionsLoaded marks the earlier
 * choices by positionId and builds the option grid. checkedPositions is shared by both tag layouts
 * and the save button: taps on either layout change it and then redraw both. Save returns it under
 * the same "abilityList" key with RESULT_OK, and back returns RESULT_CANCELED with no data.
 */
package com.bradador.eduol.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.mvp.presenter.IntentionPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeEditView;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalEditResumeActivity extends BaseEmploymentActivity<IntentionPresenter> implements ResumeEditView {
    /**
     * Defaults to 0 when the caller passes no code.
     */
    private int positionCode;
    private List<PositionListBean> allPositions = new ArrayList<>();
    /**
     * The checked-tag adapter is given this exact list instance. The code only mutates it and
     * never reassigns it, so onChanged always redraws the current selection.
     */
    private List<PositionListBean> checkedPositions = new ArrayList<>();
    /**
     * Used only in onPositionsLoaded, to find which loaded options start out checked.
     */
    private List<PositionListBean> savedPositions = new ArrayList<>();

    @BindView(R.id.edit_ability_back)
    TextView mBackTv;

    @BindView(R.id.edit_ability_uncheckedTag)
    TagFlowLayout uncheckTagLayout;

    @BindView(R.id.edit_ability_checkedTag)
    TagFlowLayout checkedTagLayout;

    @BindView(R.id.edit_ability_save)
    RTextView mSaveTv;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_ability_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Registers the checked-tag adapter before the request, so onPositionsLoaded can redraw
        // it.
        initListeners();

        positionCode = getIntent().getIntExtra("positionCode", 0);
        savedPositions = (List<PositionListBean>) getIntent().getSerializableExtra("abilityList");
        // A missing extra means nothing is preselected.
        if (savedPositions == null) {
            savedPositions = new ArrayList<>();
        }
        mPresenter.getPositionList(positionCode);
    }

    private void initListeners() {
        mBackTv.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        mSaveTv.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The cast holds because the field is always an ArrayList.
            intent.putExtra("abilityList", (Serializable) checkedPositions);
            setResult(RESULT_OK, intent);
            finish();
        });

        checkedTagLayout.setAdapter(new TagAdapter<PositionListBean>(checkedPositions) {
            @Override
            public View getView(FlowLayout parent, int position, PositionListBean o) {
                View inflate = LayoutInflater.from(PersonalEditResumeActivity.this.mContext).inflate(R.layout.resume_checked_tag, null);
                RTextView checkedTag = inflate.findViewById(R.id.resume_checked_tag);
                checkedTag.setText(o.getPositionName());
                return checkedTag;
            }
        });

        // Removes the tapped entry by index, then redraws both layouts, because the option grid
        // colours each tag by whether it is in checkedPositions.
        checkedTagLayout.setOnTagClickListener((view, position, parent) -> {
            checkedPositions.remove(position);
            checkedTagLayout.onChanged();
            uncheckTagLayout.onChanged();
            return false;
        });
    }

    @Override
    public void onError(String message, int code) {
        showToast(message);
    }

    @Override
    public void onPositionsLoaded(List<PositionListBean> positions) {
        this.allPositions = positions;
        // Each saved entry marks only the first option with the same positionId. A saved id that
        // is absent from the loaded list is dropped. Example: saved ids [3, 7] against options [1,
        // 3, 5] leaves only option 3 checked. The loaded objects themselves are added, so
        // contains() in the grid matches them.
        for (PositionListBean o : savedPositions) {
            for (PositionListBean positionListBean : allPositions) {
                if (o.getPositionId() == positionListBean.getPositionId()) {
                    positionListBean.setChecked(true);
                    checkedPositions.add(positionListBean);
                    break;
                }
            }
        }
        List<PositionListBean> unCheckedPositions = new ArrayList<>();
        for (int i = 0; i < allPositions.size(); i++) {
            if (!unCheckedPositions.contains(allPositions.get(i).getPositionName())) {
                unCheckedPositions.add(allPositions.get(i));
            }
        }
        // Redraws the checked layout now that the preselected entries have been added.
        checkedTagLayout.onChanged();
        // Every option is shown. It is coloured blue while it is in checkedPositions and gray
        // otherwise.
        uncheckTagLayout.setAdapter(new TagAdapter<PositionListBean>(allPositions) {
            @Override
            public View getView(FlowLayout parent, int position, PositionListBean o) {
                View inflate = LayoutInflater.from(PersonalEditResumeActivity.this.mContext).inflate(R.layout.resume_unchecked_tag, null);
                RTextView unCheckedTag = inflate.findViewById(R.id.resume_unchecked_tag);
                unCheckedTag.setText(o.getPositionName());
                if (checkedPositions.contains(o)) {
                    unCheckedTag.setTextColor(PersonalEditResumeActivity.this.mContext.getColor(R.color.app_main_blue));
                    unCheckedTag.setBackgroundColorNormal(PersonalEditResumeActivity.this.mContext.getColor(R.color.normal_main_bg_blue));
                } else {
                    unCheckedTag.setTextColor(PersonalEditResumeActivity.this.mContext.getColor(R.color.color_666666));
                    unCheckedTag.setBackgroundColorNormal(PersonalEditResumeActivity.this.mContext.getColor(R.color.normal_main_bg_gray));
                }
                return unCheckedTag;
            }
        });

        uncheckTagLayout.setOnTagClickListener((view, position, parent) -> {
            // Example: with 5 already checked, a sixth tap only shows the limit toast and changes
            // nothing.
            if (checkedPositions.size() >= 5) {
                showToast("最多可以选择5项");
            } else {
                allPositions.get(position).setChecked(true);
                PositionListBean item = allPositions.get(position);
                // Removing before adding moves an already-checked option to the end instead of
                // duplicating it. Example: tapping A with [A, B, C] gives [B, C, A].
                checkedPositions.remove(item);
                checkedPositions.add(item);
                checkedTagLayout.onChanged();
                uncheckTagLayout.onChanged();
            }

            return false;

        });
    }

    @Override
    protected IntentionPresenter createPresenter() {
        return new IntentionPresenter(this);
    }

    /**
     * These ResumeEditView callbacks, through the end of the class, forward to the interface
     * defaults and add no behaviour.
     */
    @Override
    public void onImageUploaded(ImageUploadBean data) {
        ResumeEditView.super.onImageUploaded(data);
    }

    @Override
    public void onResumeInfoLoaded(ResumeInfoBean data) {
        ResumeEditView.super.onResumeInfoLoaded(data);
    }

    @Override
    public void onResumeMessage(String message, int code) {
        ResumeEditView.super.onResumeMessage(message, code);
    }

    @Override
    public void onResumeText(String message) {
        ResumeEditView.super.onResumeText(message);
    }

    @Override
    public void onResumeStatusCode(String message, int code) {
        ResumeEditView.super.onResumeStatusCode(message, code);
    }

    @Override
    public void onResumeNotice(String message) {
        ResumeEditView.super.onResumeNotice(message);
    }

    @Override
    public void onCertificatesLoaded(List<ResumeCertificateInfo> data) {
        ResumeEditView.super.onCertificatesLoaded(data);
    }

    @Override
    public void onSaveResult(String message, int code) {
        ResumeEditView.super.onSaveResult(message, code);
    }

    @Override
    public void onEditFailed(String message, int code) {
        ResumeEditView.super.onEditFailed(message, code);
    }

    @Override
    public void onDeleteResult(String message, int code) {
        ResumeEditView.super.onDeleteResult(message, code);
    }

    @Override
    public void onIntentionsLoaded(List<ResumeIntentionInfo> data) {
        ResumeEditView.super.onIntentionsLoaded(data);
    }

    @Override
    public void onUpdateStatus(String message, int status) {
        ResumeEditView.super.onUpdateStatus(message, status);
    }
}
