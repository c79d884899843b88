/*
 * Supplies ViewPager pages for a list of car types; each page inflates one layout, hides its right
 * arrow, loads the type's image with Glide and shows its name. instantiateItem adds the page view
 * to the container and returns that same view as the page key. isViewFromObject matches that key
 * by identity and destroyItem removes it again, so the three methods must stay in step.
 */
package app.zc.com.intercity.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zc.com.base.model.IntercityCarTypeModel;
import app.zc.com.intercity.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * des:ViewPager adapter类
 */

public class ViewPagerAdapter extends PagerAdapter {
    private List<IntercityCarTypeModel> list;
    private Context context;

    public ViewPagerAdapter(Context context, List<IntercityCarTypeModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent; the view is attached to the container by hand further down.
        View view = LayoutInflater.from(context).inflate(R.layout.intercity_ready_order_layout, null);
        ImageView intercityCarTypeIv = (ImageView) view.findViewById(R.id.intercityCarTypeIv);//车型图片
        ImageView intercityCarTypeRightIv = (ImageView) view.findViewById(R.id.intercityCarTypeRightIv);//右箭头
        intercityCarTypeRightIv.setVisibility(View.GONE);
        // Glide shows the placeholder icon until the image at getCarImg() loads, and dontAnimate
        // drops the fade when it arrives.
        Glide.with(context).load(list.get(position).getCarImg()).placeholder(R.mipmap.intercity_seat_five_icon).dontAnimate().into(intercityCarTypeIv);
        intercityCarTypeIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        TextView intercityCarTypeTv = (TextView) view.findViewById(R.id.intercityCarTypeTv);
        intercityCarTypeTv.setText(list.get(position).getModelName());
        // The returned view must be the one added here, because isViewFromObject compares the page
        // view and this key with ==.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
