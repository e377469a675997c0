/*
 * Binds InvesterTopBean entries to rows of top_invester_layout for a ranking list. Each row shows
 * the invested total, the investor's name and avatar, the company's full name and, for the top
 * three positions, a rank badge. getView inflates rows once, keeps a ViewHolder in the row tag and
 * refills it on every call from the bean at that position. refreshData swaps in the new list and
 * calls notifyDataSetChanged. Rank depends only on list position, so the list must arrive already
 * in rank order.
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
import com.pelmetor.jiuniantongchuang.bean.InvesterTopBean;
import com.pelmetor.jiuniantongchuang.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 投资风云榜的适配器
 */
public class InvesterTopAdapter extends BaseAdapter {

	private Context context;
	private List<InvesterTopBean> list;

	/**
	 * default_avatar is shown while loading, on failure and for an empty URI. RGB_565 uses two
	 * bytes per pixel, and loaded pictures are cached in memory and on disk.
	 */
	DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar)
			.showImageOnLoading(R.drawable.default_avatar).cacheInMemory(true).cacheOnDisc(true).build();

	/**
	 * Rows are counted from the held list, so an empty list shows no rows and no badges.
	 */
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
			convertView = LayoutInflater.from(context).inflate(R.layout.top_invester_layout, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.top_invester_avatar);// 头像
		viewHolder.userNameTv = (TextView) convertView.findViewById(R.id.top_invest_person);// 投资人名字
		viewHolder.companyNameTv = (TextView) convertView.findViewById(R.id.top_invest_description);// 投资公司
		viewHolder.total = (TextView) convertView.findViewById(R.id.top_invest_show_title);// ￥领投200亿
		viewHolder.countImg = (ImageView) convertView.findViewById(R.id.num_top_img);

		InvesterTopBean bean = list.get(position);
		// The total is wrapped in fixed text, so a total of 200 shows as "￥领投200万".
		viewHolder.total.setText("￥领投" + bean.getTotal() + "万");
		// The name and company texts are set only when their base object exists.
		if (bean.gettCustCustomerBase() != null) {
			viewHolder.userNameTv.setText(bean.gettCustCustomerBase().getUserName());
		}
		if (bean.gettCompCompanyBase() != null) {
			viewHolder.companyNameTv.setText(bean.gettCompCompanyBase().getFullName());
		}
		// The avatar needs both a customer base and a non-empty head picture, else default_avatar shows.
		if (bean.gettCustCustomerBase() != null && bean.gettCustCustomerBase().getHeadPic() != null
				&& !TextUtils.isEmpty(bean.gettCustCustomerBase().getHeadPic())) {
			ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + bean.gettCustCustomerBase().getHeadPic(),
					viewHolder.avatarView, disimageOptions);
		} else {
			// A null URI shows default_avatar, which replaces any avatar left in a recycled row.
			ImageLoader.getInstance().displayImage(null, viewHolder.avatarView, disimageOptions);
		}

		// Only the first three positions get a rank badge: numy, numt and nums in that order.
		// Positions from 3 on get none, also in a recycled row that had one.
		if (position == 0) {
			viewHolder.countImg.setBackgroundResource(R.drawable.numy);
		} else if (position == 1) {
			viewHolder.countImg.setBackgroundResource(R.drawable.numt);
		} else if (position == 2) {
			viewHolder.countImg.setBackgroundResource(R.drawable.nums);
		} else {
			viewHolder.countImg.setBackgroundResource(0);
		}
		return convertView;
	}

	/**
	 * 刷新数据
	 *
	 * @param list
	 */
	public void refreshData(List<InvesterTopBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public InvesterTopAdapter(List<InvesterTopBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	class ViewHolder {
		CircleImageView avatarView;
		TextView userNameTv;
		TextView companyNameTv;
		TextView total;
		ImageView countImg;
	}
}
