/*
 * Binds ScheduleBean entries to rows of acticity_project_select_list_item. Each row shows a title,
 * a description, a start date and start time derived from one date string, and a picture. getView
 * keeps a ViewHolder in each row's tag and looks up its five views on every bind before filling
 * them. refreshData replaces the list and notifies the view.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.ScheduleBean;
import com.pelmetor.jiuniantongchuang.utils.Constans;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ScheduleAdapter extends android.widget.BaseAdapter {

	class ViewHolder {
		TextView titleTv;
		TextView desTv;
		TextView startDateTv;
		TextView startTimetV;
		ImageView titleImg;
	}

	private List<ScheduleBean> list;
	private Context context;
	/**
	 * Shared by every image request from this adapter. defalut_news is the placeholder while
	 * loading, for a null URI and on failure, and RGB_565 bitmaps are cached in memory and on
	 * disk.
	 */
	DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder()
	.bitmapConfig(Bitmap.Config.RGB_565)
	.showImageForEmptyUri(R.drawable.defalut_news)
	.showImageOnFail(R.drawable.defalut_news)
	.showImageOnLoading(R.drawable.defalut_news)
	.cacheInMemory(true).cacheOnDisc(true).build();

	public ScheduleAdapter(List<ScheduleBean> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Needs a non-null list, held by the same reference passed in.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id equals the position and does not stay with a schedule across refreshData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.acticity_project_select_list_item, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ScheduleBean bean = list.get(position);
		
		// 绑定控件
		viewHolder.desTv = (TextView) convertView
				.findViewById(R.id.schedule_description);
		viewHolder.titleTv = (TextView) convertView
				.findViewById(R.id.schedule_title);
		viewHolder.startDateTv = (TextView) convertView
				.findViewById(R.id.start_date);
		viewHolder.startTimetV = (TextView) convertView
				.findViewById(R.id.start_time);
		viewHolder.titleImg=(ImageView) convertView.findViewById(R.id.schedule_img);
		// 绑定数据
		viewHolder.titleTv.setText(bean.getTitle()==null?"":bean.getTitle());
		// 设置描述
		viewHolder.desTv.setText(bean.getDescription()==null?"":bean.getDescription());
	
	// One start date fills both views. Constans.getTime is called with 1 for the date view and
	// with 0 for the time view, and the time view also gets "开课" appended. No date empties both.
	if (bean.getStartDate()!=null) {
		String date = bean.getStartDate();

		viewHolder.startDateTv.setText(Constans.getTime(date, 1));

		viewHolder.startTimetV.setText(Constans.getTime(date, 0) + "开课");
	} else {
		// Clearing both views keeps a recycled row from showing another schedule's date.
		viewHolder.startDateTv.setText("");
		viewHolder.startTimetV.setText("");
	}
		//设置图片
	if (bean.getImageSrc()!=null) {
		// Any non-null path, even an empty one, is appended to SERVER_URL_IMG and requested.
		ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG+bean.getImageSrc(), viewHolder.titleImg, disimageOptions);
	} else {
		// A null URI shows defalut_news, so a recycled row drops the picture of the row it last
		// showed.
		ImageLoader.getInstance().displayImage(null, viewHolder.titleImg, disimageOptions);
	}
		return convertView;
	}

	public void refreshData(List<ScheduleBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

}
