/*
 * Binds a list of InvestDynamicBean items to list rows that show each item's date and content.
 * getView inflates a row only when no recycled view is offered. It stores the two TextViews in a
 * ViewHolder set as the view's tag, so recycled rows skip the lookups.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.InvestDynamicBean;

import java.util.List;

/**
 * 项目动态列表：每条显示时间和内容（activity_dynamic_item_layout）。
 */
public class DynamicAdapter extends BaseAdapter {

	class ViewHolder {
		TextView timeTv;
		TextView contentTv;
	}

	/**
	 * The caller's list is kept by reference, so the count and the rows reflect whatever that list
	 * holds when the view asks.
	 */
	private List<InvestDynamicBean> list;
	private Context context;

	public DynamicAdapter(List<InvestDynamicBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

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
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_dynamic_item_layout, parent, false);
			viewHolder.timeTv = (TextView) convertView.findViewById(R.id.xiangmu_shijian);
			viewHolder.contentTv = (TextView) convertView.findViewById(R.id.xiangmu_neirong);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		InvestDynamicBean bean = list.get(position);
		viewHolder.timeTv.setText(bean.getCreateDate());
		viewHolder.contentTv.setText(bean.getContent());
		return convertView;
	}
}
