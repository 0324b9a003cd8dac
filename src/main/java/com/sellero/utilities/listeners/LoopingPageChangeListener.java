package com.sellero.utilities.listeners;

import android.support.v4.view.ViewPager;

/**
 * Makes the pager's tabs wrap around. The first and last pages are copies of the second to last
 * and the second pages, so once the pager settles on a copy it moves to the page it copies
 * without animation.
 */
public class LoopingPageChangeListener implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private int currentPosition;

	public LoopingPageChangeListener(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			int lastPosition = viewPager.getAdapter().getCount() - 1;
			if (currentPosition == 0) {
				viewPager.setCurrentItem(lastPosition - 1, false);
			} else if (currentPosition == lastPosition) {
				viewPager.setCurrentItem(1, false);
			}
		}
	}
}
