/*
 * Hosts two Image_SubFragment pages, titled with the status and saved strings, in a ViewPager with
 * a SmartTabLayout strip. It shows banner and interstitial ads when the network is up. onCreate
 * builds the title list, the page map and the adapter in that order, then wires the tabs and a
 * page-change listener. The adapter records each fragment it creates or restores in
 * mPageReferenceMapStatus, keyed by position, and getFragment_Status reads that map. Loading
 * starts on page selection and once about 200 ms after start, each time by calling
 * updateViewStatus on the mapped fragment with the page title.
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

public class WAImageActivity extends AppCompatActivity {

    public LinearLayout lytAdView1, lytAdView2, lytAdView3, lytAdView4;
    public ImageView imgBanner;
    public ProgressDialog mProgressDialog;

    public SmartTabLayout viewTabStatus;
    public ViewPager mViewPagerStatus;
    public ViewPagerAdapterStatus mAdapterStatus;
    /**
     * Position-to-fragment lookup; a position missing here yields null from getFragment_Status.
     */
    public HashMap<Integer, Image_SubFragment> mPageReferenceMapStatus;
    public ArrayList<String> mArrStringStatus;

    public Handler mHandler;
    public Runnable mRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.wa_image_status));
        }

        // An empty builder yields a VM policy with no checks. setVmPolicy applies it to the whole
        // process, replacing any policy that was active.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        lytAdView1 = findViewById(R.id.lyt_ad_view_1);
        lytAdView2 = findViewById(R.id.lyt_ad_view_2);
        lytAdView3 = findViewById(R.id.lyt_ad_view_3);
        lytAdView4 = findViewById(R.id.lyt_ad_view_4);
        imgBanner = findViewById(R.id.img_banner);

        // Must follow the view lookups above, because the connected branch passes all four ad
        // containers and the banner view to AppHelper.
        InternetConnection();

        // Created here but shown only just before the delayed load is posted.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);

        viewTabStatus = findViewById(R.id.view_tab_status);
        mViewPagerStatus =  findViewById(R.id.viewpager_status);
        /**
         * set UP ViewPager for Status and saved
         */
        mArrStringStatus = new ArrayList<>();
        mArrStringStatus.add(getResources().getString(R.string.status));
        mArrStringStatus.add(getResources().getString(R.string.saved));

        // Must exist before setAdapter. instantiateItem fills it and destroyItem empties it, so it
        // holds only pages the adapter currently has.
        mPageReferenceMapStatus = new HashMap<>();
        mAdapterStatus = new ViewPagerAdapterStatus(getSupportFragmentManager(),
                mArrStringStatus);
        mViewPagerStatus.setAdapter(mAdapterStatus);
        // Opens on the status page. setViewPager comes after setAdapter so the tab strip can read
        // titles from getPageTitle.
        mViewPagerStatus.setCurrentItem(0);
        viewTabStatus.setViewPager(mViewPagerStatus);

        mViewPagerStatus.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // The fragment comes from the map by current item, while the title comes from the
                // callback's position. A page not in the map gives null here, and the call below
                // would then throw.
                Image_SubFragment fragment = getFragment_Status(mViewPagerStatus
                        .getCurrentItem());
                String data = mArrStringStatus.get(position);
                fragment.updateViewStatus(data);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mHandler = new Handler();
        // The dialog stays up until the runnable runs. By then the pager must have instantiated
        // the current page, or the map lookup returns null.
        mProgressDialog.show();
        mRunnable = () -> {
            Image_SubFragment fragment = getFragment_Status(mViewPagerStatus
                    .getCurrentItem());
            String data = mArrStringStatus.get(mViewPagerStatus.getCurrentItem());
            fragment.updateViewStatus(data);
            // Dismissed right after updateViewStatus returns, which is when the fragment has only
            // started its load.
            mProgressDialog.dismiss();
        };
        mHandler.postDelayed(mRunnable, 200);
    }

    private void InternetConnection(){
        if (AppHelper.isNetworkDisconnected(this)){
            Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        } else {
            // Converts the dp value to pixels for this screen: for example, 10 dp at density 2.0
            // becomes 20 px. Only the top of the first ad container is padded.
            int px = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, AppHelper.banner_top_padding, getResources().getDisplayMetrics() );
            lytAdView1.setPadding( 0, px, 0, 0 );
            AppHelper.viewBannerAds( this, lytAdView1, lytAdView2, lytAdView3, lytAdView4, imgBanner );
            // The interstitial is requested only while AppHelper.is_full_ads_click_time is false.
            if(!AppHelper.is_full_ads_click_time)
                AppHelper.viewInterstitialAds(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow enabled in onCreate closes this activity; other items go to the default
        // handling.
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
         * Shares the activity's title list. Its size is the page count, and each entry is both a
         * tab title and the fragment's "text" argument.
         */
        public List<String> mList;

        public ViewPagerAdapterStatus(FragmentManager fm, List<String> mList) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            super.destroyItem(container, position, object);
            // Dropped after the fragment manager removes the page, so getFragment_Status returns
            // null for a destroyed page.
            mPageReferenceMapStatus.remove(position);
        }

        @Override
        @NotNull
        public Object instantiateItem(@NotNull ViewGroup container, int position) {
            // A page restored after a rotation skips getItem, so it is tagged and mapped here.
            Image_SubFragment mFragment = (Image_SubFragment) super.instantiateItem(container, position);
            mFragment.setTags(position);
            mPageReferenceMapStatus.put(position, mFragment);
            return mFragment;
        }

        @Override
        @NotNull
        public Fragment getItem(int position) {

            // Reached through super.instantiateItem when no saved fragment exists. The tag and map
            // entry are set here as well as in instantiateItem.
            Image_SubFragment mFragment = new Image_SubFragment();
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
            // Tags come from adapter positions, so page 1 answers 1 and stays in place on
            // notifyDataSetChanged. Only a negative tag gives POSITION_NONE, which makes the pager
            // remove and recreate the page.
            int tags = ((Image_SubFragment) object).getTags();
            if (tags >= 0)
                return tags;
            return POSITION_NONE;
        }
    }

    /**
     * Plain map read, returning null for any position that is not currently instantiated.
     */
    public Image_SubFragment getFragment_Status(int position) {
        return mPageReferenceMapStatus.get(position);
    }
}
