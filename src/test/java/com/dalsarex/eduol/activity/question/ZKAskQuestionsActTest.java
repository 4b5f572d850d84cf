/*
 * Robolectric tests of learners' questions about a question. The first test reaches the ask screen
 * through a practice paper's 评论 button. It checks that sending from an empty box adds no topic,
 * and that sending text adds one and lists it. The second test builds a Topic from the stub
 * server's stored rows and checks that a reply is listed and stored.
 */
package com.dalsarex.eduol.activity.question;

import static com.dalsarex.eduol.Zk.click;
import static com.dalsarex.eduol.Zk.find;
import static com.dalsarex.eduol.Zk.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.Topic;
import com.dalsarex.eduol.Zk;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The learners' questions about a question, asking one, and replying to one. */
@RunWith(RobolectricTestRunner.class)
public class ZKAskQuestionsActTest {

    @Before
    public void open() throws Exception {
        Zk.open();
    }

    @After
    public void close() {
        Zk.close();
    }

    @Test
    public void aQuestionIsAskedAboutTheQuestionOnScreen() throws Exception {
        // The practice screen is reached through the helpers in ZKQuestionTestPagerActTest:
        // openPaper from the 章节练习 row, then start with the tif_istest button.
        ZKQuestionTheTestAct practice = ZKQuestionTestPagerActTest.start(
                ZKQuestionTestPagerActTest.openPaper(Zk.home(1, "现代汉语"), "章节练习", "2023年4月现代汉语真题"), R.id.tif_istest);
        until(() -> find(practice.getWindow().getDecorView(), "评论") != null);
        click(find(practice.getWindow().getDecorView(), "评论"));
        ZKAskQuestionsAct ask = Zk.next(practice, ZKAskQuestionsAct.class);
        View screen = ask.getWindow().getDecorView();
        until(() -> find(screen, "标准音为什么选北京语音？") != null);

        // This first tap comes with the box still empty; the count of one topic for question 90101
        // below shows that it added nothing.
        click(ask.findViewById(R.id.question_qus));
        assertEquals(1, Zk.server.store.where("tbTopics", "questionLibId", "90101").size());
        ((EditText) ask.findViewById(R.id.question_ques)).setText("普通话的语法规范是什么？");
        click(ask.findViewById(R.id.question_qus));
        // The emptied box and the newly listed text are waited for in one condition, which marks a
        // finished send.
        until(() -> ((EditText) ask.findViewById(R.id.question_ques)).length() == 0 && find(screen, "普通话的语法规范是什么？") != null);
        // Two topics for 90101 now: the stored one and the one just asked.
        assertEquals(2, Zk.server.store.where("tbTopics", "questionLibId", "90101").size());
    }

    @Test
    public void aReplyIsAddedToATopic() throws Exception {
        Zk.home(true);
        // The stored row is deep-copied before the user object is added, so the store's own
        // tbTopics row gains no user field.
        JsonObject row = Zk.server.store.first("tbTopics", "id", "9951").deepCopy();
        row.add("user", Zk.server.store.first("users", "id", "9901"));
        // Gson turns the combined row into the Topic passed under the "Topic" extra, with the user
        // nested inside it.
        Topic topic = new Gson().fromJson(row, Topic.class);
        ZKReplyAct reply = Robolectric.buildActivity(ZKReplyAct.class,
                new Intent().putExtra("Topic", topic).putExtra("SocialType", "faq")).setup().get();
        View screen = reply.getWindow().getDecorView();
        until(() -> find(screen, "北京是政治文化中心，北京话影响最大。") != null);
        ((EditText) reply.findViewById(R.id.reply_ques)).setText("谢谢老师");
        click(reply.findViewById(R.id.reply_rp));
        // Sent: the box is emptied and the reply listed.
        until(() -> ((EditText) reply.findViewById(R.id.reply_ques)).length() == 0 && find(screen, "谢谢老师") != null);
        // The test expects two tbTopics rows whose topicId is 9951 once the reply is sent.
        assertEquals(2, Zk.server.store.where("tbTopics", "topicId", "9951").size());
    }
}
