/*
 * Shows the user's shop orders in four tabs (all, unpaid, awaiting review and after-sales), each a
 * fragment in one ViewPager that drives two tab strips. initData creates the fragments, attaches
 * both strips to the pager and opens the tab named by the tabIndex extra. It also registers count
 * listeners so that the unpaid and review tab titles can show a number in brackets. The titles
 * array is shared state: it is passed to the pager adapter, and the listeners rewrite its entries
 * in place before asking the sliding strip to redraw. A search box sends its trimmed text as a
 * keyword to the first three fragments. A server request for order counts sets the unpaid title at
 * start and again whenever the all-orders fragment reports a change.
 */
package com.bradador.eduol.ui.activity.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.shop.adapter.AnswersViewPagerAdapter;
import com.bradador.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.bradador.eduol.ui.activity.shop.base.net.HttpManager;
import com.bradador.eduol.ui.activity.shop.entity.UserOrderStateNumBean;
import com.bradador.eduol.widget.tablelayout.TabLayout;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

public class PersonalShopOrderActivity extends BaseActivity {

    @BindView(R.id.shop_order_back)
    TextView mBackTv;
    @BindView(R.id.shop_order_search_ed)
    EditText mSearchEdit;
    @BindView(R.id.shop_order_search_button)
    TextView mSearchBtn;
    @BindView(R.id.shop_order_viewPager)
    ViewPager mOrderViewPager;
    @BindView(R.id.shop_order_tabLayout)
    TabLayout mOrderTabLayout;
    @BindView(R.id.tl_testbank)
    SlidingTabLayout tlTestbank;

    private ShopOrderListFragment shopOrderListFragment;
    private ShopOrderUnpaidFragment shopOrderUnpaidFragment;
    private ShopOrderCommentFragment shopOrderCommentFragment;
    private ShopAfterSalesFragment shopAfterSalesFragment;

    /**
     * Tab labels in pager order. Entries 1 and 2 are replaced with counted versions; with three
     * unpaid orders, entry 1 becomes the unpaid label followed by (3).
     */
    private final String[] titles = {"全部", "待付款", "待评价", "售后" };
    /**
     * The order in which fragments are added fixes the positions that the count listeners address
     * as 1 and 2.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getResViewId() {
        return R.layout.act_shop_order;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    private void refreshData() {
        // Only the first three fragments receive the keyword. An empty box sends an empty string
        // to each of them.
        shopOrderListFragment.setKeyWord(mSearchEdit.getText().toString().trim());
        shopOrderUnpaidFragment.setKeyWord(mSearchEdit.getText().toString().trim());
        shopOrderCommentFragment.setKeyWord(mSearchEdit.getText().toString().trim());
    }

    /**
     * Refetches the unpaid count from the server whenever the all-orders list reports a change.
     */
    private void refreshStateNum(int position){
        initUnPaidTitle();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Without the extra, the screen opens on the all-orders tab at index 0.
        int tabIndex = this.getIntent().getIntExtra("tabIndex", 0);

        shopOrderListFragment = new ShopOrderListFragment();
        shopOrderUnpaidFragment = new ShopOrderUnpaidFragment();
        shopOrderCommentFragment = new ShopOrderCommentFragment();
        shopAfterSalesFragment = new ShopAfterSalesFragment();

        fragments.add(shopOrderListFragment);
        fragments.add(shopOrderUnpaidFragment);
        fragments.add(shopOrderCommentFragment);
        fragments.add(shopAfterSalesFragment);

        mOrderViewPager.setAdapter(new AnswersViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 4 keeps all four fragments created while the user switches tabs.
        mOrderViewPager.setOffscreenPageLimit(4);
        mOrderTabLayout.setonTabSelectedSize(15);
        mOrderTabLayout.setonTabUnSelectedSize(15);
        mOrderTabLayout.setNeedSwitchAnimation(true);
        mOrderTabLayout.setupWithViewPager(mOrderViewPager);
        mOrderViewPager.setCurrentItem(tabIndex);

        // The sliding strip follows the same pager, so both strips stay on the same page. It
        // builds its tabs from the adapter's page titles.
        tlTestbank.setViewPager(mOrderViewPager);
        // This is always true here, since four fragments were just added. Calling onPageSelected
        // makes the strip style the starting tab.
        if (fragments.size()>0){
            tlTestbank.setCurrentTab(tabIndex);
            tlTestbank.onPageSelected(tabIndex);
        }

        shopOrderListFragment.setStateNumListener((position)->{
            refreshStateNum(position);
        });

        shopOrderUnpaidFragment.setStateNumListener(new ShopOrderUnpaidFragment.RefreshUnpaidNum(){
            @Override
            public void refreshUnpaidNum(int num) {
                // Zero shows the bare label. For num 2, mOrderTabLayout shows the unpaid label
                // followed by (2), and titles[1] gets the same text for the sliding strip's
                // redraw.
                if(num==0){
                    mOrderTabLayout.getTabAt(1).setText("待付款");
                    titles[1] = "待付款";
                }else{
                    mOrderTabLayout.getTabAt(1).setText("待付款" + "(" + num + ")");
                    titles[1] = "待付款" + "(" + num + ")";
                }
                tlTestbank.notifyDataSetChanged();
            }
        });

        shopOrderCommentFragment.setStateNumListener(new ShopOrderCommentFragment.RefreshCommentNum() {
            @Override
            public void refreshStateNum(int num) {
                // Same pattern as the unpaid tab, applied to index 2 with the review label.
                if(num==0){
                    mOrderTabLayout.getTabAt(2).setText("待评价");
                    titles[2] = "待评价";
                }else{
                    mOrderTabLayout.getTabAt(2).setText("待评价" + "(" + num + ")");
                    titles[2] = "待评价" + "(" + num + ")";
                }
                tlTestbank.notifyDataSetChanged();
            }
        });

        mBackTv.setOnClickListener(v->finish());
        // Sets the keyboard action to send, and only that action starts a search. Returning false
        // leaves the keyboard's default handling in place.
        mSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                refreshData();
            }
            return false;
        });

        mSearchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            // Hides the soft keyboard once the search box loses focus.
            if (!hasFocus) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        mSearchBtn.setOnClickListener(v-> refreshData());

        initUnPaidTitle();
    }

    public void initUnPaidTitle(){
        // On failure only titles[1] is reset and the sliding strip redrawn; mOrderTabLayout keeps
        // whatever text it had.
        HttpManager.getIns().getEduolServer().getUserOrderStateNum("490",new BaseResponseCallback<UserOrderStateNumBean>(){

            @Override
            public void onFailure(String msg, int code) {
                titles[1] = "待付款";
                tlTestbank.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(UserOrderStateNumBean data) {
                // Skips the update once tlTestbank is null, as it is after the view binding has
                // been cleared.
                if(tlTestbank!=null){
                    if(data.getUnPaid()==0){
                        mOrderTabLayout.getTabAt(1).setText("待付款");
                        titles[1] = "待付款";
                    }else{
                        mOrderTabLayout.getTabAt(1).setText("待付款" + "(" + data.getUnPaid() + ")");
                        titles[1] = "待付款" + "(" + data.getUnPaid() + ")";
                    }

                    tlTestbank.notifyDataSetChanged();
                }
            }
        });
    }

}
