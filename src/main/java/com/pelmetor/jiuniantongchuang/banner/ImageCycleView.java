/*
 * Auto-advancing image banner made of a ViewPager with one ImageView per URL and two bottom strips
 * of dots, one of which also holds a title. setImageResources builds the pages and dots and leaves
 * loading and clicks to the listener. showPosition keeps the title and dots in step with the
 * selected page. A main-looper Handler drives the cycling: startImageCycle posts a Runnable that
 * moves one page and reposts itself every three seconds until the view is detached.
 */
package com.pelmetor.jiuniantongchuang.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的广告图：每张图一页，底部是标题和圆点指示。
 * 图片由 ImageCycleViewListener.displayImage 加载，点击某页回调 onImageClick(下标, 图片)。
 */
public class ImageCycleView extends LinearLayout {

	public enum CYCLE_T {
		CYCLE_VIEW_NORMAL
	}

	public interface ImageCycleViewListener {
		void onImageClick(int position, View imageView);

		void displayImage(String imageURL, ImageView imageView);
	}

	private static final long CYCLE_INTERVAL = 3000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private ViewPager adv_pager;
	/** 底部条：标题 + 圆点 */
	private LinearLayout viewGroup_liner;
	private TextView titleTv;
	private LinearLayout circles;
	/** 只有圆点、没有标题的底部 */
	private LinearLayout viewGroup2;
	private CYCLE_T cycle_T = CYCLE_T.CYCLE_VIEW_NORMAL;
	private final List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<String> titles = new ArrayList<String>();

	private final Runnable cycle = new Runnable() {
		@Override
		public void run() {
			// With one image or none the page stays put, but the Runnable keeps reposting, so a
			// later image set with more pages starts cycling without another start call.
			if (imageViews.size() > 1) {
				// Wraps from the last page to the first: with 3 images, page 2 goes to (2+1)%3 =
				// 0.
				adv_pager.setCurrentItem((adv_pager.getCurrentItem() + 1) % imageViews.size());
			}
			handler.postDelayed(this, CYCLE_INTERVAL);
		}
	};

	public ImageCycleView(Context context) {
		this(context, null);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates with this view as root, so the layout's views become children and the
		// findViewById calls below can reach them.
		LayoutInflater.from(context).inflate(R.layout.block_ad_cycle_view, this);
		adv_pager = (ViewPager) findViewById(R.id.adv_pager);
		viewGroup_liner = (LinearLayout) findViewById(R.id.viewGroup_liner);
		titleTv = (TextView) findViewById(R.id.title);
		circles = (LinearLayout) findViewById(R.id.circles);
		viewGroup2 = (LinearLayout) findViewById(R.id.viewGroup2);
		// Every page change, whether from a swipe or from the cycle, refreshes the title and dots.
		adv_pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPosition(position);
			}
		});
	}

	public void setCycle_T(CYCLE_T cycle_T) {
		this.cycle_T = cycle_T;
	}

	public void setImageResources(ArrayList<String> titles, ArrayList<String> imageUrls,
			final ImageCycleViewListener listener) {
		// Titles may be fewer than the URLs; showPosition shows empty text for any page without a
		// title.
		this.titles = titles;
		imageViews.clear();
		circles.removeAllViews();
		// Both dot strips are rebuilt together, one dot each per image, so showPosition can index
		// them with the same i.
		viewGroup2.removeAllViews();
		for (int i = 0; i < imageUrls.size(); i++) {
			final int position = i;
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onImageClick(position, v);
				}
			});
			listener.displayImage(imageUrls.get(i), imageView);
			imageViews.add(imageView);
			circles.addView(newDot());
			viewGroup2.addView(newDot());
		}
		adv_pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = imageViews.get(position);
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Marks page 0 right away, so the title and dots match the fresh pages before any page
		// change arrives.
		showPosition(0);
	}

	private View newDot() {
		// 6 dp converted to pixels, so 12 px at density 2.0; half of that goes on each side as
		// margin.
		int size = (int) (6 * getResources().getDisplayMetrics().density);
		View dot = new View(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.leftMargin = size / 2;
		lp.rightMargin = size / 2;
		dot.setLayoutParams(lp);
		dot.setBackgroundResource(R.drawable.banner_dot_normal);
		return dot;
	}

	private void showPosition(int position) {
		titleTv.setText(position < titles.size() ? titles.get(position) : "");
		for (int i = 0; i < circles.getChildCount(); i++) {
			int res = i == position ? R.drawable.banner_dot_focus : R.drawable.banner_dot_normal;
			circles.getChildAt(i).setBackgroundResource(res);
			viewGroup2.getChildAt(i).setBackgroundResource(res);
		}
	}

	/** 隐藏（true）或显示（false）整个底部条：标题和圆点都不显示 */
	public void hideBottom(boolean hide) {
		viewGroup_liner.setVisibility(hide ? View.GONE : View.VISIBLE);
		// The dots-only strip is hidden whichever way hide is set.
		viewGroup2.setVisibility(View.GONE);
	}

	/** 标题为空时用：true 隐藏带标题的底部条，只留圆点；false 恢复带标题的底部条 */
	public void hideBottomFor(boolean hide) {
		viewGroup_liner.setVisibility(hide ? View.GONE : View.VISIBLE);
		viewGroup2.setVisibility(hide ? View.VISIBLE : View.GONE);
	}

	/** 开始自动轮播 */
	public void startImageCycle() {
		// Removing first stops a second start call from running two chains at once.
		handler.removeCallbacks(cycle);
		handler.postDelayed(cycle, CYCLE_INTERVAL);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the self-reposting Runnable so it does not keep firing after the view leaves the
		// window.
		handler.removeCallbacks(cycle);
		super.onDetachedFromWindow();
	}
}
