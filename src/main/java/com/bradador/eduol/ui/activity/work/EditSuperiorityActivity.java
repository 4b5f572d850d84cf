/*
 * Edits the personal-strength text of a resume and saves it through IntentionPresenter. The
 * existing text and the resume id come from intent extras, and the text prefills the input only
 * when it is non-empty. Saving checks that the input is not empty, then sends it with the resume
 * id. On success a REFRESH_RESUME event is posted and the screen closes; on failure a toast shows
 * the returned info. The other ResumeEditView callbacks, delete results included, are passed to
 * ResumeViewHelper.
 */
package com.bradador.eduol.ui.activity.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.mvp.presenter.IntentionPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeViewHelper;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeEditView;
import com.bradador.eduol.util.EventBusUtils;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 修改个人优势
public class EditSuperiorityActivity extends BaseEmploymentActivity<IntentionPresenter> implements ResumeEditView {


    @BindView(R.id.edit_superiority_back)
    TextView mTopBackTv;
    @BindView(R.id.edit_superiority_tips)
    TextView mTopTipsTv;
    @BindView(R.id.edit_superiority_example_hint)
    TextView mExampleHintTv;
    @BindView(R.id.edit_superiority_example_text)
    TextView mExampleTextTv;
    @BindView(R.id.edit_superiority_input)
    EditText mInputEdit;
    @BindView(R.id.edit_superiority_save)
    TextView mSaveTv;

    /**
     * Text passed in as "superiority"; it is used only to prefill the input.
     */
    private String superiorityText;
    /**
     * Resume id from "resumeID", 0 when the extra is absent; it is sent as "id" on save.
     */
    private int resumeId;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_superiority_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        superiorityText = getIntent().getStringExtra("superiority");
        resumeId = getIntent().getIntExtra("resumeID",0);
        if (!TextUtils.isEmpty(superiorityText))
            mInputEdit.setText(superiorityText);
        // Listeners are attached after the prefill here, and since no watcher reads the text, this
        // order changes nothing.
        initListeners();
    }

    private void initListeners() {
        mTopBackTv.setOnClickListener(view -> finish());
        // Tapping the tips text hides it, and nothing in this screen shows it again.
        mTopTipsTv.setOnClickListener(view -> mTopTipsTv.setVisibility(View.GONE));
        mSaveTv.setOnClickListener(view -> {
            submitSuperiority();
        });
    }

    /**
     * An empty input shows a toast and moves focus to the field; otherwise the text is sent with
     * type code 1 and source 9 for the current user. The user id is written to the debug log on
     * every attempt.
     */
    private void submitSuperiority() {
        Log.d("TAG", "updateData: " + LocalDataUtils.getInstance().getUserId());
        if (StringUtils.isEmpty(mInputEdit.getText().toString())) {
            ToastUtils.showShort("请填写您的个人优势");
            mInputEdit.requestFocus();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("personalStrength", mInputEdit.getText().toString());
            params.put("id",resumeId);
            params.put("source",9);
            mPresenter.updateResumeInfo(1, LocalDataUtils.getInstance().getUserId(), params);
        }
    }

    @Override
    protected IntentionPresenter createPresenter() {
        return new IntentionPresenter(this);
    }


    /**
     * All listing, image, certificate, position, intention and delete callbacks go to
     * ResumeViewHelper; only the save results are handled here.
     */
    @Override
    public void onLoadFailed(String e, int type) {
        ResumeViewHelper.onLoadFailed(this, e,type);
    }

    @Override
    public void onImageUploaded(ImageUploadBean bean) {
        ResumeViewHelper.onImageUploaded(this, bean);

    }

    @Override
    public void onResumeLoaded(ResumeInfoBean bean) {
        ResumeViewHelper.onResumeLoaded(this, bean);

    }

    @Override
    public void onUpdateFailed(String e, int type) {
        ResumeViewHelper.onUpdateFailed(this, e,type);
    }

    @Override
    public void onDeleteError(String e, int type) {
        ResumeViewHelper.onDeleteError(this, e,type);
    }

    @Override
    public void onDeleteSuccess(String info) {
        ResumeViewHelper.onDeleteSuccess(this, info);
    }

    @Override
    public void onCertificatesLoaded(List<ResumeCertificateInfo> resumeCertificateInfos) {
        ResumeViewHelper.onCertificatesLoaded(this, resumeCertificateInfos);
    }

    @Override
    public void onCertificateError(String e, int type) {
        ResumeViewHelper.onCertificateError(this, e,type);
    }

    @Override
    public void onPositionsLoaded(List<PositionListBean> positionListBeans) {
        ResumeViewHelper.onPositionsLoaded(this, positionListBeans);
    }

    @Override
    public void onIntentionError(String e, int type) {
        ResumeViewHelper.onIntentionError(this, e,type);
    }

    @Override
    public void onIntentionsLoaded(List<ResumeIntentionInfo> resumeInfos) {
        ResumeViewHelper.onIntentionsLoaded(this, resumeInfos);
    }

    @Override
    public void onExperienceError(String e, int type) {
        ResumeViewHelper.onExperienceError(this, e,type);
    }

    /**
     * Shows the toast through the base showToast, posts a REFRESH_RESUME MessageEvent and closes
     * the screen.
     */
    @Override
    public void onSaveSuccess(String info) {
        showToast("保存成功");
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }

    /**
     * On failure the screen stays open with the text kept, and the toast adds the returned info
     * after the prefix.
     */
    @Override
    public void onSaveError(String info, int type) {
        showToast("保存失败:"+info);
    }
}
