/*
 * Supplies two pages to a ViewPager: position 0 builds a new QuizFragment, any other position a
 * new ExamFragment. FragmentStatePagerAdapter keeps and restores page state through the manager
 * passed in.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.student.ExamFragment;
import app.student.QuizFragment;

/**
 * The two pages of the tests tabs: quiz (tab_title_test), then exam.
 * Pages are made anew for each adapter (not found again by tag); every opening of the tests
 * screen hands a new pager that screen's own child fragment manager.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 gives ExamFragment; getCount keeps positions to 0 and 1.
        return position == 0 ? new QuizFragment() : new ExamFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
