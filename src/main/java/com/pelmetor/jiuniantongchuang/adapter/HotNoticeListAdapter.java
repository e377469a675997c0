/*
 * Binds a list of NewsBean items to rows of fragment_news_list_item. getView inflates a row once,
 * keeps a ViewHolder in the row's tag, and on every call fills the title, description, category
 * name, picture and relative time from the bean at that position. Pictures go through the
 * ImageLoader singleton, with the URL built as HttpAPI.SERVER_URL_IMG plus the bean's image
 * source. refreshData keeps the caller's list itself rather than a copy, then calls
 * notifyDataSetChanged so the widget asks for counts and rows again.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.NewsBean;
import com.pelmetor.jiuniantongchuang.utils.Constans;
import com.pelmetor.jiuniantongchuang.utils.ShowTimeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.util.List;

/**
 * 热点列表的适配器
 *
 */
public class HotNoticeListAdapter extends BaseAdapter {

	private Context context;
	private List<NewsBean> list;
	/**
	 * demo_image is shown while loading, on failure and for an empty URI. RGB_565 stores two bytes
	 * per pixel, and loaded pictures are cached in memory and on disk.
	 */
	DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.demo_image).showImageOnFail(R.drawable.demo_image)
			.showImageOnLoading(R.drawable.demo_image).cacheInMemory(true).cacheOnDisc(true).build();

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_news_list_item, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		NewsBean bean = list.get(position);
		// The views are looked up again on every call rather than only at inflation, so a recycled
		// row always binds to views of its own layout.
		viewHolder.title = (TextView) convertView.findViewById(R.id.news_list_title);
		viewHolder.img = (ImageView) convertView.findViewById(R.id.news_list_img);
		viewHolder.type = (TextView) convertView.findViewById(R.id.news_type);
		viewHolder.time = (TextView) convertView.findViewById(R.id.news_time);
		viewHolder.desTv = (TextView) convertView.findViewById(R.id.news_list_description);

		viewHolder.title.setText(bean.getTitle());

		String imgUrl = "";
		viewHolder.img.setTag(imgUrl);
		// A null or empty image source keeps imgUrl empty, so only the base prefix is passed to
		// the loader.
		if (bean.getImageSrc() != null && !TextUtils.isEmpty(bean.getImageSrc())) {
			imgUrl = bean.getImageSrc();
		} else {
			imgUrl = "";
		}

		ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + imgUrl, viewHolder.img, disimageOptions);
		viewHolder.desTv.setText(bean.getDescription());
		// Clearing the type text when there is no category keeps a recycled row from showing the
		// previous item's category.
		if (bean.getCategory() != null) {
			viewHolder.type.setText(bean.getCategory().getName());
		} else {
			viewHolder.type.setText("");
		}
		// The time is set only for a non-empty update date. A parse failure is logged and the time
		// stays empty.
		viewHolder.time.setText("");
		if (bean.getUpdateDate() != null && !TextUtils.isEmpty(bean.getUpdateDate())) {
			try {
				viewHolder.time.setText(ShowTimeUtils.getTimeFormatText(Constans.parseTime(bean.getUpdateDate())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

	/**
	 * 刷新数据
	 *
	 * @param list
	 */
	public void refreshData(List<NewsBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public HotNoticeListAdapter(List<NewsBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	class ViewHolder {
		TextView title;
		ImageView img;
		TextView desTv;
		TextView type;
		TextView time;
	}

}
