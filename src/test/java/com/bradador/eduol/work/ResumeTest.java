/*
 * Drives the resume screen and its edit screens for the seeded account, and checks both what the
 * resume screen shows and what the server stores. Each test starts from resume(), which waits
 * until the seeded name shows, so the resume has loaded before any tap. Edits open a child screen
 * through Work.next; the pickers there are popups whose wheel is turned and then confirmed with
 * iv_ok. The tests cover adding an education and strengths, mailing and previewing, refusing an
 * empty school, an empty name or the deletion of the last education, and the end-date wheel of an
 * experience.
 */
package com.bradador.eduol.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.EditExperienceActivity;
import com.bradador.eduol.ui.activity.work.EditSuperiorityActivity;
import com.bradador.eduol.ui.activity.work.PersonalResumeActivity;
import com.bradador.eduol.ui.activity.work.ResumePreviewActivityI;
import com.bradador.eduol.ui.activity.work.ui.EditEducationActivity;
import com.bradador.eduol.ui.activity.work.ui.IEditPersonalInfoActivity;
import com.bradador.eduol.widget.work.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The resume, its personal info, adding an education and the strengths, mailing it and its preview. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    @Before
    public void open() throws Exception {
        Work.open();
    }

    @After
    public void close() {
        Work.close();
    }

    /**
     * Builds the resume screen and returns it only once the seeded name shows.
     */
    private static PersonalResumeActivity resume() throws Exception {
        PersonalResumeActivity resume = Robolectric.buildActivity(PersonalResumeActivity.class).setup().get();
        Work.until(() -> "李明".equals(Work.text(resume, R.id.personal_resume_name)));
        return resume;
    }

    @Test
    public void editMailAndPreviewTheResume() throws Exception {
        PersonalResumeActivity resume = resume();
        LinearLayout educations = resume.findViewById(R.id.personal_resume_education_add);
        // The seeded resume has one education, so a saved new one makes two.
        assertEquals(1, educations.getChildCount());

        Work.tap(resume, R.id.personal_resume_education_layout);
        EditEducationActivity education = Work.next(resume, EditEducationActivity.class);
        ((EditText) education.findViewById(R.id.edit_education_school)).setText("中山大学");
        ((EditText) education.findViewById(R.id.edit_education_major)).setText("会计学");
        // The start and end pickers are confirmed at their default rows; only the level wheel is
        // turned.
        Work.tap(education, R.id.edit_education_start);
        Work.tap(education, R.id.iv_ok);
        Work.tap(education, R.id.edit_education_end);
        Work.tap(education, R.id.iv_ok);
        Work.tap(education, R.id.edit_education_level);
        WheelView levels = (WheelView) Work.find(education, R.id.wv_left_select);
        // The level wheel is filled after its popup opens, so the test waits before turning it.
        Work.until(() -> levels.getViewAdapter() != null);
        // Row 4 of the level wheel is the level that is asserted next.
        levels.setCurrentItem(4);
        Work.tap(education, R.id.iv_ok);
        assertEquals("硕士", Work.text(education, R.id.edit_education_level));
        Work.tap(education, R.id.edit_education_save);
        // The resume screen adds a row for the new education once the save returns.
        Work.until(() -> educations.getChildCount() == 2);
        // The row joins school and level with a tab, a dash and a tab.
        assertEquals("中山大学\t-\t硕士", ((TextView) educations.getChildAt(1).findViewById(R.id.view_education_name)).getText().toString());

        Work.tap(resume, R.id.personal_resume_superiority_layout);
        EditSuperiorityActivity strengths = Work.next(resume, EditSuperiorityActivity.class);
        ((EditText) strengths.findViewById(R.id.edit_superiority_input)).setText("做事认真");
        Work.tap(strengths, R.id.edit_superiority_save);
        Work.until(() -> "做事认真".equals(Work.text(resume, R.id.personal_resume_superiority)));

        // Saving the resume asks in a popup first; pop_tv_right sends the mail, and the server
        // records it with the account's address.
        Work.tap(resume, R.id.personal_resume_save);
        Work.tap(resume, R.id.pop_tv_right);
        Work.until(() -> "导出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("liming@mail.example", Work.server.store.all("workMails").get(0).get("toEmail").getAsString());

        // The preview shows the seeded name and the wish's position.
        Work.tap(resume, R.id.personal_resume_preview);
        ResumePreviewActivityI preview = Work.next(resume, ResumePreviewActivityI.class);
        assertEquals("李明", Work.text(preview, R.id.resume_preview_name));
        assertEquals("Java开发", Work.text(preview, R.id.resume_preview_position));
    }

    @Test
    public void theLastEducationStaysAndAnEmptySchoolIsRefused() throws Exception {
        PersonalResumeActivity resume = resume();
        ((LinearLayout) resume.findViewById(R.id.personal_resume_education_add)).getChildAt(0).performClick();
        // Opens the only education, reached by clicking its row.
        EditEducationActivity education = Work.next(resume, EditEducationActivity.class);
        // Deleting asks first; the refusal comes back as a toast, and the server keeps its one
        // record.
        Work.tap(education, R.id.edit_education_delete);
        Work.tap(education, R.id.pop_tv_right);
        Work.until(() -> "教育经历不能删除最后一条".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Work.server.store.all("workEducationRecords").size());

        ((EditText) education.findViewById(R.id.edit_education_school)).setText("");
        // An empty school is refused before any request, so the toast is read at once without
        // waiting.
        Work.tap(education, R.id.edit_education_save);
        assertEquals("请填写学校名称", ShadowToast.getTextOfLatestToast());
        // The edit screen stays open after the refusal.
        assertTrue(education.isFinishing() == false);
    }

    @Test
    public void personalInfoWithoutANameIsRefusedAndANewNameIsSaved() throws Exception {
        PersonalResumeActivity resume = resume();
        Work.tap(resume, R.id.personal_resume_personal_layout);
        IEditPersonalInfoActivity personal = Work.next(resume, IEditPersonalInfoActivity.class);
        EditText name = personal.findViewById(R.id.edit_personal_name_edit);
        name.setText("");
        // An empty name is refused on the spot, without a server call.
        Work.tap(personal, R.id.edit_personal_save);
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());

        name.setText("李华");
        Work.tap(personal, R.id.edit_personal_save);
        Work.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new name reaches the stored resume once the save toast shows.
        assertEquals("李华", Work.server.store.all("workResumes").get(0).get("userName").getAsString());
    }

    @Test
    public void anExperienceEndingUpToNowOpensItsEndPickerAgain() throws Exception {
        PersonalResumeActivity resume = resume();
        Work.tap(resume, R.id.personal_resume_experience_layout);
        EditExperienceActivity experience = Work.next(resume, EditExperienceActivity.class);
        Work.tap(experience, R.id.edit_experience_end);
        WheelView years = (WheelView) Work.find(experience, R.id.wv_left_select);
        // The last row of the end wheel is the up-to-now entry; confirming it writes that text
        // into the field.
        years.setCurrentItem(years.getViewAdapter().getItemsCount() - 1);
        Work.tap(experience, R.id.iv_ok);
        assertEquals("至今", Work.text(experience, R.id.edit_experience_end));

        // Reopening the picker must start on that last row again, not on the first.
        Work.tap(experience, R.id.edit_experience_end);
        WheelView again = (WheelView) Work.find(experience, R.id.wv_left_select);
        assertEquals(again.getViewAdapter().getItemsCount() - 1, again.getCurrentItem());
    }
}
