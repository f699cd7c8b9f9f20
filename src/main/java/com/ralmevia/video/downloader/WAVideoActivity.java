/*
 * Runs the video counterpart of the image status screen: a ViewPager of two Video_SubFragment
 * pages, a SmartTabLayout strip, and ads that depend on the network. Page 0 is titled with the
 * status string and, through Video_SubFragment.updateViewStatus, lists .mp4 files from the status
 * folder. Page 1 is titled saved and lists video files from the saved folder. The adapter keeps
 * mPageReferenceMapStatus current as pages are created, restored or destroyed. The page-change
 * listener and a one-shot runnable posted about 200 ms after onCreate both look a fragment up
 * there and call its updateViewStatus.
 */
package com.ralmevia.video.downloader;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WAVideoActivity extends AppCompatActivity {

    public LinearLayout lytAdView1, lytAdView2, lytAdView3, lytAdView4;
    public ImageView imgBanner;
    public ProgressDialog mProgressDialog;

    public SmartTabLayout viewTabStatus;
    public ViewPager mViewPagerStatus;
    public ViewPagerAdapterStatus mAdapterStatus;
    public HashMap<Integer, Video_SubFragment> mPageReferenceMapStatus;
    public ArrayList<String> mArrStringStatus;

    public Handler mHandler;
    public Runnable mRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same activity_tabs layout as the image screen; the action-bar title and the
        // fragment type differ.
        setContentView(R.layout.activity_tabs);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.wa_video_status));
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Applies an empty, no-check VM policy to the entire process.
        StrictMode.setVmPolicy(builder.build());

        lytAdView1 = findViewById(R.id.lyt_ad_view_1);
        lytAdView2 = findViewById(R.id.lyt_ad_view_2);
        lytAdView3 = findViewById(R.id.lyt_ad_view_3);
        lytAdView4 = findViewById(R.id.lyt_ad_view_4);
        imgBanner = findViewById(R.id.img_banner);

        // Needs the ad containers and banner found above, since the connected branch hands them to
        // AppHelper.
        InternetConnection();

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);

        viewTabStatus = findViewById(R.id.view_tab_status);
        mViewPagerStatus =  findViewById(R.id.viewpager_status);
        /**
         * set UP ViewPager for Status and saved
         */
        mArrStringStatus = new ArrayList<>();
        // Order matters: Video_SubFragment loads the status folder for tag 0 and the saved folder
        // for tag 1, and tags equal these list positions.
        mArrStringStatus.add(getResources().getString(R.string.status));

        mArrStringStatus.add(getResources().getString(R.string.saved));

        // Created before setAdapter because the adapter's page callbacks write into it and
        // getFragment_Status reads from it.
        mPageReferenceMapStatus = new HashMap<>();
        mAdapterStatus = new ViewPagerAdapterStatus(getSupportFragmentManager(),
                mArrStringStatus);
        mViewPagerStatus.setAdapter(mAdapterStatus);
        mViewPagerStatus.setCurrentItem(0);
        // The strip takes its tab titles from getPageTitle, so it is attached after the adapter.
        viewTabStatus.setViewPager(mViewPagerStatus);

        mViewPagerStatus.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Looked up by current item; if that page is not in the map the result is null and
                // the next call throws.
                Video_SubFragment fragment_Status = getFragment_Status(mViewPagerStatus
                        .getCurrentItem());
                String data = mArrStringStatus.get(position);
                fragment_Status.updateViewStatus(data);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mHandler = new Handler();
        // Shown before the 200 ms post and dismissed in the runnable once updateViewStatus has
        // started the fragment's own task.
        mProgressDialog.show();
        mRunnable = () -> {
            // The current page must already be instantiated when this runs, or the map yields
            // null.
            Video_SubFragment fragment = getFragment_Status(mViewPagerStatus
                    .getCurrentItem());
            String data = mArrStringStatus.get(mViewPagerStatus.getCurrentItem());
            fragment.updateViewStatus(data);
            mProgressDialog.dismiss();
        };
        mHandler.postDelayed(mRunnable, 200);
    }

    private void InternetConnection(){
        if (AppHelper.isNetworkDisconnected(this)){
            Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        } else {
            // For example, 8 dp at density 3.0 gives 24 px of top padding on the first ad
            // container.
            int px = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, AppHelper.banner_top_padding, getResources().getDisplayMetrics() );
            lytAdView1.setPadding( 0, px, 0, 0 );
            AppHelper.viewBannerAds( this, lytAdView1, lytAdView2, lytAdView3, lytAdView4, imgBanner );
            // Skipped while AppHelper.is_full_ads_click_time is true.
            if(!AppHelper.is_full_ads_click_time)
               AppHelper.viewInterstitialAds(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Handles the up arrow enabled in onCreate by finishing the activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * class for ViewPager
     */
    public class ViewPagerAdapterStatus extends FragmentStatePagerAdapter {

        /**
         * The activity's title list; it supplies the page count, tab titles and each fragment's
         * "text" argument.
         */
        public List<String> mList;

        public ViewPagerAdapterStatus(FragmentManager fm, List<String> mList) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            super.destroyItem(container, position, object);
            // Removes the map entry after the page is torn down, so later lookups for that
            // position return null.
            mPageReferenceMapStatus.remove(position);
        }

        @Override
        @NotNull
        public Object instantiateItem(@NotNull ViewGroup container, int position) {
            // A page restored after a rotation skips getItem, so it is tagged and mapped here.
            Video_SubFragment mFragment = (Video_SubFragment) super.instantiateItem(container, position);
            mFragment.setTags(position);
            mPageReferenceMapStatus.put(position, mFragment);
            return mFragment;
        }

        @Override
        @NotNull
        public Fragment getItem(int position) {

            // Each new page is tagged with its position so Video_SubFragment knows which folder to
            // scan.
            Video_SubFragment mFragment = new Video_SubFragment();
            Bundle mBundle = new Bundle();
            mBundle.putString("text", mList.get(position));
            mFragment.setArguments(mBundle);
            mFragment.setTags(position);
            mPageReferenceMapStatus.put(position, mFragment);
            return mFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public int getItemPosition(@NotNull Object object) {
            // Returns the stored position, so pages keep their places on notifyDataSetChanged;
            // only a negative tag would make the pager recreate the page.
            int tags = ((Video_SubFragment) object).getTags();
            if (tags >= 0)
                return tags;
            return POSITION_NONE;
        }
    }

    /**
     * Returns null for any position the adapter does not currently hold.
     */
    public Video_SubFragment getFragment_Status(int position) {
        return mPageReferenceMapStatus.get(position);
    }

}
