/*
 * Binds InvestBean projects to rows of hot_project_list_layout, showing the project name, the
 * company introduction and a picture. getView looks up the row's views on each call and derives
 * the picture path from the bean's video URL field. It loads the picture through the ImageLoader
 * singleton, with defalut_news as the loading, failure and empty placeholder. refreshData replaces
 * the held list and notifies the widget to redraw.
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
import com.pelmetor.jiuniantongchuang.bean.InvestBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HotProjectAdapter extends BaseAdapter {
	private Context context;
	private List<InvestBean> list;
	DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.defalut_news).showImageOnFail(R.drawable.defalut_news)
			.showImageOnLoading(R.drawable.defalut_news).cacheInMemory(true).cacheOnDisc(true).build();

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
			convertView = LayoutInflater.from(context).inflate(R.layout.hot_project_list_layout, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.title = (TextView) convertView.findViewById(R.id.hot_project_title);
		viewHolder.desTv = (TextView) convertView.findViewById(R.id.hot_project_content);
		viewHolder.img = (ImageView) convertView.findViewById(R.id.hot_project_img);

		InvestBean bean = list.get(position);
		// No image request is made when the video URL is null or empty: the default image shows.
		if (bean.getVideoUrl() != null && !TextUtils.isEmpty(bean.getVideoUrl())) {
			// 以 "|" 分隔时取第二段作为图片地址
			String[] urlS = bean.getVideoUrl().split("\\|");
			// For example, "a|b" splits into ["a", "b"] and "b" is loaded, and "a|b|c" also loads
			// "b". A value without "|" gives one part, so the whole value is appended to the
			// prefix. "a|" drops its trailing empty part, so the whole "a|" is used.
			if (urlS.length > 1) {
				ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + urlS[1], viewHolder.img, disimageOptions);
			} else {
				ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + bean.getVideoUrl(), viewHolder.img,
						disimageOptions);
			}
		} else {
			// A null URI makes the loader show the empty-URI placeholder, which replaces any
			// picture left in a recycled row.
			ImageLoader.getInstance().displayImage(null, viewHolder.img, disimageOptions);
		}
		viewHolder.title.setText(bean.getProjName());
		// The introduction is read only when both the company base and its extension exist.
		if (bean.gettCompCompanyBase() != null && bean.gettCompCompanyBase().gettCompCompanyExtend() != null) {
			viewHolder.desTv.setText(bean.gettCompCompanyBase().gettCompCompanyExtend().getCompIntr());
		}
		return convertView;
	}

	public void refreshData(List<InvestBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public HotProjectAdapter(List<InvestBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	class ViewHolder {
		TextView title;
		ImageView img;
		TextView desTv;
	}
}
