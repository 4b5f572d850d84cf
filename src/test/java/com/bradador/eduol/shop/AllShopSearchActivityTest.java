package com.bradador.eduol.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.shop.AllShopSearchActivity;
import com.bradador.eduol.ui.activity.shop.ShopBooksDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J39: the course's books, searching and filtering them, a book's detail and comments, liking one. */
@RunWith(RobolectricTestRunner.class)
public class AllShopSearchActivityTest extends ShopUser {

    private static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void browsesOpensABookAndLikesAComment() throws Exception {
        AllShopSearchActivity shop = Robolectric.buildActivity(AllShopSearchActivity.class).setup().get();
        RecyclerView books = shop.findViewById(R.id.shop_result_rv);
        waitFor(() -> count(books) == 5 && ((LinearLayout) shop.findViewById(R.id.shop_filter_content)).getChildCount() == 4);

        row(books, 0).performClick();
        Intent open = shadowOf(shop).getNextStartedActivity();
        assertEquals(301, open.getIntExtra("BookID", 0));
        ShopBooksDetailActivity detail = Robolectric.buildActivity(ShopBooksDetailActivity.class, open).setup().get();
        RecyclerView comments = detail.findViewById(R.id.shop_comment_list_rv);
        waitFor(() -> count(comments) == 3);
        assertEquals("初级会计实务（教材）", ((TextView) detail.findViewById(R.id.shop_detail_name)).getText().toString());
        assertEquals("有3人评价", ((TextView) detail.findViewById(R.id.shop_comment_count)).getText().toString());
        assertEquals("评分4.7分", ((TextView) detail.findViewById(R.id.shop_comment_score)).getText().toString());

        row(comments, 0).findViewById(R.id.like).performClick();
        waitFor(() -> "1".equals(((TextView) row(comments, 0).findViewById(R.id.ccommt_zannum)).getText().toString()));
        assertEquals(1, server.store.where("shopCommentLikes", "userId", "7001").size());
        row(comments, 0).findViewById(R.id.like).performClick();
        waitFor(() -> server.store.where("shopCommentLikes", "userId", "7001").isEmpty());
    }

    @Test
    public void stageAndKeywordNarrowTheListAndNoMatchShowsEmpty() throws Exception {
        AllShopSearchActivity shop = Robolectric.buildActivity(AllShopSearchActivity.class).setup().get();
        RecyclerView books = shop.findViewById(R.id.shop_result_rv);
        waitFor(() -> count(books) == 5 && shop.findViewById(R.id.shop_filter_layout).getVisibility() == View.VISIBLE);

        shop.findViewById(R.id.shop_filter_button).performClick();
        View stage = shop.getWindow().getDecorView().findViewById(102);
        assertEquals("中级", ((TextView) stage).getText().toString());
        stage.performClick();
        waitFor(() -> count(books) == 2);

        ((EditText) shop.findViewById(R.id.et_search)).setText("习题集");
        shop.findViewById(R.id.tv_search).performClick();
        waitFor(() -> count(books) == 1);

        ((EditText) shop.findViewById(R.id.et_search)).setText("没有这本书");
        shop.findViewById(R.id.tv_search).performClick();
        TextView empty = shop.findViewById(R.id.custom_loading_empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无书籍", empty.getText().toString());
    }

    @Test
    public void failedRequestShowsTheRetryView() throws Exception {
        server.stop();
        AllShopSearchActivity shop = Robolectric.buildActivity(AllShopSearchActivity.class).setup().get();
        waitFor(() -> shop.findViewById(R.id.custom_loading_error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shop.findViewById(R.id.shop_filter_layout).getVisibility());
    }
}
