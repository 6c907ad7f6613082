/*
 * Feeds a ViewPager of banner cards, each showing the image of one Advo, read from a local cache
 * file when it exists and from its URL otherwise. mData holds the items and mViews a parallel list
 * of CardView slots. instantiateItem fills a slot and destroyItem resets it to null, so
 * getCardViewAt returns null for pages not currently created. The elevation of the first inflated
 * card is kept as the base elevation. A tap on an image passes that image's Advo to the registered
 * OnBannerClickListener.
 */
package com.draremex.yijian.study.adapter;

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

public class BannerPagerAdapter
  extends PagerAdapter
  implements View.OnClickListener
{
  public static int MAX_ELEVATION_FACTOR = 8;
  /**
   * Zero until the first page is instantiated, then the card elevation taken from the layout.
   */
  private float mBaseElevation;
  private Context mContext;
  private List<Advo> mData;
  private OnBannerClickListener mListener;
  private SpUtil mSpUtil;
  /**
   * Kept the same length as mData; a slot stays null until its page exists.
   */
  private List<CardView> mViews;
  
  public BannerPagerAdapter(Context context)
  {
    this.mContext = context;
    this.mSpUtil = SpUtil.getInstance(context);
    this.mData = new ArrayList<>();
    this.mViews = new ArrayList<>();
  }
  
  public void addCardItem(Advo advo)
  {
    // Adds a slot together with the item so both lists stay aligned; nothing here notifies the
    // pager, so the caller has to do it.
    this.mViews.add(null);
    this.mData.add(advo);
  }
  
  public void setData(List<Advo> data)
  {
    // Stores the caller's list itself and resets mViews to one empty slot per item.
    this.mData = data;
    this.mViews.clear();
    for (int i = 0; i < this.mData.size(); i++) {
      this.mViews.add(null);
    }
    notifyDataSetChanged();
  }
  
  public float getBaseElevation()
  {
    return this.mBaseElevation;
  }
  
  public CardView getCardViewAt(int position)
  {
    // Gives null for a page that is not instantiated and throws for a position outside the list.
    return this.mViews.get(position);
  }
  
  @Override
  public int getCount()
  {
    return this.mData.size();
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    // instantiateItem returns the inflated view itself as the page key, so an identity check is
    // enough.
    return view == object;
  }
  
  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.study_banner_pager, container, false);
    // PagerAdapter leaves attaching the page to the adapter, so the view is added here before it
    // is returned.
    container.addView(itemView);
    ImageView imageView = (ImageView)itemView.findViewById(R.id.iv);
    Advo advo = this.mData.get(position);
    String rootPath = this.mSpUtil.getDownloadRootPath("bannerImages");
    // The cache file name is the text after the last slash, so img/b.jpg gives b.jpg; with no
    // slash, lastIndexOf returns -1 and the whole URL is used.
    String fileName = advo.imgUrl.substring(advo.imgUrl.lastIndexOf("/") + 1);
    String localPath = FileUtils.getFilePath(rootPath) + "/" + fileName;
    File imageFile = new File(localPath);
    // Load the cached banner image if present; otherwise cache it and load from the network
    if (!imageFile.exists())
    {
      // The image is shown from the URL this time; later instantiations use the file at localPath
      // once it exists.
      FileUtils.downloadImg(advo.imgUrl, localPath);
      Glide.with(this.mContext).load(advo.imgUrl).placeholder(R.drawable.banner_default).into(imageView);
    }
    else
    {
      Glide.with(this.mContext).load(imageFile).placeholder(R.drawable.banner_default).into(imageView);
    }
    imageView.setTag(advo);
    imageView.setOnClickListener(this);
    CardView cardView = (CardView)itemView.findViewById(R.id.card_view);
    // Captured only from the first card, since every card is inflated from the same layout.
    if (this.mBaseElevation == 0.0F) {
      this.mBaseElevation = cardView.getCardElevation();
    }
    cardView.setMaxCardElevation(0.0F);
    // The slot must already exist, as created by setData or addCardItem, or set throws.
    this.mViews.set(position, cardView);
    return itemView;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    switch (view.getId())
    {
    case R.id.iv:
      // The Advo comes from the tag set on this image in instantiateItem.
      Advo advo = (Advo)view.getTag();
      this.mListener.onBannerClick(advo);
      break;
    default:
      break;
    }
  }
  
  public void setOnBannerClickListener(OnBannerClickListener listener)
  {
    this.mListener = listener;
  }
  
  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
    // Skips the reset when setData has shrunk mViews below a page that is still being destroyed.
    if (position < this.mViews.size()) {
      this.mViews.set(position, null);
    }
  }
  
  public interface OnBannerClickListener
  {
    void onBannerClick(Advo advo);
  }
}
