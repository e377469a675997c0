/*
 * Comment-thread screen. startInvoke reads the StringBean extra and calls getCommendInfo, which
 * requests the thread through HttpAPI.commendInfo. It splits the result into the parent comment
 * and its replies, then sends a message to the Handler, which calls refreshView to fill the
 * header, counters, vote icon and reply list. Vote clicks add or remove a vote depending on voted
 * and adjust the shown count locally. The reply button posts the text under whichever comment id
 * was chosen last, then returns result 1000 and finishes.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.adapter.CommentInfoAdapter;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.BaseCommendBean;
import com.pelmetor.jiuniantongchuang.bean.BaseDataCommendBean;
import com.pelmetor.jiuniantongchuang.bean.StringBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.CircleImageView;
import com.pelmetor.jiuniantongchuang.widget.ClearEditText;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one comment and its replies. The "info" extra supplies the parent and project
 * ids. The last loaded entry becomes commendBean, and the rest fill the ListView. id is the
 * comment a reply is sent under, and voted tracks whether the current user has voted.
 */
public class CommendInfoActivity extends TitleAcivity {
    private CircleImageView iv_user_photo;
    private TextView tv_user_name, tv_user_comment, tv_user_comment_date, commendNum, numDianzan;
    private LinearLayout tv_user_dianzan;
    private ListView listView;
    /**
     * Replaced by the server's list in getCommendInfo. The adapter built in refreshView wraps that
     * same list object, so an item click position indexes the row that was tapped.
     */
    private List<BaseCommendBean> list = new ArrayList<BaseCommendBean>();
    private CommentInfoAdapter adapter;
    private StringBean bean;
    /**
     * Starts as an empty bean, so the vote and parent clicks have an object to read before the
     * load returns.
     */
    private BaseCommendBean commendBean = new BaseCommendBean();
    private LinearLayout voteLiner,parentLiner;
    private ClearEditText commendEt;
    private Button commendBtn;
    /**
     * Comment the next reply is posted under. refreshView sets it to the parent comment; the
     * parent click resets it to the parent, and a reply-row click sets it to that reply.
     */
    private String id;
    private ImageView toupiaoImg;
    /**
     * Set from the server's isVote field in refreshView and flipped only after a vote request
     * succeeds.
     */
    private boolean voted;

    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("评论详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_commend_info_layout);
    }

    @Override
    protected void initWidget() {
        iv_user_photo = (CircleImageView) findViewById(R.id.iv_user_photo);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_comment = (TextView) findViewById(R.id.tv_user_comment);
        tv_user_comment_date = (TextView) findViewById(R.id.tv_user_date);
        // tv_user_dianzan and voteLiner are both looked up from vote_liner, so they refer to the
        // same view; only voteLiner gets a listener.
        tv_user_dianzan = (LinearLayout) findViewById(R.id.vote_liner);
        commendNum = (TextView) findViewById(R.id.num_commend);
        numDianzan = (TextView) findViewById(R.id.num_dianzan);
        listView = (ListView) findViewById(R.id.lv_comment);
        voteLiner = (LinearLayout)findViewById(R.id.vote_liner);
        parentLiner = (LinearLayout)findViewById(R.id.parent_commend);
        commendEt = (ClearEditText)findViewById(R.id.commend_reply_et);
        commendBtn = (Button)findViewById(R.id.commend_btn);
        toupiaoImg = (ImageView)findViewById(R.id.toupiao_image);
    }

