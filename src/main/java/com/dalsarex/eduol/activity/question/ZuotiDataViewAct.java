/*
 * Shows the situation material of one question as rich text, opens a tapped image in an
 * ImageViewerPopup, and closes on the close button. initData reads the QuestionLib extra and
 * passes its situation content to the XRichText view, whose callback centres images and handles
 * image taps.
 */
package com.dalsarex.eduol.activity.question;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.ui.dialog.ImageViewerPopup;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.widget.rictextview.XRichText;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ZuotiDataViewAct extends BaseActivity {

    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions = new DisplayImageOptionsUtil().options();
    @BindView(R.id.data_txt) XRichText data_txt;
    @BindView(R.id.data_close) TextView data_close;
    private Context context;

    private QuestionLib question;
    /**
     * The annotation binds only the close button, and that case ends the activity.
     */
    @OnClick(R.id.data_close) void Clicked(View v) {
        switch (v.getId()){
            case R.id.data_close:
                finish();
                break;
        }
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.reading_material_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState){
        // If the extra or its situation data is missing, no text is set at all.
        question = (QuestionLib) getIntent().getSerializableExtra("QuestionLib");
        context = this;
        if (question != null && question.getSituationData() != null)
        {
            data_txt.callback(richTextListener).text(question.getSituationData().getContent()+"");
            data_txt.setClickable(true);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * 富文本监听
     */
  XRichText.Callback richTextListener = new XRichText.Callback() {

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            // Every embedded image is centred.
            holder.setStyle(XRichText.Style.CENTER);
        }

        @Override
        public boolean onLinkClick(String src)
        {
            return false;
        }

        @Override
        public void onImageClick(List<String> imageUrls, int position)
        {
            // Only the tapped image is passed, as a one-item list, so the viewer shows that image
            // alone, anchored below the text.
            List<String> imageUrlList = new ArrayList<>();
            imageUrlList.add(imageUrls.get(position));
            ImageViewerPopup imageViewerPopup = new ImageViewerPopup(ZuotiDataViewAct.this, imageUrlList);
            imageViewerPopup.showAsDropDown(data_txt);
        }
    };
}
