/*
 * Feeds a list of strings to a RecyclerView; convert sets nothing, so each row shows its layout as
 * inflated.
 */
package com.bradador.eduol.ui.adapter.testbank;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.base.BaseRecycleAdapter;

import java.util.List;

public class TestBankChildAdpater extends BaseRecycleAdapter<String> {


    public TestBankChildAdpater(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