    @Override
    protected void startInvoke() {
        parentLiner.setOnClickListener(this);
        voteLiner.setOnClickListener(this);
        commendBtn.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Retargets the reply and pre-fills "@name". The user can edit or delete that
                // prefix, but id stays on the tapped reply either way.
                CommendInfoActivity.this.id = list.get(position).getId();
                commendEt.setText("@"+list.get(position).getUserName());
                commendEt.requestFocus();
            }
        });
        // bean must be assigned before getCommendInfo, which reads its parent and project ids
        // without a null check.
        if (getIntent() != null){
           bean = (StringBean)getIntent().getSerializableExtra("info");
        }
        getCommendInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.parent_commend:
              if (commendBean != null){
                  // Tapping the parent comment moves the reply target back to it, undoing an
                  // earlier row selection.
                  id = commendBean.getId();
              }
                commendEt.requestFocus();
                break;

            case R.id.vote_liner:
                final RequestParams params1 = new RequestParams();
                // voted decides whether the vote is removed or added. The label is computed from
                // voteNum, which each change keeps up to date.
                if (voted){
                    // Both branches send the same commentId and differ only in the endpoint
                    // called.
                    params1.put("commentId",commendBean.getId());
                    HttpAPI.commendVoteDelete(params1,new HttpAPI.ResponseListener() {
                        @Override
                        public void onResponse(int httpcode, String result) {
                            if (httpcode == 200){
                                BaseBean baseBean = ParserJson.fromJson(result,BaseBean.class);
                                if (baseBean.getCode() == 10000){
                                    // Adjusts the count locally instead of reloading; for example,
                                    // 3 votes becomes 2 and the label shows "2".
                                    commendBean.setVoteNum(commendBean.getVoteNum() - 1);
                                    numDianzan.setText(commendBean.getVoteNum()+"");
                                    Toast.makeText(CommendInfoActivity.this,"取消点赞成功",Toast.LENGTH_SHORT).show();
                                   toupiaoImg.setBackgroundResource(R.drawable.dianzan);
                                    voted = false;
                                }else{
                                    Toast.makeText(CommendInfoActivity.this,"取消点赞失败",Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    });
                }else{
                    params1.put("commentId",commendBean.getId());
                    HttpAPI.commendVote(params1,new HttpAPI.ResponseListener() {
                        @Override
                        public void onResponse(int httpcode, String result) {
                            if (httpcode == 200){
                                BaseBean baseBean = ParserJson.fromJson(result,BaseBean.class);
                                if (baseBean.getCode() == 10000){
                                    Toast.makeText(CommendInfoActivity.this,"点赞成功",Toast.LENGTH_SHORT).show();
                                   toupiaoImg.setBackgroundResource(R.drawable.toupiao_yi);
                                    // The increment runs only after code 10000, so a failed vote
                                    // leaves the count and icon unchanged.
                                    commendBean.setVoteNum(commendBean.getVoteNum() + 1);
                                    numDianzan.setText(commendBean.getVoteNum() + "");
                                    voted = true;
                                }else{
                                    Toast.makeText(CommendInfoActivity.this,"点赞失败",Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(CommendInfoActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }




                break;


            case R.id.commend_btn:
                if (commendEt.getText() != null && !TextUtils.isEmpty(commendEt.getText().toString())) {
                    String commend = commendEt.getText().toString();
                    RequestParams params = new RequestParams();
                    // Sends whatever id was last set. If a reply row was tapped, the new comment
                    // goes under that reply; otherwise it goes under the parent comment.
                    params.put("parent", id);
                    params.put("projId",bean.getProId());
                    params.put("content", commend);
                    showProgressDialog();
                    HttpAPI.newCommendContent(params, new HttpAPI.ResponseListener() {
                        @Override
                        public void onResponse(int httpcode, String result) {
                            dismissProgressDialog();
                            if (httpcode == 200) {
                                BaseBean baseBean = ParserJson.fromJson(result, BaseBean.class);
                                if (baseBean.getCode() == 10000) {
                                    toastPrintShort(CommendInfoActivity.this, "评论成功");
                                    // Same result code as the plain compose screen, so a caller
                                    // can handle both as "comment added".
                                    setResult(1000);
                                    finish();
                                }else{
                                    toastPrintShort(CommendInfoActivity.this, "评论失败");
                                }
                            } else {
                                toastPrintShort(CommendInfoActivity.this, "网络错误");

                            }
                        }
                    });
                } else {
                    toastPrintShort(this, "请输入评论内容");
                }
                break;
        }
    }

    /**
     * Built when the activity is constructed, so it is bound to the main looper and refreshView
     * runs on the UI thread. Messages with any what other than 1 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                refreshView();
            }
        }
    };

    private void refreshView() {
        // The avatar is loaded only when a non-empty head picture path exists; otherwise the image
        // from the layout stays.
        if (commendBean.gettCustomerBase() != null && commendBean.gettCustomerBase().getHeadPic() != null && !TextUtils.isEmpty(commendBean.gettCustomerBase().getHeadPic())) {
            ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + commendBean.gettCustomerBase().getHeadPic(), iv_user_photo);
        }
        tv_user_name.setText(commendBean.getUserName());
        tv_user_comment.setText(commendBean.getContent());
        tv_user_comment_date.setText(commendBean.getCreateDate());
        // Only whether isVote is null matters; any non-null value marks the comment as voted by
        // the current user.
        if(commendBean.getIsVote() != null){
            toupiaoImg.setBackgroundResource(R.drawable.toupiao_yi);
            voted=true;
        }else{
            toupiaoImg.setBackgroundResource(R.drawable.dianzan);
            voted = false;
        }
        commendNum .setText(commendBean.getCommentNum()+"");
        numDianzan.setText(commendBean.getVoteNum()+"");

        // A new adapter is created on every refresh, over the list that now holds only the
        // replies.
        adapter = new CommentInfoAdapter(this, list);
        listView.setAdapter(adapter);
        // Each load makes the parent comment the default reply target.
        id = commendBean.getId();


    }


    private void getCommendInfo() {
        RequestParams params = new RequestParams();
        // userId is sent only when a logged-in model with a user id exists; otherwise the request
        // goes out without it.
        if (MyApplication.getInstance().modelBean != null && MyApplication.getInstance().modelBean.getUserId() != null) {
            params.put("userId", MyApplication.getInstance().modelBean.getUserId());
        }
        // The server request's id is the parent comment id, not a reply id.
        params.put("id", bean.getParentId());
        params.put("projId",bean.getProId());
        showProgressDialog();
        HttpAPI.commendInfo(params, new HttpAPI.ResponseListener() {
            @Override
            public void onResponse(int httpcode, String result) {
                dismissProgressDialog();
                if (httpcode == 200) {
                    BaseDataCommendBean baseBean = ParserJson.fromJson(result, BaseDataCommendBean.class);
                    if (baseBean.getCode() == 10000) {
                        list = baseBean.getData();
                        // the last entry is taken out as the parent comment, the rest stay as replies
                        if (list != null && list.size() > 0) {
                            // Only the index size − 1 matches, so exactly one element is removed.
                            // For example, with 4 entries, index 3 becomes commendBean and 3
                            // replies remain. Nothing runs after the removal, so the shrinking
                            // size does not affect the loop.
                            for (int i = 0; i < list.size(); i++) {
                                if (i == list.size() - 1) {
                                    commendBean = list.get(i);
                                    list.remove(i);
                                }
                            }
                        }
                        // Refresh happens only on code 10000; any other response leaves the screen
                        // in its initial state.
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }
            }
        });

    }

}
