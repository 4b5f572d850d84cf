/*
 * Shows a question's reading material as rich text. The material is read from the QuestionLib
 * passed in the intent under "QuestionLib". Tapping an image opens it in a popup, and the close
 * button finishes the activity. No presenter is used.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.ui.dialog.ImageViewerPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.widget.rictextview.XRichText;

import java.util.ArrayList;
import java.util.List;

public class QuestionZuotiDataViewAct extends BaseActivity {
    @BindView(R.id.data_close)
    TextView data_close;
    @BindView(R.id.data_txt)
    XRichText data_txt;
    private QuestionLib questionLib;
    private Context context;

    @OnClick({R.id.data_close})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.data_close:
                finish();
                break;
        }

    }

    @Override
    protected BasePresenter2 getPresenter() {
        // The screen sends no requests, so it has no presenter.
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.reading_material_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        questionLib = (QuestionLib) getIntent().getSerializableExtra("QuestionLib");
        context = QuestionZuotiDataViewAct.this;
        // If there is no QuestionLib or no situation data, the rich-text view is left unset.
        if (questionLib != null && questionLib.getSituationData() != null) {
            data_txt.callback(imageClickListener).text(questionLib.getSituationData().getContent()+"");
            data_txt.setClickable(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles taps on images inside the rich text and the layout of those images.
     */
    XRichText.Callback imageClickListener = new XRichText.Callback() {
        @Override
        public void onImageClick(List<String> imagePaths, int position) {
            List<String> list = new ArrayList<>();
            // Only the tapped image is shown, so position indexes imagePaths and the popup gets a
            // one-element list anchored below data_txt.
            list.add(imagePaths.get(position));
            new ImageViewerPopup(QuestionZuotiDataViewAct.this, list).showAsDropDown(data_txt);
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            // Every image in the material is laid out with the centered style.
            holder.setStyle(XRichText.Style.CENTER);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }
    };

}
