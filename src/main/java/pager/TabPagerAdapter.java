package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.student.ExamFragment;
import app.student.QuizFragment;

/**
 * The two pages of the tests tabs: quiz (tab_title_test), then exam.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new QuizFragment() : new ExamFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
