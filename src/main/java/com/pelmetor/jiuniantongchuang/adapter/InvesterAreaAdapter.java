/*
 * Binds InvesterBean entries to rows of activity_invester_area_list_item, filling a round avatar
 * and text fields for name, numbered title, company, position and topic. getView inflates each row
 * once, keeps a ViewHolder in the row tag and refills the fields from the bean at the given
 * position. refreshData swaps in the new list and calls notifyDataSetChanged. Avatars come from
 * the ImageLoader singleton, with default_avatar while loading, on failure and for an empty URI.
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
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.InvesterBean;
import com.pelmetor.jiuniantongchuang.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 投资人区域
 *
 */
public class InvesterAreaAdapter extends BaseAdapter {

	private Context context;
	private List<InvesterBean> list;

	DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar)
			.showImageOnLoading(R.drawable.default_avatar).cacheInMemory(true).cacheOnDisc(true).build();

	@Override
	public int getCount() {
		// The count is read from the held list, so the list must be non-null before the adapter is
		// attached. An empty list gives no rows.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_invester_area_list_item, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.invester_avatar);// 头像
		viewHolder.showTitleTv = (TextView) convertView.findViewById(R.id.invest_show_title);// 展示投资人编号：X号投资人
		viewHolder.nameTv = (TextView) convertView.findViewById(R.id.invest_person);// 名字
		viewHolder.desv = (TextView) convertView.findViewById(R.id.invest_description);// 公司
		viewHolder.desv_positon = (TextView) convertView.findViewById(R.id.invest_position);// 职位
		viewHolder.desv_huati = (TextView) convertView.findViewById(R.id.tv_invester_huati);// 话题（动态显示）

		InvesterBean bean = list.get(position);
		// Every text field maps null to an empty string, so a recycled row never keeps text from
		// an earlier investor.
		viewHolder.nameTv.setText(bean.getUserName() == null ? "" : bean.getUserName());
		// The title appends 号投资人 to the zwmc value, so "3" gives "3号投资人". A null value gives an
		// empty title.
		viewHolder.showTitleTv.setText(bean.getZwmc() == null ? ""
				: bean.getZwmc() + "号投资人");
		// The avatar is requested only for a non-null, non-empty logo URL, built as
		// HttpAPI.SERVER_URL_IMG plus that URL.
		if (bean.getLogoUrl() != null && !TextUtils.isEmpty(bean.getLogoUrl())) {
			ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + bean.getLogoUrl(), viewHolder.avatarView,
					disimageOptions);
		}
		viewHolder.desv.setText(bean.getCompName() == null ? "" : bean.getCompName());
		viewHolder.desv_positon.setText(bean.getPosition() == null ? "" : bean.getPosition());
		viewHolder.desv_huati.setText(bean.getTopic() == null ? "" : bean.getTopic());

		return convertView;
	}

	/**
	 * 刷新数据
	 *
	 * @param list
	 */
	public void refreshData(List<InvesterBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public InvesterAreaAdapter(List<InvesterBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	class ViewHolder {
		CircleImageView avatarView;
		TextView nameTv;
		TextView showTitleTv;
		TextView desv;
		TextView desv_positon;
		TextView desv_huati;
	}

}
