/*
 * Shows a vertical list of teacher cards and a banner carousel. The cards are built from lists
 * held in local preferences, keeping only the subjects in the user's category list. afterCreate
 * sets up the listeners, then the views, then the list, and then reports how many downloads are
 * stored. Banners are laid out as ViewPager pages with dot indicators. A background scheduler
 * steps the shared currentPage and posts to pageHandler, which moves the pager on the thread that
 * built the fragment. The page listener writes the user's page back into currentPage and updates
 * the dots.
 */
package com.draremex.yijian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.study.adapter.ImagePaperAdapter;
import com.draremex.yijian.adapter.MasterTeachRecyclerAdapter;
import com.draremex.yijian.bean.BannerList;
import com.draremex.yijian.bean.GetCategoryIdResponse;
import com.draremex.yijian.bean.MasterTeacherBean;
import com.draremex.yijian.common.Common;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.ui.activity.MyRewardActivity;
import com.draremex.yijian.ui.activity.MyRewardDetailsActivity;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.yalantis.phoenix.PullToRefreshView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MasterTeachFragment extends BaseFragment implements OnClickListener {
	private SpUtil spUtil;
	public MasterTeachRecyclerAdapter adapter;
	@BindView(R.id.tv_title) public TextView tv_title;
	@BindView(R.id.recycler_view) public RecyclerView recycler_view;
	@BindView(R.id.rl_null_fill) public RelativeLayout rl_null_fill;
	@BindView(R.id.iv_mission) public ImageView iv_right_button;
	@BindView(R.id.rl_top_right_click_area) public RelativeLayout rl_top_right_click_area;
	private static MasterTeachHandler handler;
	private ArrayList<MasterTeacherBean> teacherList = new ArrayList<MasterTeacherBean>();
	private List<GetCategoryIdResponse.DataEntity> categoryList = new ArrayList<GetCategoryIdResponse.DataEntity>();

	@BindView(R.id.myviewPager) public ViewPager myviewPager;
	@BindView(R.id.dotLayout) public LinearLayout dotLayout;
	private List<ImageView> dotViews;
	private List<ImageView> bannerViews;
	private LayoutInflater inflater;
	/**
	 * Stays true until startSlideShow runs, so repeated offline banner loads start at most one
	 * scheduler.
	 */
	boolean firstSlide = true;
	@BindView(R.id.ptr_frame)
	PullToRefreshView ptr_frame;
	@BindView(R.id.slideView) RelativeLayout slideView;

	@Override
	protected int getContentView() {
		return R.layout.fragment_master_teach;
	}
	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		// initViews must run before refreshList and the lookup below, because it assigns spUtil
		// and creates the adapter that refreshList fills.
		initListeners();
		initViews();
		refreshList();
		// The value passed on is the stored category id, looked up under the uid when logged in
		// and under an empty key otherwise.
		int userId = spUtil.isLogin() ? spUtil.getCategoryId(spUtil.getUid()+"") : spUtil.getCategoryId("");
		List downloadInfoList = DownloadService.getDownloadManager(YiJianApplication.getInstance()).getDb().queryDownloadedInfosByCategoryIdNeLive(userId);
		String downloadCount = downloadInfoList != null ? downloadInfoList.size()+"" : "0";
		AnalyzeUtils.trackEvent("缓存个数", "缓存个数", downloadCount);
	}
	/**
	 * Rebuilds the dots and banner pages from scratch on each call, so the old dots are removed
	 * first.
	 */
	private void showBanners(final List<BannerList.DataBean> banners){
		slideView.setVisibility(View.VISIBLE);
		dotLayout.removeAllViews();

		inflater = LayoutInflater.from(getActivity());
		dotViews = new ArrayList<ImageView>();
		bannerViews = new ArrayList<ImageView>();

		int adCount = banners.size();
		// A single banner gets no dots. With more than one, each dot is a 10x10 view with 10 on
		// each side, and the first starts out highlighted.
		if(adCount > 1){
			for (int i = 0; i < adCount; i++) {
				ImageView point = new ImageView(getActivity());
				LayoutParams layoutParams = new LayoutParams(
						new ActionBar.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
				layoutParams.leftMargin = 10;
				layoutParams.rightMargin = 10;
				layoutParams.height = 10;
				layoutParams.width = 10;
				if (i == 0)
					point.setBackgroundResource(R.drawable.point_pressed);
				else {
					point.setBackgroundResource(R.drawable.point_unpressed);
				}
				dotLayout.addView(point, layoutParams);
				dotViews.add(point);
			}
		}

		// 初始化图片资源
		for (int i = 0; i < adCount; i++) {
			final BannerList.DataBean banner = banners.get(i);
			// Banners without an image URL get no page.
			if(null == banner.imgUrl){
				continue;
			}
			ImageView imageView = (ImageView) inflater.inflate(R.layout.scroll_vew_item, null);
			imageView.setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(spUtil.isLogin()){
								if(banner.adName != null && spUtil.getCategoryId(spUtil.getUid()+"") == 9){
									AnalyzeUtils.trackEvent("Banner位"+banner.adName+"一建点击量", "Banner位"+banner.adName, "点击次数");
								}
								else if(banner.adName != null && spUtil.getCategoryId(spUtil.getUid()+"") == 16){
									AnalyzeUtils.trackEvent("Banner位"+banner.adName+"二建点击量", "Banner位"+banner.adName, "点击次数");
								}
								openRewardDetails(banner.contentUrl);
							}else {
								Intent intent = new Intent(getActivity(),LoginActivity.class);
								intent.putExtra("tag", "other");
								startActivity(intent);
							}
						}});

			String imageCachePath = SpUtil.getInstance(getActivity()).getString("bannerImages");
			// The cache file name is the text after the last slash, so "a/b/c.jpg" is stored as
			// "c.jpg" under the configured banner folder.
			String bannerImgName = banners.get(i).imgUrl.substring(banners.get(i).imgUrl.lastIndexOf("/") + 1);
			String cacheImgStorePathName = FileUtils.getFilePath(imageCachePath) + "/" + bannerImgName;
			File file = new File(cacheImgStorePathName);
			// 下载文件
			if (!file.exists()) {
				FileUtils.downloadImg(banners.get(i).imgUrl, cacheImgStorePathName);
				Glide.with(this)
						.load(banners.get(i).imgUrl)
						.placeholder(R.drawable.banner_default)
						.into(imageView);
			} else {
				Glide.with(this)
						.load(file)
						.placeholder(R.drawable.banner_default)
						.into(imageView);
			}
			bannerViews.add(imageView);
		}

		ImagePaperAdapter adapter = new ImagePaperAdapter((ArrayList<ImageView>) bannerViews);
		myviewPager.setAdapter(adapter);
		myviewPager.setCurrentItem(0);// 默认是0
		// From here on the listener keeps currentPage and the dot highlight in step with the page
		// being shown.
		myviewPager.setOnPageChangeListener(new MyPageChangeListener());
		slideView.setFocusable(true);
		slideView.setFocusableInTouchMode(true);
		slideView.requestFocus();
	}

	private void initListeners() {
		iv_right_button.setOnClickListener(this);
	}

	private void initViews() {
		spUtil = SpUtil.getInstance(getActivity());
		tv_title.setText("名师精讲");
		iv_right_button.setImageResource(R.drawable.liwu);

		FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycler_view.setLayoutManager(layoutManager);

		adapter = new MasterTeachRecyclerAdapter(getActivity());
		recycler_view.setAdapter(adapter);
	}

	/**
	 * Uses the per-user category list when a uid is stored and falls back to the default list when
	 * that is empty. Without a uid it uses the default list directly.
	 */
	public void refreshList(){
		if(spUtil.getUid() != -1){
			categoryList = spUtil.getCategoryList(spUtil.getUid()+"");
			if(categoryList.size() == 0){
				categoryList = spUtil.getDefaultCategoryList();
			}
		}else {
			categoryList = spUtil.getDefaultCategoryList();
		}
		teacherList = buildTeacherList();
		adapter.setTeachers(teacherList);
		adapter.notifyDataSetChanged();
		// The filler view stays visible up to two teachers, so exactly two cards still show it.
		if(teacherList.size() <= 2){
			rl_null_fill.setVisibility(View.VISIBLE);
		}else {
			rl_null_fill.setVisibility(View.GONE);
		}
	}

	/**
	 * Offline, cached banners are shown and the slideshow starts once. Online, the page request is
	 * issued instead.
	 */
	private void loadBanners(){
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			// 没有网络读缓存
			List<BannerList.DataBean> adInfoList = spUtil.getBannerList();
			if (adInfoList.size() > 0) {
				showBanners(adInfoList);
				if(firstSlide) {
					startSlideShow();
				}
			}
		} else {
			requestData();
		}
	}
	private void requestData() {
		// A uid of -1 means no user is stored, so the category id stored under an empty key is
		// used and page 1 is requested.
		if(spUtil.getUid() != -1){
			requestPage(spUtil.getCategoryId(spUtil.getUid()+""),1);
		}else {
			requestPage(spUtil.getCategoryId(""),1);
		}
	}
	private void requestPage(final long userId, final int classType) {
	}
	/**
	 * The preference lists are parallel: index i of each describes one teacher. Every list and the
	 * colour table must be at least as long as the subject-id list. An entry is kept only when its
	 * subject id appears in the category list. Its colours come from row i of the table, so the
	 * row follows the entry's position in the full list rather than its position among kept
	 * entries. For example, with ids [3,5,7] and categories covering 5 and 7, two cards use colour
	 * rows 1 and 2.
	 */
	private ArrayList<MasterTeacherBean> buildTeacherList() {
		ArrayList<Integer> idList = new ArrayList<Integer>();
		for(GetCategoryIdResponse.DataEntity data : categoryList){
			idList.add(data.subjectId);
		}
		ArrayList<MasterTeacherBean> teachers = new ArrayList<MasterTeacherBean>();
		ArrayList<Integer> subjectIDList = spUtil.getTeacherSubjectIds();
		ArrayList<String> teacherNameList = spUtil.getTeacherNames();
		ArrayList<Integer> moduleIDList = spUtil.getModuleIds();
		ArrayList<String> subjectNameList = spUtil.getSubjectNames();
		ArrayList<String> titileList = spUtil.getTitles();
		ArrayList<String> watchWordList = spUtil.getWatchwords();
		ArrayList<ArrayList<Integer>> bg ;
		// Category id 16 selects the special colour table. Its lookup key depends on login state
		// in the same way as requestData.
		if(spUtil.isLogin()){
			if (spUtil.getCategoryId(spUtil.getUid()+"") == 16) {
				bg = Common.SUBJECT_BG_COLORS_SPECIAL;
			} else {
				bg = Common.SUBJECT_BG_COLORS;
			}
		}else {
			if (spUtil.getCategoryId("") == 16) {
				bg = Common.SUBJECT_BG_COLORS_SPECIAL;
			} else {
				bg = Common.SUBJECT_BG_COLORS;
			}
		}

		if(subjectIDList.size() > 0){
			for(int i = 0;i < subjectIDList.size();i++){
				if(idList.contains(subjectIDList.get(i))){
					MasterTeacherBean temBean = new MasterTeacherBean();
					temBean.subjectID = subjectIDList.get(i);
					temBean.moduleID = moduleIDList.get(i);
					temBean.teacherName = teacherNameList.get(i);
					temBean.subjectName = subjectNameList.get(i);
					temBean.title = titileList.get(i);
					temBean.watchword = watchWordList.get(i);
					temBean.bgLeft = bg.get(i).get(0);
					temBean.bgRight = bg.get(i).get(1);
					teachers.add(temBean);
				}
			}
		}

		return teachers;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_mission:
			AnalyzeUtils.trackEvent("名师精讲-点击我的奖励icon", "我的奖励icon", "点击次数");
			openRewardPage();
			break;
		default:
			break;
		}

	}
	private void openRewardPage() {
		// The icon is made visible before branching. Guests are sent to login tagged "other", as
		// banner clicks are.
		iv_right_button.setVisibility(View.VISIBLE);
		if(spUtil.isLogin()){
			startActivity(new Intent(getActivity(),MyRewardActivity.class));
		}
		else {
			Intent intent = new Intent(getActivity(),LoginActivity.class);
			intent.putExtra("tag", "other");
			startActivity(intent);
		}
	}
	public void showRightButton(){
		iv_right_button.setVisibility(View.VISIBLE);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	private static class MasterTeachHandler extends Handler {
		/**
		 * A soft reference, so queued messages don't keep the fragment reachable. handleMessage
		 * drops a message once the reference is cleared.
		 */
		SoftReference<MasterTeachFragment> mFgmtRef;

		MasterTeachHandler(MasterTeachFragment mainFragment){
			mFgmtRef = new SoftReference<MasterTeachFragment>(mainFragment);
		}
		@Override
		public void handleMessage(Message msg) {
			MasterTeachFragment mainFgmt = mFgmtRef.get();
			if(mainFgmt == null){
				return;
			}
			switch (msg.what) {
				default:
					break;
			}
		}
	}
	private ScheduledExecutorService scheduler;
	private int currentPage = 0;
	private void startSlideShow() {
		firstSlide = false;
		// A single background thread first fires after 1 second and then every 5 seconds.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// 1秒后开始，每5秒钟切换一次图片显示
		scheduler.scheduleAtFixedRate(new SlideShowTask(), 1, 5,
				TimeUnit.SECONDS);
	}
	private class SlideShowTask implements Runnable {
		@Override
		public void run() {
			synchronized (myviewPager) {
				// Runs on the scheduler thread and wraps around: with 3 pages, page 2 advances to
				// 0. bannerViews must not be empty, or the modulo throws. The page change itself
				// is posted as message 100 so the pager is only touched on the handler's thread.
				currentPage = (currentPage + 1) % (bannerViews.size());
				pageHandler.sendEmptyMessage(100);
			}
		}
	}
	private void setRefreshListener() {
		ptr_frame.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override public void onRefresh() {
				requestData();
			}
		});
	}
	/**
	 * Created with no looper argument, so it is bound to the looper of the thread that constructs
	 * the fragment.
	 */
	private Handler pageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				myviewPager.setCurrentItem(currentPage);
			}
		}
	};
	private void openRewardDetails(String path){
		Intent intent = new Intent(getActivity(),MyRewardDetailsActivity.class);
		intent.putExtra("path", path);
		startActivity(intent);
	}
	/**
	 * 当ViewPager中页面的状态发生改变时调用
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		boolean userDragging = false;

		/**
		 * Writing the selected position back means the next automatic step continues from where
		 * the user left the carousel.
		 */
		public void onPageSelected(int position) {
			currentPage = position;
			for (int i = 0; i < dotViews.size(); i++) {
				if (i == position) {
					dotViews.get(position).setBackgroundResource(R.drawable.point_pressed);
				} else {
					dotViews.get(i).setBackgroundResource(R.drawable.point_unpressed);
				}
			}
		}
		/**
		 * States follow ViewPager: 1 is dragging, 2 is settling, 0 is idle. userDragging ends up
		 * false only when a drag goes straight to idle without settling, which happens when the
		 * user drags past an edge.
		 */
		public void onPageScrollStateChanged(int arg0)
		{
			switch (arg0) {
				case 1://手势滑动
					userDragging = false;
					break;
				case 2:
					userDragging = true;
					break;
				case 0:
					// 判断当前页面是否为最后一页或第一页
					if (myviewPager.getCurrentItem() == myviewPager
							.getAdapter().getCount() - 1 && !userDragging) {
						myviewPager.setCurrentItem(0);
					} else if (myviewPager.getCurrentItem() == 0 && !userDragging) {
						myviewPager.setCurrentItem(myviewPager.getAdapter()
								.getCount() - 1);
					}
					break;
			}
		}
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

	}

}
