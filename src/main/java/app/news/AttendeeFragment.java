package app.news;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.d0_2;
import androidx.viewpager.widget.ViewPager;

import com.lanmedex.alfarabefollowapp.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import pager.AttendeePagerAdapter;

public class AttendeeFragment extends androidx.fragment.app.o_2 {
	public static int selectedTab = -1;

	@Override
	public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_attendee, container, false);
		f().getApplicationContext();

		d0_2 fragmentManager = f().o();
		fragmentManager.K();
		a0_2 host = fragmentManager.q;
		if (host != null) {
			host.k.getClassLoader();
		}
		new ArrayList<>();
		Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		((e.h_2) f()).s().o(0.0f);
		TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
		final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		TabLayout.g_2 absenceTab = tabLayout.h();
		absenceTab.a(R.string.tab_title_absence);
		tabLayout.a(absenceTab, 0, tabLayout.j.isEmpty());
		TabLayout.g_2 lateTab = tabLayout.h();
		lateTab.a(R.string.tab_title_late);
		tabLayout.a(lateTab, 1, tabLayout.j.isEmpty());
		viewPager.b(new TabLayout.h_2(tabLayout));
		int i = Build.VERSION.SDK_INT;
		if (i >= 21) {
			tabLayout.setElevation(8);
		}
		if (i <= 19) {
			tabLayout.setBackgroundColor(w().getColor(R.color.toolbar_color));
		}

		AttendeePagerAdapter adapter = new AttendeePagerAdapter(f().o());
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(selectedTab == 2 ? 1 : 0);

		TabLayout.d_2 tabListener = new TabLayout.d_2() {
			@Override
			public void b(TabLayout.g_2 tab) {
				viewPager.setCurrentItem(tab.d);
			}

			@Override
			public void a(TabLayout.g_2 tab) {
			}

			@Override
			public void c(TabLayout.g_2 tab) {
			}
		};
		if (!tabLayout.P.contains(tabListener)) {
			tabLayout.P.add(tabListener);
		}

		return rootView;
	}
}
