/*
 * Renders replies to a comment, one item_comment_reply row per TcommendBean showing author, text,
 * date, vote count and avatar, with two actions per row. Tapping the row's content opens
 * CommendInfoActivity, and tapping the vote area toggles the user's vote. getView binds each bean
 * through a ViewHolder stored in the row's tag. The vote flow calls HttpAPI.commendVote or
 * commendVoteDelete according to the bean's isVote, edits the bean in place on success and redraws
 * with notifyDataSetChanged. The id given to the constructor is passed on as the parent id of
 * every screen opened from a row.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.StringBean;
import com.pelmetor.jiuniantongchuang.bean.TcommendBean;
import com.pelmetor.jiuniantongchuang.investfragment.CommendInfoActivity;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 评论回复列表
 */
public class CommentReplyAdapter extends android.widget.BaseAdapter {
	private List<TcommendBean> list;
	private ViewHolder viewHolder;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Sent as parentId on every row click, so each row in this adapter opens with the same parent
	 * no matter which reply was tapped.
	 */
	private String id;
	DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.default_avatar)
			.showImageOnFail(R.drawable.default_avatar)
			.showImageOnLoading(R.drawable.default_avatar).cacheInMemory(true)
			.cacheOnDisc(true).build();

	public CommentReplyAdapter(Context context, List<TcommendBean> list,
			String id) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		this.id = id;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Empties the caller's list in place, since it is the same reference. It does not call
	 * notifyDataSetChanged, so visible rows stay until something else does.
	 */
	public void clearList() {
		this.list.clear();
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

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_comment_reply, null);
			viewHolder = new ViewHolder();
			viewHolder.contentTv = (TextView) convertView
					.findViewById(R.id.tv_user_comment_reply);
			viewHolder.tv_comment_reply_writer = (TextView) convertView
					.findViewById(R.id.tv_user_name_reply);
			viewHolder.imageView = (CircleImageView) convertView
					.findViewById(R.id.iv_user_photo_reply);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.tv_user_date_reply);
			viewHolder.clickLiner = (LinearLayout) convertView
					.findViewById(R.id.next_content_liner);
			viewHolder.voteTv = (TextView) convertView
					.findViewById(R.id.num_dianzan_reply);
			viewHolder.vote = (LinearLayout) convertView
					.findViewById(R.id.vote_liner_reply);
			viewHolder.voteImg = (ImageView) convertView
					.findViewById(R.id.toupiao_image_reply);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Final so the listeners below can capture it. The vote callbacks mutate this bean, and
		// the next getView reads the changed values.
		final TcommendBean bean = list.get(position);
		if (bean.getIsVote() != null) {
			viewHolder.voteImg.setBackgroundResource(R.drawable.toupiao_yi);
		} else {
			viewHolder.voteImg.setBackgroundResource(R.drawable.dianzan);
		}
		viewHolder.voteTv.setText(String.valueOf(bean.getVoteNum()));
		viewHolder.tv_comment_reply_writer.setText(bean.getUserName());
		viewHolder.contentTv.setText(bean.getContent());
		viewHolder.date.setText(bean.getCreateDate());
		// The avatar loads only for a customer with a non-empty head picture path, appended to a
		// fixed host. Otherwise the view shows default_avatar, the image for an empty URI.
		if (bean.gettCustomerBase() != null
				&& bean.gettCustomerBase().getHeadPic() != null
				&& !TextUtils.isEmpty(bean.gettCustomerBase().getHeadPic())) {
			ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + bean.gettCustomerBase().getHeadPic(),
					viewHolder.imageView, disimageOptions);
		} else {
			ImageLoader.getInstance().displayImage(null, viewHolder.imageView, disimageOptions);
		}
		// Packs the bean's project id and the adapter's id into a Serializable StringBean under
		// the key "info". The cast requires the context passed to the constructor to be an
		// Activity, and the result returns to that Activity's onActivityResult with request code
		// 100.
		viewHolder.clickLiner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBean stringBean = new StringBean();
				stringBean.setProId(bean.getProjId());
				stringBean.setParentId(id);
				Bundle bundle = new Bundle();
				bundle.putSerializable("info", stringBean);
				Intent intent = new Intent(context, CommendInfoActivity.class);
				intent.putExtras(bundle);
				((Activity) context).startActivityForResult(intent, 100);
			}
		});
		// Created once per bind and shared by every click on this row. Each click puts commentId
		// into it again before the request is sent.
		final RequestParams params = new RequestParams();
		viewHolder.vote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Read at click time, so a row whose vote just succeeded sends a delete on its
				// next click.
				boolean flag = false;
				if (bean.getIsVote() != null) {
					flag = true;
				} else {
					flag = false;
				}
				if (flag) {
					params.put("commentId", bean.getId());
					HttpAPI.commendVoteDelete(
							params,
							new HttpAPI.ResponseListener() {

								@Override
								public void onResponse(int httpcode, String result) {
									if (httpcode == 200) {
										BaseBean baseBean = ParserJson.fromJson(
												result, BaseBean.class);
										// Only a parsed code of 10000 clears the vote. Any other
										// code shows a failure toast, and a non-200 reply in this
										// branch shows nothing and changes nothing.
										if (baseBean.getCode() == 10000) {
											Toast.makeText(context, "取消点赞成功", Toast.LENGTH_SHORT)
													.show();
											bean.setIsVote(null);
											// Example: a count of 3 with a vote set becomes 2 with
											// isVote null, and the redraw shows the plain icon.
											bean.setVoteNum(bean.getVoteNum() - 1);
											notifyDataSetChanged();
										} else {
											Toast.makeText(context, "取消点赞失败", Toast.LENGTH_SHORT)
													.show();
										}
									}
								}
							});
				} else {
					params.put("commentId", bean.getId());
					HttpAPI.commendVote(params, new HttpAPI.ResponseListener() {

						@Override
						public void onResponse(int httpcode, String result) {
							if (httpcode == 200) {
								BaseBean baseBean = ParserJson.fromJson(result,
										BaseBean.class);
								if (baseBean.getCode() == 10000) {
									Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
									// Example: a count of 2 becomes 3 with isVote 1, so the redraw
									// shows the voted icon. A non-200 reply here shows a network
									// error toast instead.
									bean.setIsVote(1);
									bean.setVoteNum(bean.getVoteNum() + 1);
									notifyDataSetChanged();
								} else {
									Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
							}

						}
					});
				}
			}
		});

		return convertView;
	}

	public class ViewHolder {
		private CircleImageView imageView;
		private TextView date;
		private TextView contentTv;
		private TextView tv_comment_reply_writer;
		private TextView voteTv;
		private ImageView voteImg;
		private LinearLayout clickLiner;
		private LinearLayout vote;
	}
}
