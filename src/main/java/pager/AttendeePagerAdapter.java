/*
 * Supplies two pages to a ViewPager: position 0 builds a new AbsenceFragment, any other position a
 * new LateFragment. FragmentStatePagerAdapter keeps and restores page state through the manager
 * passed in.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.student.AbsenceFragment;
import app.student.LateFragment;

/**
 * The two pages of the attendance tabs: absence, then late.
 * Pages are made anew for each adapter (not found again by tag); every opening of the attendance
 * screen hands a new pager that screen's own child fragment manager.
 */
public class AttendeePagerAdapter extends FragmentStatePagerAdapter {

    public AttendeePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 gives LateFragment; getCount keeps positions to 0 and 1.
        return position == 0 ? new AbsenceFragment() : new LateFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
