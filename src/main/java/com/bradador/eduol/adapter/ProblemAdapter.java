/*
 * Binds AppQuestion items to rows through BaseListAdapter's convert callback. It sets each row's
 * title and opens AgreementWebViewAct when that title is tapped. The tap passes a page address
 * built from the question id under Url and the title under problemTitle.
 */
package com.bradador.eduol.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.testbank.AppQuestion;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;

import java.util.List;

public class ProblemAdapter extends BaseListAdapter<AppQuestion> {

    public ProblemAdapter(int layoutResId, @Nullable List<AppQuestion> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final AppQuestion question) {
        TextView title = (TextView) helper.getView(R.id.comproblens_item_context);
        title.setText(question.getTitle());
        // The listener sits on the title TextView rather than the whole row, so only taps on the
        // text open the page; question is final so the anonymous listener can capture it.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class)
                        .putExtra("Url", "http://img.edu-site.example/app/appQuestion_" + question.getId() + ".html")
                        .putExtra("problemTitle", question.getTitle()));
            }
        });
    }
}
