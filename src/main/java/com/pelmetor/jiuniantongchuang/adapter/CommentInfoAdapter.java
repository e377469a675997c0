/*
 * Renders a list of comments, one item_comment_reply row per BaseCommendBean showing author, text,
 * date, vote count and avatar, and lets the user toggle a vote from the row. getView binds each
 * bean through a ViewHolder kept in the row's tag. It then attaches a vote listener that calls
 * HttpAPI.commendVote or commendVoteDelete depending on the bean's isVote. On a successful reply
 * the callback edits that same bean and calls notifyDataSetChanged, so the row is redrawn from the
 * changed bean. refreshData swaps in a whole new backing list.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.pelmetor.jiuniantongchuang.bean.BaseCommendBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 评论信息列表
 */
public class CommentInfoAdapter extends android.widget.BaseAdapter {
	private List<BaseCommendBean> list_comment;
	/**
	 * Reassigned on every getView call. The vote listeners capture only the final bean and params,
	 * not this field, so a later reassignment does not change what an earlier listener acts on.
	 */
	private ViewHolder viewHolder;
	private LayoutInflater inflater;
	private Context context;
	DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.default_avatar)
			.showImageOnFail(R.drawable.default_avatar)
			.showImageOnLoading(R.drawable.default_avatar).cacheInMemory(true)
			.cacheOnDisc(true).build();
	private View.OnClickListener myOnitemcListener;

	/**
	 * The list is kept by reference, so getCount and getView read whatever the caller's list holds
	 * at the moment they run.
	 */
	public CommentInfoAdapter(Context context, List<BaseCommendBean> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list_comment = list;
	}

	@Override
	public int getCount() {
		return list_comment.size();
	}

	@Override
	public Object getItem(int position) {
		return list_comment.get(position);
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
		// Final so the click listener and its network callbacks can hold it. Those callbacks
		// mutate this very bean, and getView reads it again on the next redraw.
		final BaseCommendBean bean = list_comment.get(position);
		viewHolder.tv_comment_reply_writer.setText(bean.getUserName());
		viewHolder.contentTv.setText(bean.getContent());
		viewHolder.date.setText(bean.getCreateDate());
		// A non-null isVote marks the comment as already voted. The icon is chosen from that
		// alone, and the callbacks below set it to 1 or null to switch the icon.
		if (bean.getIsVote() != null) {
			viewHolder.voteImg.setBackgroundResource(R.drawable.toupiao_yi);
		} else {
			viewHolder.voteImg.setBackgroundResource(R.drawable.dianzan);
		}
		viewHolder.voteTv.setText(String.valueOf(bean.getVoteNum()));
		// The avatar is requested only for a customer with a non-empty head picture path, which is
		// appended to a fixed host. Otherwise the view shows default_avatar, the image for an empty URI.
		if (bean.gettCustomerBase() != null
				&& bean.gettCustomerBase().getHeadPic() != null
				&& !TextUtils.isEmpty(bean.gettCustomerBase().getHeadPic())) {
			ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + bean.gettCustomerBase().getHeadPic(),
					viewHolder.imageView, disimageOptions);
		}
		if (bean.gettCustomerBase() != null
				&& bean.gettCustomerBase().getHeadPic() != null
				&& !TextUtils.isEmpty(bean.gettCustomerBase().getHeadPic())) {
			ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + bean.gettCustomerBase().getHeadPic(),
					viewHolder.imageView, disimageOptions);
		} else {
			ImageLoader.getInstance().displayImage(null, viewHolder.imageView, disimageOptions);
		}

		// One params object is created per bind and shared by every click on this row. Each click
		// puts commentId into it again before sending.
		final RequestParams params = new RequestParams();
		viewHolder.vote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Decided at click time, not bind time, so after a successful vote the next click
				// on the same row takes the delete branch.
				boolean flag = false;
				if (bean.getIsVote() != null) {
					flag = true;
				} else {
					flag = false;
				}
				if (flag) {
					params.put("commentId", bean.getId());
					HttpAPI.commendVoteDelete(params,
							new HttpAPI.ResponseListener() {

								@Override
								public void onResponse(int httpcode, String result) {
									if (httpcode == 200) {
										BaseBean baseBean = ParserJson.fromJson(
												result, BaseBean.class);
										// Only a parsed code of 10000 changes local state. Any
										// other code shows a failure toast and leaves the bean as
										// it was, and a non-200 reply in this branch does nothing.
										if (baseBean.getCode() == 10000) {
											Toast.makeText(context, "取消点赞成功", Toast.LENGTH_SHORT)
													.show();
											bean.setIsVote(null);
											// Example: a count of 5 with the vote set becomes 5 -
											// 1 = 4 and isVote null. The redraw then shows the
											// plain icon and "4".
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
									bean.setIsVote(1);
									// Example: a count of 4 becomes 4 + 1 = 5 and isVote becomes
									// 1, so the redraw shows the voted icon and "5". Unlike the
									// delete branch, a non-200 reply here shows a network error
									// toast.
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
		private TextView contentTv;// 回复内容
		private TextView tv_comment_reply_writer;// 回复人
		private TextView voteTv;// 票数
		private ImageView voteImg;// 投票按钮
		private LinearLayout clickLiner;// 点击条目
		private LinearLayout vote;// 投票
	}

	/**
	 * Replaces the backing list reference rather than copying into the old list, then redraws
	 * every visible row from the new one.
	 */
	public void refreshData(List<BaseCommendBean> list_comment) {
		this.list_comment = list_comment;
		notifyDataSetChanged();
	}
}
