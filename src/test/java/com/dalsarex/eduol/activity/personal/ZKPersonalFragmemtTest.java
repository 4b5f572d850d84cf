package com.dalsarex.eduol.activity.personal;

import static com.dalsarex.eduol.Zk.click;
import static com.dalsarex.eduol.Zk.find;
import static com.dalsarex.eduol.Zk.until;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.dalsarex.eduol.Zk;
import com.dalsarex.eduol.activity.home.ZKHomeMainAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal tab opens the study analysis, a page per subject scored from the learner's answers. */
@RunWith(RobolectricTestRunner.class)
public class ZKPersonalFragmemtTest {

    @Before
    public void open() throws Exception {
        Zk.open();
    }

    @After
    public void close() {
        Zk.close();
    }

    @Test
    public void theStudyAnalysisScoresEachSubject() throws Exception {
        ZKHomeMainAct home = Zk.home(4, "自考学员");
        View screen = home.getWindow().getDecorView();
        click(find(screen, "智能考评"));
        ZKPersonalIntelligenteAct analysis = Zk.next(home, ZKPersonalIntelligenteAct.class);
        until(() -> find(analysis.getWindow().getDecorView(), "中国古代文学史（一）") != null);
        // 现代汉语: 5 of its 6 questions done, 2 of them in the wrong book -> (5 - 2) / 6, and the
        // advice of that score's band, on the page shown.
        View page = analysis.getSupportFragmentManager().getFragments().get(0).getView();
        until(() -> ((TextView) page.findViewById(R.id.predictionscore)).getText().toString().equals("50.0分"));
        until(() -> ((TextView) page.findViewById(R.id.itl_advice)).getText().toString().contains("基础薄弱"));
        assertTrue(page.findViewById(R.id.study_percentlemon).isShown() && page.findViewById(R.id.itl_advice).isShown());
    }
}
