/*
 * Exercises the discussion popup of a searched question: listing topics with their replies, asking
 * a new topic, replying to an existing one, and clearing the reply target when the popup closes.
 * The private discussion helper searches for a question, taps its comments button and returns the
 * popup's content view once the topic list has an adapter. Each test then types into the shared
 * question_ques field and submits with question_qus. Results are read from the
 * ExpandableListView's adapter and from the stub server's tbTopics store.
 */
package com.bradador.eduol.testbank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.testbank.search.SearchQuestionDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The discussion of a question: its topics and replies, asking and replying. */
@RunWith(RobolectricTestRunner.class)
public class QuestionReplyPopupTest {

    @Before
    public void open() throws Exception {
        Bank.open();
    }

    @After
    public void close() {
        Bank.close();
    }

    /** A searched question's comments button opens its discussion popup; it returns once the topics are listed. */
    private static View discussion() throws Exception {
        // 基本职能 has to match exactly one question, because SearchQuestionTest.question waits for a
        // single result row.
        SearchQuestionDetailAct question = SearchQuestionTest.question("基本职能");
        // The comments button exists only after the detail view is built, so the tap waits for it.
        Bank.until(() -> question.findViewById(R.id.tv_review_comments) != null);
        Bank.tap(question, R.id.tv_review_comments);
        // The popup is reached through Robolectric's record of the latest popup window shown in
        // the application, not through the activity's views.
        View discussion = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ExpandableListView topics = discussion.findViewById(R.id.waterdrop_mylistview_o);
        // An adapter on the topic list shows that the topics have been fetched and bound.
        Bank.until(() -> topics.getExpandableListAdapter() != null);
        return discussion;
    }

    @Test
    public void learnerReadsTheDiscussionAsksAndReplies() throws Exception {
        View discussion = discussion();
        ExpandableListView topics = discussion.findViewById(R.id.waterdrop_mylistview_o);
        // The seeded discussion starts with one topic that holds one reply, which is the child
        // count of group 0.
        assertEquals("全部 1 条评论", Bank.text(discussion, R.id.main_top_title));
        assertEquals(1, topics.getExpandableListAdapter().getChildrenCount(0));

        discussion.findViewById(R.id.question_qus).performClick();
        // Submitting with the field empty shows the 不能为空！ toast.
        assertEquals("不能为空！", ShadowToast.getTextOfLatestToast());
        EditText input = discussion.findViewById(R.id.question_ques);
        input.setText("权责发生制算不算基本假设？");
        discussion.findViewById(R.id.question_qus).performClick();
        // After the new topic is added there are two groups, and the seeded topic is then at index
        // 1, which is why the reply below goes to group 1.
        Bank.until(() -> topics.getExpandableListAdapter().getGroupCount() == 2);

        // A reply to the first topic asked by someone else.
        View seeded = topics.getExpandableListAdapter().getGroupView(1, true, null, topics);
        // The reply button on a group row makes the next submission a reply to that topic instead
        // of a new topic.
        seeded.findViewById(R.id.social_reply_btn).performClick();
        input.setText("不算，它是会计基础。");
        discussion.findViewById(R.id.question_qus).performClick();
        // The seeded topic goes from one reply to two, and the store then holds two tbTopics rows
        // for topicId 1.
        Bank.until(() -> topics.getExpandableListAdapter().getChildrenCount(1) == 2);
        assertEquals(2, Bank.server.store.where("tbTopics", "topicId", "1").size());
    }

    @Test
    public void aReplyTapIsForgottenOnceTheDiscussionIsClosed() throws Exception {
        View discussion = discussion();
        ExpandableListView topics = discussion.findViewById(R.id.waterdrop_mylistview_o);
        // A reply to group 0 is marked, and then the popup is closed before anything is submitted.
        topics.getExpandableListAdapter().getGroupView(0, true, null, topics).findViewById(R.id.social_reply_btn).performClick();
        discussion.findViewById(R.id.main_top_close).performClick();
        // The content view's context is the question activity, and tapping its comments button
        // opens the discussion again.
        Bank.tap((Activity) discussion.getContext(), R.id.tv_review_comments);
        ((EditText) discussion.findViewById(R.id.question_ques)).setText("原始凭证由谁审核？");
        // Submitted after reopening, the text becomes a new topic: the groups grow to two and the
        // older topic at index 1 keeps a single reply, so the earlier reply target was dropped.
        discussion.findViewById(R.id.question_qus).performClick();
        Bank.until(() -> topics.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(1, topics.getExpandableListAdapter().getChildrenCount(1));
    }

    @Test
    public void askingUpToAFullPageKeepsEveryTopicListed() throws Exception {
        View discussion = discussion();
        ExpandableListView topics = discussion.findViewById(R.id.waterdrop_mylistview_o);
        EditText input = discussion.findViewById(R.id.question_ques);
        // The one topic listed plus seven new ones make a full page of eight.
        for (int asked = 1; asked <= 7; asked++) {
            // listed is a final copy so that the lambda can capture it; after the first question
            // two topics are listed, and after the seventh there are eight.
            final int listed = asked + 1;
            input.setText("第" + asked + "个问题");
            discussion.findViewById(R.id.question_qus).performClick();
            // Each question is waited for before the next one is typed, so the list grows by
            // exactly one each round.
            Bank.until(() -> topics.getExpandableListAdapter().getGroupCount() == listed);
        }
        // The seeded topic, pushed to index 7 by the seven new ones, still shows its one reply, so
        // a full page of eight keeps every topic.
        assertEquals(1, topics.getExpandableListAdapter().getChildrenCount(7));
    }
}
