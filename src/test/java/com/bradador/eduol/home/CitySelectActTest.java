/*
 * Drives the main screen's location picker: it opens the province list, waits for it to fill from
 * the stub server, and taps a row. The test then checks the saved name and id and the main
 * screen's label.
 */
package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.home.city.CitySelectAct;
import com.bradador.eduol.util.data.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choose the province; the main screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectActTest {

    @After
    public void close() {
        Learner.close();
    }

    @Test
    public void provinceFromTheServerListShowsOnTheMainScreen() throws Exception {
        HomeMainAct main = Learner.open(false);
        Learner.tapPaced(main.findViewById(R.id.tv_location));
        CitySelectAct screen = Learner.opened(main);
        RecyclerView list = screen.findViewById(R.id.rv_choose_location);
        // located row, hot row, then each initial with its provinces: A 安徽, B 北京, G, J, S (3), Z
        Learner.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 + 6 + 8);
        // Row 3 is 安徽: row 0 is the located row, row 1 the hot row and row 2 the A header, so the
        // first province sits at index 3.
        Learner.row(list, 3).findViewById(R.id.rtv_item_rv_choose_location_content).performClick();

        // The choice is saved as name 安徽 with id 1, the picker closes, and the main screen shows
        // the name.
        assertEquals("安徽", SharedPreferencesUtil.getCityName(screen, "selectedcity"));
        assertEquals(1, SharedPreferencesUtil.getCityID(screen, "selectedcityId"));
        assertTrue(screen.isFinishing());
        assertEquals("安徽", Learner.text(main.getWindow().getDecorView(), R.id.tv_location));
    }

    /** With no location fix, the located row is the saved province: tapping it keeps that province's id. */
    @Test
    public void locatedRowWithoutAFixKeepsTheSavedProvince() throws Exception {
        HomeMainAct main = Learner.open(false);
        // First picks 安徽 through row 3, then reopens the picker and taps the located row 0, whose
        // cv_location is the tap target instead of a province cell.
        for (int row : new int[] {3, 0}) {
            Learner.tapPaced(main.findViewById(R.id.tv_location));
            CitySelectAct screen = Learner.opened(main);
            RecyclerView list = screen.findViewById(R.id.rv_choose_location);
            Learner.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 + 6 + 8);
            View tapped = Learner.row(list, row);
            (row == 0 ? tapped.findViewById(R.id.cv_location) : tapped.findViewById(R.id.rtv_item_rv_choose_location_content)).performClick();
        }

        // Checked through main, since each picker screen exists only inside the loop.
        assertEquals("安徽", SharedPreferencesUtil.getCityName(main, "selectedcity"));
        assertEquals(1, SharedPreferencesUtil.getCityID(main, "selectedcityId"));
    }
}
