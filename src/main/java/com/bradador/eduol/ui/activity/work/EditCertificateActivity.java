/*
 * Lets the user pick certificates for a resume, adding at most five at a time from the full list,
 * and saves them. initView reads the resume id and the existing qualifications from the intent,
 * sets up the checked-tag row and requests the full certificate list. showCertificates marks the
 * certificates already on the resume and builds the full tag list, colored by membership in
 * checkedCertificates. Tapping a full-list tag adds it, tapping a checked tag removes it, and both
 * refresh the two layouts. Saving sends the checked list as URL-encoded JSON through the
 * presenter, and on success it posts a refresh event and closes.
 */
package com.bradador.eduol.ui.activity.work;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.CertificateUpdateInfo;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeQualificationInfo;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.mvp.presenter.IntentionPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeEditView;
import com.bradador.eduol.util.EventBusUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.json.JsonUtils;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑证书界面
 */
public class EditCertificateActivity extends BaseEmploymentActivity<IntentionPresenter> implements ResumeEditView {

    @BindView(R.id.edit_certificate_back)
    TextView mBackTv;

    @BindView(R.id.edit_certificate_uncheckedTag)
    TagFlowLayout uncheckTagLayout;

    @BindView(R.id.edit_certificate_checkedTag)
    TagFlowLayout checkedTagLayout;

    @BindView(R.id.edit_certificate_save)
    RTextView mSaveTv;

    /**
     * 0 when the intent has no "resumeID" extra.
     */
    private int resumeId;
    /**
     * Null until showCertificates runs, since it is set only from the presenter's result.
     */
    private List<ResumeCertificateInfo> allCertificates;
    /**
     * Shared by the checked-tag adapter and the coloring in the full list; adding stops once it
     * holds five items.
     */
    private List<ResumeCertificateInfo> checkedCertificates = new ArrayList<>();
    private List<ResumeQualificationInfo> qualifications = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.edit_certificate_activity;
    }

    @Override
    protected IntentionPresenter createPresenter() {
        return new IntentionPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        resumeId = getIntent().getIntExtra("resumeID", 0);
        // showCertificates iterates this list, so the intent must carry the extra.
        qualifications = (List<ResumeQualificationInfo>) getIntent().getSerializableExtra("resumeCertificate");

        mBackTv.setOnClickListener(v -> {
            // 返回
            finish();
        });

        mSaveTv.setOnClickListener(v -> {
            // 保存
            List<CertificateUpdateInfo> sendData = new ArrayList<>();
            // Each checked certificate becomes an id and name record for the request.
            for (ResumeCertificateInfo certificate : checkedCertificates) {
                CertificateUpdateInfo info = new CertificateUpdateInfo();
                info.setCredentialsId(certificate.getId());
                info.setCredentialsName(certificate.getName());
                sendData.add(info);
            }

            // If serialization or encoding throws, the request still goes out with this empty
            // string.
            String encode = "";
            try {
                // The list becomes a JSON array, then is percent-encoded as UTF-8 so it can travel
                // as a single parameter.
                encode = URLEncoder.encode(JsonUtils.serialize(sendData),"UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Map<String, Object> params = new HashMap<>();
            params.put("resumeId", resumeId);
            params.put("credentialsData", encode);
            params.put("source", 9);

            // The outcome comes back through onSaveSuccess or onSaveFailed.
            mPresenter.updateResumeInfo(6, LocalDataUtils.getInstance().getUserId(), params);
        });

        checkedTagLayout.setAdapter(new TagAdapter<ResumeCertificateInfo>(checkedCertificates) {
            @Override
            public View getView(FlowLayout parent, int position, ResumeCertificateInfo s) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View view = inflater.inflate(R.layout.resume_checked_tag, null);
                RTextView checkedTagTv = view.findViewById(R.id.resume_checked_tag);
                checkedTagTv.setText(s.getName());
                return checkedTagTv;
            }
        });
        // position matches checkedCertificates because that list backs this adapter; both layouts
        // refresh so the removed tag loses its blue color in the full list.
        checkedTagLayout.setOnTagClickListener((view, position, parent) -> {
            // 点击已选中的标签后的删除
            checkedCertificates.remove(position);
            checkedTagLayout.onChanged();
            uncheckTagLayout.onChanged();
            return false;
        });

        mPresenter.getCertificateList();
    }

    @Override
    public void onNoOp(String data, int type) {

    }

    @Override
    public void showCertificates(List<ResumeCertificateInfo> result) {
        // The result is kept as given, not copied, and it backs the full-list adapter.
        allCertificates = result;

        // Each qualification checks the first certificate with the same id; two qualifications
        // with one id add that certificate twice.
        for (ResumeQualificationInfo qualification : qualifications) {
            for (ResumeCertificateInfo certificate : allCertificates) {
                if (qualification.getCredentialsId() == certificate.getId()) {
                    certificate.setChecked(true);
                    checkedCertificates.add(certificate);
                    break;
                }
            }
        }

        // The checked row is redrawn now that the existing certificates are in
        // checkedCertificates.
        checkedTagLayout.onChanged();

        // The full-list adapter is set only here, because its data arrives here; contains compares
        // with equals.
        uncheckTagLayout.setAdapter(new TagAdapter<ResumeCertificateInfo>(allCertificates) {
            // Context.getColor(int) needs API 23.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public View getView(FlowLayout parent, int position, ResumeCertificateInfo s) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View view = inflater.inflate(R.layout.resume_unchecked_tag, null);
                RTextView tagTv = view.findViewById(R.id.resume_unchecked_tag);
                tagTv.setText(s.getName());

                if (checkedCertificates.contains(s)) {
                    tagTv.setTextColor(mContext.getColor(R.color.app_main_blue));
                    tagTv.setBackgroundColorNormal(mContext.getColor(R.color.normal_main_bg_blue));
                } else {
                    tagTv.setTextColor(mContext.getColor(R.color.color_666666));
                    tagTv.setBackgroundColorNormal(mContext.getColor(R.color.normal_main_bg_gray));
                }

                return tagTv;
            }
        });
        uncheckTagLayout.setOnTagClickListener((view, position, parent) -> {
            // With five checked, a tap only shows the toast and nothing changes.
            int size = checkedCertificates.size();
            if (size >= 5) {
                showToast("最多可以选择5项");
            } else {
                allCertificates.get(position).setChecked(true);
                ResumeCertificateInfo clickedCertificate = allCertificates.get(position);
                // Removing before adding keeps entries unique and moves a re-tapped item to the
                // end: with [A, B], tapping A gives [B, A].
                checkedCertificates.remove(clickedCertificate);
                checkedCertificates.add(clickedCertificate);
                checkedTagLayout.onChanged();
                uncheckTagLayout.onChanged();
            }

            return false;
        });
    }

    @Override
    public void onSaveSuccess(String message) {
        showToast("保存成功");
        // Other screens listening for "REFRESH_RESUME" reload the resume before this one closes.
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }

    @Override
    public void onSaveFailed(String errorMessage, int code) {
        showToast("保存失败:" + errorMessage);
    }


}
