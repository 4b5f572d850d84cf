/*
 * Feeds a ViewPager from a fixed list of BaseFragment2 pages and takes each tab's icon and title
 * from the page fragment itself. It records the page the pager last made primary in the public
 * currentFragment field.
 */
package app.adapter.course;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bradador.eduol.widget.pedant.iconbottomtab.viewpagerindicator.IconPagerAdapter;
import com.taltevan.base.common.BaseFragment2;

import java.util.List;

public class MainTabPagerAdapter extends FragmentPagerAdapter implements
	IconPagerAdapter {
    public Fragment currentFragment;
    private List<BaseFragment2> fragments;

    public MainTabPagerAdapter(FragmentManager fragmentManager,
			       List<BaseFragment2> fragments) {
	super(fragmentManager);
	this.fragments = fragments;
    }

    @Override
    public int getCount() {
	return fragments.size();
    }

    @Override
    public int getIconResId(int index) {
	return fragments.get(index).getIconId();
    }

    @Override
    public Fragment getItem(int position) {
	return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
	return fragments.get(position).getTitle();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
	// Stored before the superclass call, so currentFragment follows the latest primary item; it
	// stays null until the first call.
	currentFragment = ((Fragment) object);
	super.setPrimaryItem(container, position, object);
    }

}
