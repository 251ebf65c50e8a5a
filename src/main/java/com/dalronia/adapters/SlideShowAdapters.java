/*
 * Serves a view pager one page per entry of a list of SlideShowFragment instances, and gives a
 * page indicator the same dot icon for every page.
 */
package com.dalronia.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalronia.R;
import com.dalronia.fragments.SlideShowFragment;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

/**
 * Pages through the news slides; the indicator shows one dot per slide.
 */
public class SlideShowAdapters extends FragmentStatePagerAdapter implements IconPagerAdapter {

	private ArrayList<SlideShowFragment> mSlideShowFragments;

	/**
	 * The list is held by reference, as the other adapters hold theirs.
	 */
	public SlideShowAdapters(FragmentManager fragmentManager, ArrayList<SlideShowFragment> slideShowFragments) {
		super(fragmentManager);
		this.mSlideShowFragments = slideShowFragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Hands back the fragment already in the list rather than building one; valid positions
		// run from 0 to getCount() - 1.
		return mSlideShowFragments.get(position);
	}

	@Override
	public int getCount() {
		return mSlideShowFragments.size();
	}

	@Override
	public int getIconResId(int index) {
		return R.drawable.indicator_dot;
	}

}
