/*
 * Reads a list of image paths and a start index from the launching intent. It hands the list to
 * ImageGalleryPagerAdapter and moves the pager to that index.
 */
package com.ralmevia.video.downloader;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Pages the images of extra image_path full screen, starting at extra position (a string).
 */
public class ImageGalleryActivity extends AppCompatActivity {

    public ViewPager viewPager;
    /**
     * This empty list is replaced in onCreate by the intent extra, which can be null.
     */
    public ArrayList<String> image_path = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        viewPager = findViewById(R.id.view_pager);

        image_path = getIntent().getStringArrayListExtra("image_path");
        // The index arrives as a string, so "2" opens the third image. A missing extra throws
        // NullPointerException, and a non-number throws NumberFormatException.
        int position = Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("position")));
        viewPager.setAdapter(new ImageGalleryPagerAdapter(this, image_path));
        // Runs after setAdapter, so the pager has pages to move to.
        viewPager.setCurrentItem(position);
    }
}
