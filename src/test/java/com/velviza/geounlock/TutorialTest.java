/*
 * Opens TutorialActivity and checks its four-page pager. A click on radarlayout while page index 1
 * is showing must move to index 2 without closing the activity. Selecting index 3 alone must
 * finish it.
 */
package com.velviza.geounlock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velviza.geounlock.free.R;
import com.velviza.geounlock.free.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	@Test
	public void radarOnPageTwoJumpsToPageThreeAndTheBlankPageCloses() {
		TutorialActivity activity = Robolectric.setupActivity(TutorialActivity.class);
		assertEquals(4, activity.mPager.getAdapter().getCount());

		activity.mPager.setCurrentItem(1);
		// Runs what the page change left queued on the main looper before clicking.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.radarlayout).performClick();
		assertEquals(2, activity.mPager.getCurrentItem());
		assertFalse(activity.isFinishing());

		// Indices start at 0, so item 3 is the fourth page. Selecting it is enough to finish the
		// activity, with no click.
		activity.mPager.setCurrentItem(3);
		assertTrue(activity.isFinishing());
	}
}
