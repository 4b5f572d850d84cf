/*
 * Tests the course package screen against the stub server. It covers the catalogue popup and its
 * list, the comment list, the like button while signed out, and the rating screen that the buy
 * button opens for a bought package. Each step waits with Learner.until for what the screen should
 * show. Learner.server.store shows what the server saved.
 */
package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradador.eduol.ui.activity.home.CourseEvaluateAct;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The packages of the chosen level, a package's detail, catalogue, comments and rating. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {

    @After
    public void close() {
        Learner.close();
    }

    /** The level's packages, then a package's detail up to the package bought and not rated yet. */
    private static HomeCourseDetailsAct details() throws Exception {
        // Opens the first package of the level's list and requires the title 初级会计全程班.
        HomeCourseDetailsAct details = Learner.details(Learner.open(true), 0);
        assertEquals("初级会计全程班", Learner.text(details.getWindow().getDecorView(), R.id.tv_course_details_title));
        // Waits until the buy button reads 立即评价; in that state, tapping the button opens the
        // rating screen.
        Learner.until(() -> "立即评价".equals(Learner.text(details.getWindow().getDecorView(), R.id.coursedails_buy)));
        return details;
    }

    @Test
    public void catalogueCommentsAndRatingOfABoughtPackage() throws Exception {
        HomeCourseDetailsAct details = details();
        View screen = details.getWindow().getDecorView();
        Learner.tap(details.findViewById(R.id.rl_course_details_catalog));
        // The popup is ready once its confirm button exists and its subject list has children.
        // Confirming then fills the catalogue, which must have two groups.
        Learner.until(() -> screen.findViewById(R.id.rtv_ppw_course_details_catalog_confirm) != null
                && ((android.view.ViewGroup) screen.findViewById(R.id.wwv_ppw_course_details_catalog_subject)).getChildCount() > 0);
        screen.findViewById(R.id.rtv_ppw_course_details_catalog_confirm).performClick();
        ExpandableListView catalogue = screen.findViewById(R.id.fgmt_course_group);
        Learner.until(() -> catalogue.getExpandableListAdapter() != null && catalogue.getExpandableListAdapter().getGroupCount() == 2);

        Learner.tap(details.findViewById(R.id.rl_course_details_comment));
        RecyclerView comments = screen.findViewById(R.id.rv_course_comment);
        // The package starts with two comments in the stub data.
        Learner.until(() -> comments.getAdapter() != null && ((BaseQuickAdapter) comments.getAdapter()).getData().size() == 2);

        Learner.tap(details.findViewById(R.id.coursedails_buy));
        CourseEvaluateAct evaluate = Learner.opened(details);
        ((RatingBar) evaluate.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_course_evaluate)).setText("讲得清楚，例题很多");
        Learner.tap(evaluate.findViewById(R.id.rtv_course_evaluate_commit));
        Learner.until(evaluate::isFinishing);

        // A sent rating finishes the screen with result code 2 and stores the comment with score 4
        // for order 601.
        assertEquals(2, shadowOf(evaluate).getResultCode());
        JsonObject rated = Learner.server.store.first("courseComments", "content", "讲得清楚，例题很多");
        assertEquals(4, rated.get("score").getAsInt());
        assertEquals("601", rated.get("orderId").getAsString());
    }

    @Test
    public void aLikeTappedSignedOutIsNotShown() throws Exception {
        HomeCourseDetailsAct details = Learner.details(Learner.open(false), 0);
        Learner.tap(details.findViewById(R.id.rl_course_details_comment));
        RecyclerView comments = details.findViewById(R.id.rv_course_comment);
        Learner.until(() -> comments.getAdapter() != null && ((BaseQuickAdapter) comments.getAdapter()).getData().size() == 2);
        // The like count is read before the tap; signed out, it must read the same afterwards.
        String likes = Learner.text(Learner.row(comments, 0), R.id.ccommt_zannum);

        Learner.tap(Learner.row(comments, 0).findViewById(R.id.like));
        assertEquals(likes, Learner.text(Learner.row(comments, 0), R.id.ccommt_zannum));
    }

    @Test
    public void ratingOfFewerThanFiveCharactersIsNotSent() throws Exception {
        HomeCourseDetailsAct details = details();
        Learner.tap(details.findViewById(R.id.coursedails_buy));
        CourseEvaluateAct evaluate = Learner.opened(details);
        ((EditText) evaluate.findViewById(R.id.et_course_evaluate)).setText("不错");
        // Two characters is under the five-character minimum, so the commit must not send.
        // until(() -> true) gives the screen one pass; after it the screen is still open and the
        // server still holds only its two comments.
        Learner.tap(evaluate.findViewById(R.id.rtv_course_evaluate_commit));
        Learner.until(() -> true);
        assertTrue(!evaluate.isFinishing() && Learner.server.store.all("courseComments").size() == 2);
    }
}
