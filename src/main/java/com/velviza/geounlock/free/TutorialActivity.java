/*
 * Shows a four-page swipeable tutorial in a ViewPager with a circle indicator underneath. The
 * adapter builds a fresh TestFragment for each position and passes the index in its arguments, and
 * the fragment inflates the layout for that index. Tapping the radar area on the second page moves
 * the pager to the third page. Selecting the fourth page, which is an empty view, finishes the
 * activity.
 */
package com.velviza.geounlock.free;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

public class TutorialActivity extends FragmentActivity {
    /**
     * Sets the adapter's page count; index 3, the blank last page, is the one onPageSelected
     * treats as the exit.
     */
    public static final int PAGES = 4;
    public TestFragmentAdapter mAdapter;
    public ViewPager mPager;
    public PageIndicator mIndicator;

    public static class TestFragment extends Fragment {
        /**
         * Static, so all TestFragment instances share it; each onCreateView overwrites it and
         * reads it only within that same call.
         */
        private static int position;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view;
            // The index comes from the "numberARG" argument that TestFragmentAdapter.getItem
            // stores.
            position = getArguments().getInt("numberARG");
            if (position==0) {
                view = inflater.inflate(R.layout.pageone, container, false);

            }
            else if(position==1){
                view = inflater.inflate(R.layout.pagetwo, container, false);
                final LinearLayout radarLayout = (LinearLayout) view.findViewById(R.id.radarlayout);
                Button radarb = (Button) view.findViewById(R.id.mapButton);

                // Turns a full 360 degrees once per second, at constant speed and with no end,
                // about a pivot 22.8 pixels right of and below the button's top-left corner.
                final RotateAnimation anim = new RotateAnimation(
                        0.0f, 360.0f,
                        22.8f, 22.8f);
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE);
                anim.setDuration(1000);
                radarb.startAnimation(anim);
                radarLayout.setClickable(true);
                // A tap hands control to the host activity's moveToPager, which scrolls to index
                // 2; the cast needs the host to be a TutorialActivity.
                radarLayout.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                           ((TutorialActivity)getActivity()).moveToPager(2);
                    }
                });


            }
            else if(position==2){
                view = inflater.inflate(R.layout.pagefour, container, false);
            }
            else{
                // Index 3 lands here and gets an empty View, the blank page whose selection calls
                // finish().
                view = new View(getActivity());
            }

            return view;
        }
    }

    class TestFragmentAdapter extends FragmentPagerAdapter {
        private int mCount = PAGES;

        public TestFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

			// FragmentPagerAdapter calls this only when its FragmentManager has no fragment for
			// the position yet.
			TestFragment fragment = new TestFragment();
			Bundle args = new Bundle();
			args.putInt("numberARG", position);
			fragment.setArguments(args);

			return fragment;

        }

        @Override
        public int getCount() {
            return mCount;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_circles);
        mAdapter = new TestFragmentAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        final CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator = indicator;
        indicator.setViewPager(mPager);
        // Multiplying by density turns the dp sizes into pixels; at density 2.0 the radius is 20
        // px and the stroke is 4 px.
        final float density = getResources().getDisplayMetrics().density;
        indicator.setRadius(10 * density);
        indicator.setPageColor(Color.BLACK);
        indicator.setFillColor(Color.parseColor("#088A08"));
        indicator.setStrokeColor(Color.GRAY);
        indicator.setStrokeWidth(2 * density);
        // The listener is set on the indicator, which was bound to the pager just above, so page
        // selections reach it through the indicator.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener (){

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The last page is blank; reaching it closes the tutorial.
                if(arg0==3){
                    finish();
                }

            }});


    }
    final void moveToPager(final int page){
        // The true argument animates the scroll, and ViewPager clamps an out-of-range page to 0
        // through count minus 1.
        mPager.setCurrentItem(page, true);
    }


}
