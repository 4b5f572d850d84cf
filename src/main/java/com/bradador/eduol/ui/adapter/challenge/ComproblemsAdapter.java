/*
 * Binds common questions to a recycler list. Each row shows a question title and, on tap, opens
 * AgreementWebViewAct with the title and a page address built from the question id as extras.
 */
package com.bradador.eduol.ui.adapter.challenge;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseRecycleAdapter;
import com.bradador.eduol.entity.testbank.AppQuestion;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;

import java.util.List;

public class ComproblemsAdapter extends BaseRecycleAdapter<AppQuestion> {

	public ComproblemsAdapter(int layoutResId, List<AppQuestion> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, final AppQuestion item) {
		TextView comproblens_item_context = helper.getView(R.id.comproblens_item_context);
		comproblens_item_context.setText(item.getTitle());
		comproblens_item_context.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The address is fixed except for the question id, so each question's page is
				// named after its id on that host.
				mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class)
						.putExtra("Url", "http://img.quizhost.example/app/appQuestion_" + item.getId() + ".html").putExtra("problemTitle", item.getTitle()));
			}
		});
	}

}
