/*
 * Feeds a ViewPager with one image page per HomeSliderModel, taking each drawable from getIcon.
 * instantiateItem inflates home_slider_adapter, sets the image, adds the page to the container and
 * returns the page view itself as the key. isViewFromObject matches that key by equality and
 * destroyItem removes that same view, so all three rely on the key being the view.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bratanex.Model.HomeSliderModel;
import com.bratanex.R;

import java.util.List;

public class HomeSliderAdapter extends PagerAdapter {
    List<HomeSliderModel> sliderImageArrayList;
    private final LayoutInflater inflater;
    private final Context context;


    public HomeSliderAdapter(Context context, List<HomeSliderModel> sliderImageArrayList) {
        this.context = context;
        this.sliderImageArrayList = sliderImageArrayList;
        // Created once from the constructor's context and reused for every page that
        // instantiateItem inflates.
        inflater = LayoutInflater.from(context);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }



    @Override
    public int getCount() {
        return sliderImageArrayList.size();
    }



    @NonNull
    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.home_slider_adapter, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        // The value from getIcon is passed as a drawable resource id, so each model must carry a
        // resource id that exists in the app.
        imageView.setImageResource(sliderImageArrayList.get(position).getIcon());
        // The page has to be in the container before it is returned, because the pager later
        // matches the returned object against its child views.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

}
