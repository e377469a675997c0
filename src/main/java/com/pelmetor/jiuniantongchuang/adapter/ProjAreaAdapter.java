/*
 * Binds ListBaseBean project entries to rows of activity_proj_area_list_item. Each row shows the
 * owner's avatar and name plus the project title, field, amount and address. getView reuses a
 * ViewHolder stored in the view tag, then reads every field from the bean at that position.
 * refreshData swaps the backing list and notifies the view.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.ListBaseBean;
import com.pelmetor.jiuniantongchuang.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProjAreaAdapter extends android.widget.BaseAdapter {

	class ViewHolder {
		CircleImageView avatarView;
		TextView projNameTv, nameTv, domainType, projMoney,projAddress;
	}

	private List<ListBaseBean> list;
	private Context context;
	
	/**
	 * Built once per adapter and passed on each load. default_avatar shows while loading, for an
	 * empty URI and on failure. Bitmaps use RGB_565 at two bytes per pixel, and results are cached
	 * in memory and on disk.
	 */
	DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder()
	.bitmapConfig(Bitmap.Config.RGB_565)
	.showImageForEmptyUri(R.drawable.default_avatar)
	.showImageOnFail(R.drawable.default_avatar)
	.showImageOnLoading(R.drawable.default_avatar).cacheInMemory(true)
	.cacheOnDisc(true).build();

	public ProjAreaAdapter(List<ListBaseBean> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Holds the list given at construction or by refreshData, which must not be null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the row id, so ids shift whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_proj_area_list_item, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

	
		// Views are looked up on every bind. Below, each text field falls back to "" when its
		// value is null, so a recycled row never keeps another row's text. The avatar loads only
		// when the head picture path is non-empty, else default_avatar shows.
		viewHolder.avatarView = (CircleImageView) convertView
				.findViewById(R.id.invester_avatar_proj);
		viewHolder.projNameTv = (TextView) convertView
				.findViewById(R.id.invest_title_projname);
		viewHolder.nameTv = (TextView) convertView
				.findViewById(R.id.invest_person_proj);
		viewHolder.domainType = (TextView)convertView.findViewById(R.id.invest_domain_proj);
		viewHolder.projMoney=(TextView) convertView.findViewById(R.id.tv_invester_total_proj);
		viewHolder.projAddress=(TextView) convertView.findViewById(R.id.tv_loaction_proj);
		// 绑定数据
				ListBaseBean bean = list.get(position);
				
				// 设置头像
				if (bean.gettCustCustomerBase().getHeadPic()!=null&&!TextUtils.isEmpty(bean.gettCustCustomerBase().getHeadPic())) {
				// Each bean needs a non-null customer record, because it is read here and for the
				// name without a check. A non-empty head picture path is appended to
				// SERVER_URL_IMG to form the request URL.
				ImageLoader.getInstance().displayImage(
						HttpAPI.SERVER_URL_IMG
								+ bean.gettCustCustomerBase().getHeadPic(),
						viewHolder.avatarView, disimageOptions);
				} else {
					// A null URI also replaces whatever avatar a recycled row showed before.
					ImageLoader.getInstance().displayImage(null, viewHolder.avatarView, disimageOptions);
				}
				// 设置姓名
				viewHolder.nameTv.setText(bean.gettCustCustomerBase().getUserName()==null?"":bean.gettCustCustomerBase().getUserName());
				// 设置项目标题
				viewHolder.projNameTv.setText(bean.getProjName()==null?"":bean.getProjName());
				// 设置领域
				viewHolder.domainType.setText(bean.getSphere()==null?"":bean.getSphere());
				// 设置金额
				viewHolder.projMoney.setText(bean.getQuota()==null?"":bean.getQuota());
				// 设置地址
				viewHolder.projAddress.setText(bean.getAddress()==null?"":bean.getAddress());
			

		return convertView;
	}

	// 刷新数据
	public void refreshData(List<ListBaseBean> list) {
		this.list = list;
		// notifyDataSetChanged makes the attached view call getCount and getView again against the
		// new list.
		notifyDataSetChanged();
	}

}
