/*
 * Backs a swipeable full-screen pager with a list of file paths. Each page inflates the full-image
 * row layout and decodes the file at its position into the zoomable image view. The page view
 * itself is returned as the page key, so the identity check and the removal in destroyItem both
 * work on that same view.
 */
package com.ralmevia.video.downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.ralmevia.video.downloader.UDGHFDJ56556564.TouchImageView;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImageGalleryPagerAdapter extends PagerAdapter {

    public LayoutInflater layoutInflater;
    public Context context;
    public List<String> dataList;

    public ImageGalleryPagerAdapter(Context c, List<String> data) {
        context = c;
        dataList = data;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes the row layout's root is a LinearLayout; the object here is the view
        // that instantiateItem returned.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.row_full_image, container, false);
        TouchImageView imageView = view.findViewById(R.id.large_img);
        try {
            // The file is decoded on the calling thread with no sampling options; a file that
            // cannot be decoded makes decodeFile return null rather than throw, so the page shows
            // no image.
            Bitmap bitmap = BitmapFactory.decodeFile((new File(dataList.get(position))).getAbsolutePath());

            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        return view == object;
    }
}
