package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.student.AbsenceFragment;
import app.student.LateFragment;

/**
 * The two pages of the attendance tabs: absence, then late.
 */
public class AttendeePagerAdapter extends FragmentPagerAdapter {

    public AttendeePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new AbsenceFragment() : new LateFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
