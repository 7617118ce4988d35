/*
 * Shows two tabs over a ViewPager whose pages come from AttendeePagerAdapter, keeping tab and page
 * selection in step both ways. The static selectedTab is only read in this class and chooses the
 * starting page: 2 opens the second tab, and any other value the first.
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


import pager.AttendeePagerAdapter;

public class AttendeeFragment extends Fragment {
	public static int selectedTab = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_attendee, container, false);
		Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0.0f);
		TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
		final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		TabLayout.Tab absenceTab = tabLayout.newTab();
		absenceTab.setText(R.string.tab_title_absence);
		tabLayout.addTab(absenceTab, 0);
		TabLayout.Tab lateTab = tabLayout.newTab();
		lateTab.setText(R.string.tab_title_late);
		tabLayout.addTab(lateTab, 1);
		// Page swipes update the selected tab; the tab listener further down handles the other
		// direction.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			tabLayout.setElevation(8);
		}
		// View.setElevation exists only from Lollipop on, so on KitKat and older the strip gets
		// the toolbar colour instead of a raised shadow.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			tabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
		}

		AttendeePagerAdapter adapter = new AttendeePagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		// For example, selectedTab 2 gives page index 1, while the initial -1 gives page 0.
		viewPager.setCurrentItem(selectedTab == 2 ? 1 : 0);

		TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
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
		tabLayout.addOnTabSelectedListener(tabListener);

		return rootView;
	}
}
