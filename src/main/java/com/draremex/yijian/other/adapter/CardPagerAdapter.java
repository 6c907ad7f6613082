/*
 * Shows one card per Advo banner in a pager. addCardItem appends the item to mData and a null slot
 * to mViews, so both lists keep the same length. instantiateItem inflates a card, loads its image
 * from a cached file or from the URL, and stores the card in that slot; destroyItem sets the slot
 * back to null. Clicks on the image go through onClick to the registered OnBannerClickListener.
 * The Advo is read from the view's tag.
 */
package com.draremex.yijian.other.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private Context mContext;
    private SpUtil mSpUtil;
    /**
     * mData and mViews are parallel by index; mViews holds a card only while the pager has that
     * page instantiated.
     */
    private List<Advo> mData = new ArrayList<>();
    private List<CardView> mViews = new ArrayList<>();
    /**
     * Stays zero until the first card is instantiated, then holds that card's layout elevation.
     */
    private float mBaseElevation;
    private OnBannerClickListener mListener;

    public CardPagerAdapter(Context context) {
        mContext = context;
        mSpUtil = SpUtil.getInstance(context);
    }

    public interface OnBannerClickListener {
        void onBannerClick(Advo advo);
    }

    /**
     * The null placeholder is required because instantiateItem calls mViews.set(position, ...),
     * which would throw IndexOutOfBoundsException if no slot existed.
     */
    public void addCardItem(Advo item) {
        mViews.add(null);
        mData.add(item);
    }

    public float getBaseElevation() {
        return mBaseElevation;
    }

    /**
     * Returns null for a position whose page is not currently instantiated.
     */
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.study_banner_pager, container, false);

        // The view is inflated with attachToRoot false and added here by hand, so it is attached
        // exactly once.
        container.addView(view);
        ImageView imgView = (ImageView) view.findViewById(R.id.iv);
        Advo advo = mData.get(position);
        String localFile = mSpUtil.getDownloadRootPath("bannerImages");
        // The cache file name is the last URL path segment; an imgUrl ending in /img/pic.jpg is
        // cached as pic.jpg under the bannerImages root.
        String fileName = advo.imgUrl.substring(advo.imgUrl.lastIndexOf("/") + 1);
        String filePath = FileUtils.getFilePath(localFile) + "/" + fileName;
        File img = new File(filePath);
        // Use the cached banner image if present, otherwise download it and load from the network meanwhile
        if (!img.exists()) {
            FileUtils.downloadImg(advo.imgUrl, filePath);
            Glide.with(mContext).load(advo.imgUrl).placeholder(R.drawable.banner_default).into(imgView);
        } else {
            Glide.with(mContext).load(img).placeholder(R.drawable.banner_default).into(imgView);
        }

        // The tag carries the Advo so the single shared click listener can tell which banner was
        // tapped.
        imgView.setTag(advo);
        imgView.setOnClickListener(this);
        CardView cardView = (CardView) view.findViewById(R.id.card_view);
        // Read only once; if the layout's elevation is itself 0, this check re-reads it on every
        // call.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        // Sets the maximum to eight times the base, for example base 2 gives 16, so the card can
        // later be raised up to that height.
        cardView.setMaxCardElevation(mBaseElevation * 8);
        mViews.set(position, cardView);
        return view;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the app handles it.
        VdsAgent.onClick(this, view);
        // Only clicks on the banner image are handled; any other id is ignored.
        switch (view.getId()) {
            case R.id.iv:
                Advo advo = (Advo) view.getTag();
                mListener.onBannerClick(advo);
                break;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt return null for pages the pager has dropped.
        mViews.set(position, null);
    }
}
