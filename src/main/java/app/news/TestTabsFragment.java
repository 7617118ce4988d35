/*
 * Shows two tabs, test and exam, over a ViewPager whose pages come from TabPagerAdapter. Two
 * listeners keep them in step: swiping the pager selects the matching tab, and tapping a tab moves
 * the pager to that tab's index. The public static selectedTab picks the starting page when the
 * view is built.
 */
package app.news;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanmedex.alfarabefollowapp.R;
import com.google.android.material.tabs.TabLayout;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * a fragment  to define two Tabs via TabLayout
 */
public class TestTabsFragment extends Fragment {

    /**
     * Only the value 4 has an effect, opening the exam page; -1 or any other value opens the test
     * page.
     */
    public static int selectedTab = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_test, container, false);

        Toolbar toolBar = (Toolbar) root.findViewById(R.id.toolbar);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);

        // Get the ViewPager and set it's Adapter so that it can display items
        final ViewPager viewPager = (ViewPager) root.findViewById(R.id.viewPager);

        List<String> titleList = new ArrayList<>();

        // define tabLayout
        TabLayout tabLayout = (TabLayout) root.findViewById(R.id.tabs);

        // add a shadow to toolbar bottom
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            tabLayout.setElevation(8);

        // for older versions a line is displayed under the tab
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            tabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_color));

        // onTabSelected uses tab positions directly as page indexes, so this tab order must match
        // the adapter's page order.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_title_test), 0);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_title_exam), 1);

        // turn to next tab when user swipe screen
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        // open exam tab when selectedTab is 4
        viewPager.setCurrentItem(selectedTab == 4 ? 1 : 0);

        // set tabLayout onTabSelectedListener for use viewPager
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        tabLayout.addOnTabSelectedListener(listener);

        return root;
    }
}
