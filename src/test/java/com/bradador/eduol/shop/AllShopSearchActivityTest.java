/*
 * Exercises the bookshop screen reached from the launcher's shop entry, signed in as the shop user
 * the base class sets up. The tests read the book list through its BaseQuickAdapter's data rather
 * than drawn rows, and compare book ids after each sort tab, stage filter and keyword search.
 * Every check is wrapped in waitFor because the list refills asynchronously. The detail screen is
 * checked for readable tabs, a rating summary and a like that adds and removes a row in the
 * server's store. The last test stops the server so that the error view replaces the filter bar.
 */
package com.bradador.eduol.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.shop.AllShopSearchActivity;
import com.bradador.eduol.ui.activity.shop.ShopBooksDetailActivity;
import com.bradador.eduol.ui.activity.shop.entity.ShopBookInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The course's books, sorting, searching and filtering them, a book's detail (readable tab titles) and comments, liking one. */
@RunWith(RobolectricTestRunner.class)
public class AllShopSearchActivityTest extends ShopUser {

    /**
     * Counts the adapter's data, not laid-out children, so it works before the list has been
     * measured.
     */
    private static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Collects ids in adapter order, and that order is what each sort and filter step is judged
     * by.
     */
    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object book : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((ShopBookInfo) book).getId());
        }
        return ids;
    }

    @Test
    public void browsesOpensABookAndLikesAComment() throws Exception {
        AllShopSearchActivity shop = fromTheLauncher(R.id.ll_shop);
        RecyclerView books = shop.findViewById(R.id.shop_result_rv);
        // Five books together with four filter tabs mark the first load as complete on both
        // requests.
        waitFor(() -> count(books) == 5 && ((LinearLayout) shop.findViewById(R.id.shop_filter_content)).getChildCount() == 4);

        row(books, 0).performClick();
        ShopBooksDetailActivity detail = next(shop);
        // The first row's book id, 301, reaches the detail screen as the BookID extra.
        assertEquals(301, detail.getIntent().getIntExtra("BookID", 0));
        RecyclerView comments = detail.findViewById(R.id.shop_comment_list_rv);
        waitFor(() -> count(comments) == 3);
        assertReadable(detail.findViewById(R.id.shop_detail_tabs_new), 0);
        assertEquals("初级会计实务（教材）", ((TextView) detail.findViewById(R.id.shop_detail_name)).getText().toString());
        assertEquals("有3人评价", ((TextView) detail.findViewById(R.id.shop_comment_count)).getText().toString());
        assertEquals("评分4.7分", ((TextView) detail.findViewById(R.id.shop_comment_score)).getText().toString());

        // The first tap adds a like row for user 7001 and the row's count becomes "1". A second
        // tap on the same comment removes that like from the store.
        row(comments, 0).findViewById(R.id.like).performClick();
        waitFor(() -> "1".equals(((TextView) row(comments, 0).findViewById(R.id.ccommt_zannum)).getText().toString()));
        assertEquals(1, server.store.where("shopCommentLikes", "userId", "7001").size());
        row(comments, 0).findViewById(R.id.like).performClick();
        waitFor(() -> server.store.where("shopCommentLikes", "userId", "7001").isEmpty());
    }

    @Test
    public void sortTabsAndStageReloadTheListInOrderAndKeywordNarrowsIt() throws Exception {
        AllShopSearchActivity shop = fromTheLauncher(R.id.ll_shop);
        RecyclerView books = shop.findViewById(R.id.shop_result_rv);
        LinearLayout tabs = shop.findViewById(R.id.shop_filter_content);
        waitFor(() -> ids(books).equals(Arrays.asList(301, 302, 303, 304, 305)) && tabs.getChildCount() == 4);

        // The third tab sorts by price and gives 304, 301, 302, 305, 303. The fourth tab sorts
        // newest first, which reverses the id order to 305 down to 301.
        assertEquals("价格", ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        waitFor(() -> ids(books).equals(Arrays.asList(304, 301, 302, 305, 303)));
        assertEquals("新品", ((TextView) tabs.getChildAt(3)).getText().toString());
        tabs.getChildAt(3).performClick();
        waitFor(() -> ids(books).equals(Arrays.asList(305, 304, 303, 302, 301)));

        shop.findViewById(R.id.shop_filter_button).performClick();
        // The filter popup's stage options use their stage id as the view id, so the beginner
        // stage is found as 101 from the decor view.
        View stage = shop.getWindow().getDecorView().findViewById(101);
        assertEquals("初级", ((TextView) stage).getText().toString());
        stage.performClick();
        // The stage keeps only three books. The fourth tab stays selected, so those three still
        // come newest first: 303, 302, 301.
        waitFor(() -> ids(books).equals(Arrays.asList(303, 302, 301)));
        assertTrue(tabs.getChildAt(3).isSelected());

        tabs.getChildAt(0).performClick();
        // Returning to the first tab puts the filtered books back in ascending id order.
        waitFor(() -> ids(books).equals(Arrays.asList(301, 302, 303)));

        ((EditText) shop.findViewById(R.id.et_search)).setText("真题");
        shop.findViewById(R.id.tv_search).performClick();
        // The keyword narrows the list to the one matching book, 303.
        waitFor(() -> ids(books).equals(Arrays.asList(303)));

        ((EditText) shop.findViewById(R.id.et_search)).setText("没有这本书");
        shop.findViewById(R.id.tv_search).performClick();
        TextView empty = shop.findViewById(R.id.custom_loading_empty_layout);
        // A keyword with no match shows the empty layout's text in place of rows.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无书籍", empty.getText().toString());
    }

    @Test
    public void failedRequestShowsTheRetryView() throws Exception {
        HomeMainAct main = signedIn();
        // Stopping the server before the shop opens makes its first request fail, which hides the
        // filter bar and shows the error layout.
        server.stop();
        AllShopSearchActivity shop = open(main, R.id.ll_shop);
        waitFor(() -> shop.findViewById(R.id.custom_loading_error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shop.findViewById(R.id.shop_filter_layout).getVisibility());
    }
}
