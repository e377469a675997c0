/*
 * Builds the home menu from server data and routes taps on its sections to other screens.
 * initWidget looks up the views and startInvoke wires them, so startInvoke relies on initWidget
 * having run first. startInvoke sends four requests: banner carousel, scrolling notices, three hot
 * news items and three hot projects. Each request sends the logged-in user's id, or "0" when there
 * is none, and acts only on HTTP 200 with body code 10000. Each callback refills or replaces
 * fields that the click handlers later read by index or position. Pulling down to refresh, and
 * returning from a news detail, reload only the hot news.
 */
package com.pelmetor.jiuniantongchuang.mainmenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.BaseFragment;
import com.pelmetor.jiuniantongchuang.adapter.HotProjectAdapter;
import com.pelmetor.jiuniantongchuang.adapter.NewsAdapter;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.banner.ImageCycleView;
import com.pelmetor.jiuniantongchuang.bean.InvestBaseBean;
import com.pelmetor.jiuniantongchuang.bean.InvestBean;
import com.pelmetor.jiuniantongchuang.bean.NewsBaseBean;
import com.pelmetor.jiuniantongchuang.bean.NewsBaseListBean;
import com.pelmetor.jiuniantongchuang.bean.NewsBean;
import com.pelmetor.jiuniantongchuang.investfragment.InvestInfoActivity;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.news.NewsDetailActivity;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.AdverView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainMenuFragment extends BaseFragment  implements View.OnClickListener {

	private LinearLayout investProLayout, domainLayout;
	private LinearLayout stuLayout, voteLayout;
	private PullToRefreshScrollView myScrollView;
	private RelativeLayout noticeLayout, hotNewsLayout, projectLayout;
	private ListView hotNewsListView, hotProjectListView;
	private HotProjectAdapter hotProjectAdapter;
	private NewsAdapter newsAdapter;
	/**
	 * Backs newsAdapter and is replaced as a whole by getHotNews; the news item click reads it by
	 * row position.
	 */
	private List<NewsBean> list = new ArrayList<NewsBean>();
	private List<InvestBean> hotProjects = new ArrayList<InvestBean>();
	/**
	 * Banner ids, parallel by index with urlList, imageDescList and descList, so position i in the
	 * carousel maps to entry i of each.
	 */
	private List<String> idList = new ArrayList<String>();

	/**
	 * Each entry is "title_id"; the next three lists are kept parallel with it by index, so entry
	 * i of all four describes the same notice.
	 */
	List<String> haowaiArray = new ArrayList<String>();// 标题数组
	List<String> haowaiPicArray = new ArrayList<String>();// 图片地址
	List<String> haowaiTitleArray = new ArrayList<String>();// 图片title
	List<String> haowaiDescArray = new ArrayList<String>();// 图片desc
	private List<NewsBean> bannerList = new ArrayList<NewsBean>();// banner数据
	/**
	 * These three banner lists are filled in place and passed to initCarsuelView, whose click
	 * handler reads the same list objects later; they hold at most four entries.
	 */
	ArrayList<String> imageDescList = new ArrayList<String>();
	ArrayList<String> descList = new ArrayList<String>();
	ArrayList<String> urlList = new ArrayList<String>();

	// 公告
	private AdverView adverView;
	private ImageCycleView imageCycleView;

	/**
	 * Both arguments are ignored; every call returns a fresh fragment with no arguments bundle.
	 */
	public static MainMenuFragment newInstance(String tag, int index) {
		return new MainMenuFragment();
	}

	@Override
	public View onCreate(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false, so the caller receives the inflated view unattached and the
		// container only supplies layout parameters.
		return inflater.inflate(R.layout.fragment_main_menu_layout, container, false);
	}

	@Override
	public void initWidget(View view) {
		myScrollView = (PullToRefreshScrollView) view.findViewById(R.id.my_main_scroll);
		investProLayout = (LinearLayout) view.findViewById(R.id.main_invest_project);
		voteLayout = (LinearLayout) view.findViewById(R.id.main_invest_vote);
		stuLayout = (LinearLayout) view.findViewById(R.id.main_become_student);
		domainLayout = (LinearLayout) view.findViewById(R.id.main_select_domain);

		hotNewsListView = (ListView) view.findViewById(R.id.hot_news_list);
		adverView = (AdverView) view.findViewById(R.id.hot_adver_lay);
		noticeLayout = (RelativeLayout) view.findViewById(R.id.hot_notice_rel);
		hotNewsLayout = (RelativeLayout) view.findViewById(R.id.hot_news_rel);

		hotProjectListView = (ListView) view.findViewById(R.id.redianxiangmu_list);
		projectLayout = (RelativeLayout) view.findViewById(R.id.hot_project_rel);
	}

	@Override
	public void startInvoke(View view) {
		investProLayout.setOnClickListener(this);
		voteLayout.setOnClickListener(this);
		stuLayout.setOnClickListener(this);
		domainLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		hotNewsLayout.setOnClickListener(this);
		projectLayout.setOnClickListener(this);

		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		getAdBanner();
		getHotNews();
		getHotProject();
		adverView.setPageSize(2);
		getHotNotice();

		// Scrolls the inner ScrollView to a vertical offset of 20 pixels, animated.
		myScrollView.getRefreshableView().smoothScrollTo(0, 20);
		// Only a pull from the top starts a refresh; pulling from the bottom does nothing.
		myScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		myScrollView.setOnRefreshListener(refresh());
		// Both adapters start on the empty lists from the field initialisers; the network
		// callbacks later pass them the replacement lists through refreshData.
		newsAdapter = new NewsAdapter(list, getActivity());
		hotNewsListView.setAdapter(newsAdapter);
		hotProjectAdapter = new HotProjectAdapter(hotProjects, getActivity());
		hotProjectListView.setAdapter(hotProjectAdapter);
		hotProjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(getActivity(), InvestInfoActivity.class);
				Bundle bundle = new Bundle();
				// Reads hotProjects, so hotProjects must be reassigned along with the adapter refresh for
				// positions to match the rows.
				bundle.putString("info", hotProjects.get(arg2).getId());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		hotNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// If list were null, a new NewsBean is used instead, so the id sent is whatever a
				// fresh bean returns from getId.
				NewsBean bean = new NewsBean();
				if (list != null) {
					bean = list.get(arg2);
				}
				String id = bean.getId();
				Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
				intent.putExtra("info", id);
				// Request code 10 matches onActivityResult, which reloads the hot news whenever
				// the detail screen returns.
				startActivityForResult(intent, 10);
			}
		});
		imageCycleView = (ImageCycleView) view.findViewById(R.id.main_menu_banner);
		imageCycleView.setCycle_T(ImageCycleView.CYCLE_T.CYCLE_VIEW_NORMAL);
		// Builds the carousel from whatever the banner lists hold at this point, which is nothing
		// on the first run; getAdBanner calls this again once banner data arrives.
		initCarsuelView(imageDescList, urlList, idList, descList);

	}

	private PullToRefreshBase.OnRefreshListener<ScrollView> refresh() {
		return new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Stamps the pull header with the current date and time in abbreviated form, shown
				// as the last-updated label.
				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Only the hot news is reloaded; getHotNews's callback calls onRefreshComplete to
				// close the pull header.
				getHotNews();

			}
		};
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		super.onActivityResult(requestCode, resultCode, arg2);
		// resultCode and the returned intent are not checked, so any return from request 10
		// reloads the news, even a cancel.
		switch (requestCode) {
		case 10:
			getHotNews();
			break;

		}
	}
	private void getHotProject() {
		// Falls back to "0" when no user model exists or it has no user id; the other three
		// loaders use the same rule.
		String userid = "0";
		if (MyApplication.getInstance().modelBean != null && MyApplication.getInstance().modelBean.getUserId() != null) {
			userid = MyApplication.getInstance().modelBean.getUserId();
		}
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		// Asks for the first page of three items, matching the three-row hot project list.
		params.put("pageNo", 1);
		params.put("pageSize", 3);
		HttpAPI.getInvestList(params, new HttpAPI.ResponseListener() {
			public void onResponse(int httpcode, String result) {
				if (httpcode == 200) {
					InvestBaseBean baseBean = ParserJson.fromJson(result, InvestBaseBean.class);
					// A code other than 10000, or a null data block, leaves the current projects
					// shown and reports nothing, unlike the news and notice loaders, which call
					// msgError.
					if (baseBean.getCode() == 10000) {
						if (baseBean.getData() != null) {
							// The field is replaced, not filled, because the item click handler
							// reads hotProjects by position.
							hotProjects = baseBean.getData().getList();
							hotProjectAdapter.refreshData(hotProjects);
						}
					}
				}
			}
		});
	}

	// 获取轮播数据
	private void getAdBanner() {
		String userid = "0";
		if (MyApplication.getInstance().modelBean != null && MyApplication.getInstance().modelBean.getUserId() != null) {
			userid = MyApplication.getInstance().modelBean.getUserId();
		}
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("pageSize", -1);
		params.put("pageNo", 1);
		HttpAPI.getLbtList(params, new HttpAPI.ResponseListener() {
			@Override
			public void onResponse(int httpcode, String result) {
				if (httpcode == 200) {
					NewsBaseBean baseBean = ParserJson.fromJson(result, NewsBaseBean.class);
					if (baseBean.getCode() == 10000) {
						bannerList = baseBean.getData().getList();
						// A rebuilt view loads again into these same lists, so they are emptied first.
						urlList.clear();
						imageDescList.clear();
						descList.clear();
						idList.clear();
						// Keeps at most the first four banners: with 6 on the server, indices 0 to
						// 3 are used; with 3, all three are. Both branches add the same four
						// fields per banner.
						if (bannerList.size() > 4) {
							for (int i = 0; i < 4; i++) {
								// Image addresses from the server are relative, so SERVER_URL_IMG
								// is put in front of each.
								urlList.add(HttpAPI.SERVER_URL_IMG + bannerList.get(i).getImageSrc());
								imageDescList.add(bannerList.get(i).getTitle());
								descList.add(bannerList.get(i).getDescription());
								idList.add(bannerList.get(i).getId());
							}
						} else {
							for (int i = 0; i < bannerList.size(); i++) {
								urlList.add(HttpAPI.SERVER_URL_IMG + bannerList.get(i).getImageSrc());
								descList.add(bannerList.get(i).getDescription());
								imageDescList.add(bannerList.get(i).getTitle());
								idList.add(bannerList.get(i).getId());
							}
						}
						// Rebuilds the carousel from the refilled lists, which are the same
						// objects the click listener reads.
						initCarsuelView(imageDescList, urlList, idList, descList);
					}
				}
			}
		});
	}

	private void startHotNotice() {
		adverView.setRollingText(haowaiArray);
		adverView.resume();
		// Each call sets a new listener that reads the haowai lists when a notice is tapped, so it
		// sees their contents at that time.
		adverView.setOnItemClickListener(new AdverView.onItemClickListener() {
			public void onItemClick(TextView v) {
				String id = " ";
				String pic = "";
				String title = "";
				String desc = "";
				// The loop has no break, so the last matching entry wins: with "Opening_12" and
				// "Opening_15" and "Opening" tapped, the id is "15". With no match, id stays " "
				// and the other extras stay empty.
				for (int i = 0; i < haowaiArray.size(); i++) {
					// The part before "_" is compared with the shown text; the part after the
					// last "_" is the id.
					if (v.getText().toString().equals(haowaiArray.get(i).split("_")[0])) {
						// lastIndexOf keeps the id whole even when the title has underscores:
						// "A_B_7" gives "7".
						id = haowaiArray.get(i).substring(haowaiArray.get(i).lastIndexOf("_") + 1);
						pic = HttpAPI.SERVER_URL_IMG + haowaiPicArray.get(i);
						title = haowaiTitleArray.get(i);
						desc = haowaiDescArray.get(i);
					}
				}
				Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
				intent.putExtra("info", id);
				intent.putExtra("pic", pic);
				intent.putExtra("title", title);
				intent.putExtra("desc", desc);
				startActivity(intent);
			}

		});
	}
	private void getHotNotice() {
		String userid = "0";
		if (MyApplication.getInstance().modelBean != null && MyApplication.getInstance().modelBean.getUserId() != null) {
			userid = MyApplication.getInstance().modelBean.getUserId();
		}
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("pageNo", 1);
		params.put("pageSize", -1);
		HttpAPI.getNoticeList(params, new HttpAPI.ResponseListener() {
			@Override
			public void onResponse(int httpcode, String result) {
				if (httpcode == 200) {
					NewsBaseBean baseBean = ParserJson.fromJson(result, NewsBaseBean.class);
					if (baseBean.getCode() == 10000) {
						NewsBaseListBean newsListBean = baseBean.getData();
						// This local list is separate from the news field of the same name, so
						// loading notices leaves the hot news list untouched.
						List<NewsBean> list = newsListBean.getList();// 返回数据放进list
						haowaiArray.clear();
						haowaiTitleArray.clear();
						haowaiPicArray.clear();
						haowaiDescArray.clear();
						for (int i = 0; i < list.size(); i++) {
							haowaiArray.add(list.get(i).getTitle() + "_" + list.get(i).getId());// 按"_"拆分后0是标题，1是id
							haowaiTitleArray.add(list.get(i).getTitle());
							haowaiPicArray.add(list.get(i).getImageSrc());
							haowaiDescArray.add(list.get(i).getDescription());
						}
						// The rolling text and its click listener are set only after the four
						// lists are refilled, so tapped text and lookup data agree.
						startHotNotice();
					} else {
						msgError(baseBean);
					}
				}
			}
		});
	}
	private void getHotNews() {
		String userid = "0";
		if (MyApplication.getInstance().modelBean != null && MyApplication.getInstance().modelBean.getUserId() != null) {
			userid = MyApplication.getInstance().modelBean.getUserId();
		}
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("pageNo", 1);
		params.put("pageSize", 3);
		HttpAPI.getNewsList(params, new HttpAPI.ResponseListener() {
			public void onResponse(int httpcode, String result) {
				// Runs before the status check, so the pull header closes on every response,
				// including non-200 ones.
				myScrollView.onRefreshComplete();
				if (httpcode == 200) {
					NewsBaseBean baseBean = ParserJson.fromJson(result, NewsBaseBean.class);
					if (baseBean.getCode() == 10000) {
						NewsBaseListBean newsListBean = baseBean.getData();
						// Replaces the field that the news item click reads by position, and hands
						// the same list to the adapter, so the rows and the lookups stay in step.
						list = newsListBean.getList();
						newsAdapter.refreshData(list);
						
					} else {
						msgError(baseBean);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Four sections open their own screens; the hot news and hot project headers send
		// broadcasts instead.
		switch (view.getId()) {
		case R.id.main_invest_project:
			Intent scheduleIntent = new Intent(getActivity(), CourseScheduleActivity.class);
			startActivity(scheduleIntent);
			break;
		case R.id.main_invest_vote:
			Intent areaIntent = new Intent(getActivity(), InvesterAreaActivity.class);
			startActivity(areaIntent);
			break;
		case R.id.main_become_student:
			Intent release_projectIntent = new Intent(getActivity(), ReleaseProjectAreaActivity.class);
			startActivity(release_projectIntent);
			break;
		case R.id.main_select_domain:
			Intent jiunianIntent = new Intent(getActivity(), JiunianyizhanActivity.class);
			startActivity(jiunianIntent);
			break;
		case R.id.hot_notice_rel:
			Intent intent = new Intent(getActivity(), HotNoticeListActivity.class);
			startActivity(intent);
			break;
		case R.id.hot_news_rel:
			Intent swtichIntent = new Intent();
			// Sends an implicit broadcast with action "switch", and "switch1" below, rather than
			// opening a screen; whatever registers for these actions reacts to them.
			swtichIntent.setAction("switch");
			getActivity().sendBroadcast(swtichIntent);
			break;
		case R.id.hot_project_rel:
			 Intent swtichIntent1 = new Intent();  
			 swtichIntent1.setAction("switch1");  
			 getActivity().sendBroadcast(swtichIntent1);  
			break;
		}
	}
	/**
	 * The parameters name the same list objects as the fields, so the listener sees later
	 * clear-and-refill changes made by getAdBanner; position indexes all four lists at once.
	 */
	public void initCarsuelView(ArrayList<String> imageDescList, ArrayList<String> urlList, final List<String> idList,
			final ArrayList<String> descList) {
		ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
			@Override
			public void onImageClick(int position, View imageView) {
				String id = idList.get(position);
				String pic = urlList.get(position);
				String title = imageDescList.get(position);
				String desc = descList.get(position);
				Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
				intent.putExtra("info", id);
				intent.putExtra("pic", pic);
				intent.putExtra("title", title);
				intent.putExtra("desc", desc);
				startActivity(intent);
			}

			@Override
			public void displayImage(String imageURL, ImageView imageView) {
				// Uses disimageOptions, which is set when the fragment is constructed, before any
				// method can run.
				ImageLoader.getInstance().displayImage(imageURL, imageView, disimageOptions);
			}
		};
		imageCycleView.setImageResources(imageDescList, urlList, mAdCycleViewListener);
		imageCycleView.hideBottom(false);
		imageCycleView.startImageCycle();
	}

	/**
	 * Returns 0 for a null context, otherwise the application display height in pixels.
	 */
	public static int getScreenHeight(Context context) {
		if (context == null)
			return 0;
		return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
	}

	// 首页轮播图设置options
	DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.project_image_default)
			.showImageOnFail(R.drawable.project_image_default)
			.showImageOnLoading(R.drawable.project_image_default).cacheInMemory(true).cacheOnDisc(true).build();
	
	@Override
	public void onStart() {
		super.onStart();
		System.out.println("");
	}
	

	@Override
	public void onPause() {
		super.onPause();
	}
}
