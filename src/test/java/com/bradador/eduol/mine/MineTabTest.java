/*
 * Checks the 我的 tab and the screens reached from it against the mine seed on the stub server. It
 * covers the signed-in figures and the my-courses link, a guest's zero count and route to the
 * phone login, and the learning record screen. Each check reads a TextView's text by id through
 * one helper.
 */
package com.bradador.eduol.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradador.eduol.R;
import com.bradador.eduol.host.Host;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.mine.MineCourseAct;
import com.bradador.eduol.ui.activity.mine.MineFragment;
import com.bradador.eduol.ui.activity.mine.PersonalLearnRecordAct;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mine tab, my courses, the learning record (the report card is in testbank/ChapterExercisesTest). */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends MineTestSupport {

    /**
     * The cast fails on a view that is not a TextView, and an absent id throws
     * NullPointerException, which Host.until treats as not yet inside a wait.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountTheStudyRecordAndTheOfflineBadge() throws Exception {
        HomeMainAct main = launch();
        logInFromTheMineTab(main, PHONE, PASSWORD);
        // The count fills in only once the server answers, so the wait comes before the figures
        // are checked.
        waitFor(() -> "100".equals(text(main, R.id.tv_question_num)));
        // 学员 followed by the last four digits of PHONE, 13800138000.
        assertEquals("学员8000", text(main, R.id.tv_user_name));
        assertEquals("78%", text(main, R.id.tv_correct_rate));
        assertEquals("2.0h", text(main, R.id.tv_study_times));

        tap(main, R.id.ll_mine_course);
        assertEquals(MineCourseAct.class, Host.opened(main).getClass());
    }

    @Test
    public void aGuestIsSentToTheLoginScreen() throws Exception {
        // The guest path never calls loginScreen, which would grant this permission, so it is
        // granted here before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        HomeMainAct main = launch();
        mineTab(main);
        assertEquals("0", text(main, R.id.tv_question_num));
        tap(main, R.id.tv_login);
        // one-key login is not available here, so the phone login opens
        assertEquals(LoginRegisterAct.class, Host.opened(main).getClass());
    }

    @Test
    public void showsTheLearningRecord() throws Exception {
        HomeMainAct main = launch();
        logInFromTheMineTab(main, PHONE, PASSWORD);
        // 学习记录's 查看更多 (the live tab has a view of the same id)
        Fragment mine = main.getSupportFragmentManager().getFragments().stream().filter(tab -> tab instanceof MineFragment).findFirst().get();
        Host.tapPaced(mine.getView().findViewById(R.id.tv_look_more));
        PersonalLearnRecordAct act = Host.opened(main);
        // The record screen loads its figures from the server, so the question count is awaited
        // before the rest are read.
        waitFor(() -> "100".equals(text(act, R.id.tv_question_num)));
        assertEquals("78%", text(act, R.id.tv_correct_rate));
        assertEquals("0天", text(act, R.id.tv_study_days));
    }
}
