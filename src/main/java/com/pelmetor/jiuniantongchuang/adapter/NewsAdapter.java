/*
 * Binds NewsBean items to rows of fragment_news_list_item. getView reuses each row's ViewHolder
 * via the view tag and looks up its six views. It fills the thumbnail, description, a category
 * badge, editor name and a relative update time, plus the title, whose color reflects the read
 * flag. The image options are built once per adapter and shared by every row, and refreshData
 * replaces the list and triggers a redraw.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class NewsAdapter extends android.widget.BaseAdapter {

	class ViewHolder {
		TextView type;
		TextView title;
		TextView editor;
		TextView time;
		ImageView img;
		TextView desTv;
	}

	private List<NewsBean> list;
	private Context context;
	/**
	 * RGB_565 uses two bytes per pixel instead of four, halving bitmap memory. image_list_news
	 * stands in while loading, for an empty URI and after a failed load, and results are cached in
	 * memory and on disk.
	 */
	DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.image_list_news)
			.showImageOnFail(R.drawable.image_list_news)
			.showImageOnLoading(R.drawable.image_list_news).cacheInMemory(true)
			.cacheOnDisc(true).build();

	public NewsAdapter(List<NewsBean> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Requires a non-null list, held by the reference passed to the constructor or
		// refreshData.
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
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_news_list_item, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		NewsBean bean = list.get(position);
		viewHolder.title = (TextView) convertView
				.findViewById(R.id.news_list_title);
		viewHolder.img = (ImageView) convertView
				.findViewById(R.id.news_list_img);
		viewHolder.type = (TextView) convertView.findViewById(R.id.news_type);
		viewHolder.editor = (TextView) convertView
				.findViewById(R.id.news_editor);
		viewHolder.time = (TextView) convertView.findViewById(R.id.news_time);
		viewHolder.desTv = (TextView) convertView
				.findViewById(R.id.news_list_description);
		// imgUrl stays empty when the bean has no image, so the request is SERVER_URL_IMG alone,
		// and a failed load falls back to image_list_news.
		String imgUrl = "";
		viewHolder.img.setTag(imgUrl);
		if (bean.getImage() != null
				&& !TextUtils.isEmpty(bean.getImage())) {
			imgUrl = bean.getImage();
		}

			ImageLoader.getInstance().displayImage(
							HttpAPI.SERVER_URL_IMG + imgUrl,
							viewHolder.img, disimageOptions);
	
		viewHolder.desTv.setText(bean.getDescription());
		
		// Each known category name maps to one badge drawable. The names are distinct, so at most
		// one branch runs, and an unknown name leaves the badge background as it was.
		if (bean.getCategory()!=null) {
			if (bean.getCategory().getName().equals("早期项目")) {
				viewHolder.type.setBackgroundResource(R.drawable.zaoqixiangmu);
			}
			if (bean.getCategory().getName().equals("资本")) {
				viewHolder.type
						.setBackgroundResource(R.drawable.ziben);
			}
			if (bean.getCategory().getName().equals("B轮后")) {
				viewHolder.type.setBackgroundResource(R.drawable.b_lunhou);
			}
			if (bean.getCategory().getName().equals("深度")) {
				viewHolder.type.setBackgroundResource(R.drawable.shendu);
			}
			if (bean.getCategory().getName().equals("大公司")) {
				viewHolder.type.setBackgroundResource(R.drawable.dagongsi);
			}
			if (bean.getCategory().getName().equals("研究")) {
				viewHolder.type.setBackgroundResource(R.drawable.yanjiu);
			}
		}
		
		if (bean.getUser()!=null) {
			viewHolder.editor.setText(bean.getUser().getName());
		}
		// Constans.parseTime turns the stored update date into the value ShowTimeUtils formats. A
		// ParseException is logged and the time view keeps its previous text.
		if (bean.getUpdateDate() != null
				&& !TextUtils.isEmpty(bean.getUpdateDate())) {
			try {
				viewHolder.time
						.setText(ShowTimeUtils.getTimeFormatText(
								Constans.parseTime(bean.getUpdateDate())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} 
		
		// Look flag "1" gives the news_looked color and "0" the news_look color. Any other value
		// keeps the current color.
		if(bean.getLook()!=null){
			if (bean.getLook().equals("1")) {
				viewHolder.title.setTextColor(context.getResources().getColor(R.color.news_looked));
			} 
			if(bean.getLook().equals("0")){
				viewHolder.title.setTextColor(context.getResources().getColor(R.color.news_look));
			}
		}

		// The title is set unconditionally, so a null title shows as empty text.
		viewHolder.title.setText(bean.getTitle());

		return convertView;
	}

	public void refreshData(List<NewsBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	

}
