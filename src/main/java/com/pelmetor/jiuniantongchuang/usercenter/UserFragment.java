/*
 * User center tab: a grid of buttons routed through one onClick, plus a header with the user's
 * name and avatar. initWidget looks up the views, startInvoke attaches this fragment as their
 * listener, and onResume redraws the header from the login state kept in MyApplication, which
 * SettingActivity's logout also changes. Most buttons open their page only when isLogin is true
 * and send the user to ActivityLoginPhone otherwise. Three of them ask the server first and pick
 * the page from the returned user's role and student or company status, keeping that answer in
 * viewUserBean.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.ActivityLoginPhone;
import com.pelmetor.jiuniantongchuang.activity.BaseFragment;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.ViewUserBean;
import com.pelmetor.jiuniantongchuang.entity.LoginUserDateEntity;
import com.pelmetor.jiuniantongchuang.entity.ViewUserDateEntity;
import com.pelmetor.jiuniantongchuang.investfragment.BecomeStudentActivity;
import com.pelmetor.jiuniantongchuang.investfragment.MyConcernReleaseInvestActivity;
import com.pelmetor.jiuniantongchuang.investfragment.MyReleaseInvestActivity;
import com.pelmetor.jiuniantongchuang.investfragment.MyReleaseInvestPojectActivity;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.news.MyConcernNews;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.ActionSheetDialog;
import com.pelmetor.jiuniantongchuang.widget.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserFragment extends BaseFragment implements View.OnClickListener {
    private Button bt_usercenter_message_icon;
    private Button settingButton;
    private RelativeLayout infoLayout;
    private Button contactBtn; // 联系我们
    private Button studentBtn; // 成为孵化学员
    private Button concernNewsBtn; //  我的资讯
    private Button releaseInvBtn; // 我发布的投资信息
    private Button concernInvBtn; // 我关注的投资信息
    private Button usercenter_qiyexinxi; // 企业信息
    private Button release_project; // 发布项目信息
    private Button myInvestProjectBtn; // 我孵化的项目
    private CircleImageView usercenter_touxiang;
    private TextView usercenter_name;
    /**
     * Holds the data from the latest checkStu or viewPersonalInfo answer. Each handler overwrites
     * it before reading it, so no handler relies on an earlier one's value.
     */
    ViewUserBean viewUserBean;

    // 头像图片显示选项
    DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.drawable.personal_information_touxiang)
            .showImageOnFail(R.drawable.personal_information_touxiang)
            .showImageOnLoading(R.drawable.personal_information_touxiang)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    @Override
    public View onCreate(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_usercenter_main, container, false);
    }

    @Override
    public void initWidget(View view) {
        // Every view is bound here, and startInvoke dereferences these fields, so it depends on
        // this running first.
        usercenter_qiyexinxi = (Button) view.findViewById(R.id.usercenter_qiyexinxi);
        settingButton = (Button) view.findViewById(R.id.bt_usercenter_seting_icon);
        infoLayout = (RelativeLayout) view.findViewById(R.id.usercenter_gerenxinxi);
        contactBtn = (Button) view.findViewById(R.id.usercenter_contact_btn);
        studentBtn = (Button) view.findViewById(R.id.usercenter_become_student);
        concernNewsBtn = (Button) view.findViewById(R.id.concern_news_btn);
        releaseInvBtn = (Button) view.findViewById(R.id.my_release_btn);
        concernInvBtn = (Button) view.findViewById(R.id.my_concern_btn);
        release_project = (Button) view.findViewById(R.id.bt_release_project);
        myInvestProjectBtn = (Button) view.findViewById(R.id.my_invest_project);
        usercenter_name = (TextView) view.findViewById(R.id.tv_usercenter_name);
        usercenter_touxiang = (CircleImageView) view.findViewById(R.id.iv_usercenter_touxiang);
        bt_usercenter_message_icon = (Button) view.findViewById(R.id.bt_usercenter_message_icon);

    }

    @Override
    public void startInvoke(View view) {
        settingButton.setOnClickListener(this);

        infoLayout.setOnClickListener(this);
        usercenter_qiyexinxi.setOnClickListener(this);
        contactBtn.setOnClickListener(this);
        studentBtn.setOnClickListener(this);
        concernNewsBtn.setOnClickListener(this);
        releaseInvBtn.setOnClickListener(this);
        concernInvBtn.setOnClickListener(this);
        release_project.setOnClickListener(this);
        myInvestProjectBtn.setOnClickListener(this);

        // When logged in, onResume writes getUserName into this same view, so whichever of the two
        // runs last decides the text.
        if (MyApplication.getInstance().isLogin) {
            String user_mobile = MyApplication.getInstance().userBean.getMobile();
            usercenter_name.setText(user_mobile);
        }
        bt_usercenter_message_icon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cases from usercenter_gerenxinxi to usercenter_become_student share one pattern:
        // with isLogin false they open ActivityLoginPhone instead, so a logged-out user never
        // reaches those pages.
        switch (v.getId()) {
            case R.id.bt_usercenter_message_icon:
                Intent messageCenterIntent = new Intent(getActivity(),
                        MessageMainActivity.class);
                startActivity(messageCenterIntent);
                break;
            case R.id.bt_usercenter_seting_icon:
                Intent settingIntent = new Intent(getActivity(),
                        SettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.usercenter_gerenxinxi:
                // Tapping the header opens the profile for a logged-in user and the login page
                // otherwise.
                if (MyApplication.getInstance().isLogin) {
                    Intent infoIntent = new Intent(getActivity(), UsercenterInfoActivity.class);
                    startActivity(infoIntent);
                } else {                 Intent loginIntent = new Intent(getActivity(), ActivityLoginPhone.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.my_concern_btn:
                if (MyApplication.getInstance().isLogin){
                    Intent concernIntent = new Intent(getActivity(), MyConcernReleaseInvestActivity.class);
                    startActivity(concernIntent);
                }else {                 Intent loginIntent = new Intent(getActivity(), ActivityLoginPhone.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.my_release_btn:
                if (MyApplication.getInstance().isLogin){
                    Intent releaseIntent = new Intent(getActivity(), MyReleaseInvestActivity.class);
                    startActivity(releaseIntent);
                }else {                 Intent loginIntent = new Intent(getActivity(), ActivityLoginPhone.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.my_invest_project:
                if (MyApplication.getInstance().isLogin){
                    Intent investIntent = new Intent(getActivity(), MyReleaseInvestPojectActivity.class);
                    startActivity(investIntent);
                }else {                 Intent loginIntent = new Intent(getActivity(), ActivityLoginPhone.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.concern_news_btn:
                if (MyApplication.getInstance().isLogin){
                    Intent newsIntent = new Intent(getActivity(), MyConcernNews.class);
                    startActivity(newsIntent);
                }else {                 Intent loginIntent = new Intent(getActivity(), ActivityLoginPhone.class);
                    startActivity(loginIntent);
                }
                break;
            // Company info and project release can't decide from local state alone. Both fetch the
            // personal record first and choose the page in the callback.
            case R.id.usercenter_qiyexinxi:
                if (MyApplication.getInstance().isLogin) {
                    insertCompanyView();
                }
                else {                 Intent loginIntent = new Intent(getActivity(), ActivityLoginPhone.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.bt_release_project:
                if (MyApplication.getInstance().isLogin) {
                    addCompanyRelaeaseMessage();
                }else {                 Intent loginIntent = new Intent(getActivity(), ActivityLoginPhone.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.usercenter_become_student:
                if (MyApplication.getInstance().isLogin){
                    // The check is sent with an empty RequestParams, and the page to open is known
                    // only once the answer arrives.
                    RequestParams params = new RequestParams();
                    HttpAPI.checkStu(params, new HttpAPI.ResponseListener() {
                        @Override
                        public void onResponse(int httpcode, String result) {
                            // An answer that comes after the user left the tab finds no activity
                            // to open a page from, and is dropped.
                            if (getActivity() == null) return;
                            // Unlike the two company handlers, a non-200 answer here is dropped
                            // without calling httpError.
                            if (httpcode == 200) {
                                // The body is parsed into ViewUserDateEntity, and code 10000 marks
                                // a usable answer, as in both company handlers.
                                ViewUserDateEntity entity =
                                        ParserJson.fromJson(result, ViewUserDateEntity.class);
                                // Another code (a lapsed session) carries no data, and opens nothing.
                                if (entity.getCode() != 10000) return;
                                viewUserBean = entity.getData();
                                // Branches are tried in order. custRole "1" opens the passed page
                                // whatever the status. Otherwise a null status opens the
                                // application form, "2" the not-passed page and "3" the in-review
                                // page. For example, custRole "2" with status "3" opens
                                // BecameStudentPassingActivity, and any other status opens
                                // nothing.
                                if (viewUserBean.getCustRole().equals("1")) {
                                    Intent becomeStuPassedIntent = new Intent(getActivity(), BecameStudentPassedActivity.class);
                                    startActivity(becomeStuPassedIntent);
                                }else if (viewUserBean.getStatus() == null){
                                    Intent becomeStuIntent = new Intent(getActivity(), BecomeStudentActivity.class);
                                    startActivity(becomeStuIntent);
                                }else if (viewUserBean.getStatus().equals("2")){
                                    Intent becomeStuNotPassedIntent = new Intent(getActivity(), BecameStudentNotPassedActivity.class);
                                    startActivity(becomeStuNotPassedIntent);
                                }else if (viewUserBean.getStatus().equals("3")){
                                    Intent becomeStuPassingIntent = new Intent(getActivity(), BecameStudentPassingActivity.class);
                                    startActivity(becomeStuPassingIntent);
                                }
                            }
                        }
                    });

                }else {                 Intent loginIntent = new Intent(getActivity(), ActivityLoginPhone.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.usercenter_contact_btn: // 联系我们
                // Shows the contact sheet, which needs no login.
                showPhoneDialog();
				break;
            default:
                break;
        }
    }

    /**
     * Fetches the personal record and opens a company page for it. With no linked company,
     * custRole "1" gets CompanyInformationActivity and "2" gets
     * CompanyInformationNoInvesterActivity. With a linked company, compStatus "1" or "2" opens the
     * matching modify page by role, and "3" opens the read-only view page. Any other role or
     * status, or a code other than 10000, opens nothing.
     */
    private void insertCompanyView(){
        RequestParams params = new RequestParams();
        HttpAPI.viewPersonalInfo(params, new HttpAPI.ResponseListener() {
            @Override
            public void onResponse(int httpcode, String result) {
                // A late answer that arrives after the fragment has left its activity is dropped,
                // since getActivity() would give no context for an Intent.
                if (getActivity() == null) return;
                if (httpcode == 200) {
                    ViewUserDateEntity entity =
                            ParserJson.fromJson(result, ViewUserDateEntity.class);
                    if (entity.getCode() == 10000) {
                        viewUserBean = entity.getData();
                        // A 10000 answer with null data is ignored rather than routed.
                        if (viewUserBean != null) {
                            // 未关联企业时按用户角色进入添加企业信息页面
                            if (viewUserBean.getCompId() == null || viewUserBean.getCompId().isEmpty()) {
                                if (viewUserBean.getCustRole().equals("1")) {
                                    Intent addcompanyinfoIntent = new Intent(getActivity(), CompanyInformationActivity.class);
                                    startActivity(addcompanyinfoIntent);
                                } else if (viewUserBean.getCustRole().equals("2")) {
                                    Intent addcompanyinfonoinvesterIntent = new Intent(getActivity(), CompanyInformationNoInvesterActivity.class);
                                    startActivity(addcompanyinfonoinvesterIntent);
                                }
                            } else {
                                // Statuses "1" and "2" both allow editing, and the role then picks
                                // between the two modify screens.
                                if (viewUserBean.getCompStatus().equals("1") || viewUserBean.getCompStatus().equals("2")) {
                                    if (viewUserBean.getCustRole().equals("1")) {
                                        Intent modifyCompanyDetailedinfoIntent = new Intent(getActivity(), ModifyCompanyInformationActivity.class);
                                        startActivity(modifyCompanyDetailedinfoIntent);
                                    } else if (viewUserBean.getCustRole().equals("2")) {
                                        Intent modifyNoInvesterCompanyDetailedinfoIntent = new Intent(getActivity(), ModifyNoInvesterCompanyInformationActivity.class);
                                        startActivity(modifyNoInvesterCompanyDetailedinfoIntent);
                                    }
                                } else if (viewUserBean.getCompStatus().equals("3")) {
                                    Intent viewCompanyDetailedinfoIntent = new Intent(getActivity(), ViewCompanyInformationActivity.class);
                                    startActivity(viewCompanyDetailedinfoIntent);
                                }
                            }
                        }
                    }
                } else {
                    // Non-200 answers go to the base class's httpError along with the raw body.
                    httpError(httpcode, result);
                }
            }

            private void msgError(String message) {
            }

            private void msgError(LoginUserDateEntity entity) {
            }
        });
    }

    /**
     * Same request as insertCompanyView, used to gate project release. Status "1" or "2" opens
     * ReleaseProjectActivity. Status "3" only shows an in-review toast, while insertCompanyView
     * opens the view page for the same status.
     */
    private void addCompanyRelaeaseMessage(){
        RequestParams params = new RequestParams();
        HttpAPI.viewPersonalInfo(params, new HttpAPI.ResponseListener() {
            @Override
            public void onResponse(int httpcode, String result) {
                if (getActivity() == null) return;
                if (httpcode == 200) {
                    ViewUserDateEntity entity = ParserJson.fromJson(result, ViewUserDateEntity.class);
                    if (entity.getCode() == 10000) {
                        viewUserBean = entity.getData();
                        if (viewUserBean != null) {
                            // As in insertCompanyView, a null or empty compId counts as unlinked.
                            if (viewUserBean.getCompId() != null && !viewUserBean.getCompId().isEmpty()) {
                                // A compStatus outside "1", "2" and "3" shows neither a page nor a
                                // toast.
                                if (viewUserBean.getCompStatus().equals("1") || viewUserBean.getCompStatus().equals("2")) {
                                    Intent release_projectIntent = new Intent(getActivity(), ReleaseProjectActivity.class);
                                    startActivity(release_projectIntent);
                                } else if (viewUserBean.getCompStatus().equals("3")) {
                                    toastPrintShort(getActivity(), "您的企业信息正在审核中...");
                                }
                            } else {
                                // Release needs a linked company, and unlike insertCompanyView no
                                // add-company page is opened here.
                                toastPrintShort(getActivity(), "请先关联企业信息");
                            }
                        }
                    }
                } else {
                    // Failed requests are handed to httpError, as in insertCompanyView.
                    httpError(httpcode, result);
                }
            }

            private void msgError(String message) {
            }

            private void msgError(LoginUserDateEntity entity) {
            }
        });
    }
    private void showPhoneDialog() {
        // The sheet lists the two contact addresses under a working-hours title.
        final String[] textPh = new String[]{"客服邮箱:support@mail.example",
                "BP邮箱:bp@mail.example"};
        // The sheet is built from the hosting activity, so this needs the fragment to be attached.
        ActionSheetDialog phoneDialog = new ActionSheetDialog(getActivity())
                .builder();
        phoneDialog.setTitle("工作时间  08:00~18:00");
        phoneDialog.setFirstTitle(true);
        phoneDialog.setItems(textPh, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Only a default case exists, so tapping either entry runs no action from here.
                switch (which) {
                    default:
                        break;
                }
            }
        });
        phoneDialog.show();

    }

    /**
     * Runs whenever the tab becomes visible again, so returning from login or from
     * SettingActivity's logout updates the header without rebuilding the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Logged out: the name reads 未登录, and the image loader is pointed at the bare image base
        // URL with disimageOptions, whose fallback shows the default avatar while loading or if
        // that load fails.
        if (!MyApplication.getInstance().isLogin)
        {           usercenter_name.setText("未登录");
            ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG,
                    usercenter_touxiang, disimageOptions);
        }
        else {
            // If the user is logged in but userBean is null, nothing changes and the header keeps
            // what it showed before.
            if (MyApplication.getInstance().userBean != null)
            {                String user_mobile = MyApplication.getInstance().userBean.getUserName();
                usercenter_name.setText(user_mobile);
                // The avatar URL is the image base followed by headPic. A null headPic skips the
                // load and leaves the current image.
                if (MyApplication.getInstance().userBean.getHeadPic() != null) {
                    ImageLoader.getInstance().displayImage(
                            HttpAPI.SERVER_URL_IMG + MyApplication.getInstance().userBean.getHeadPic(),
                            usercenter_touxiang);
                }
            }
        }
    }

}
