/*
 * Loads a company profile from the server, fills the form with it, lets the user edit it, and
 * posts the edited profile back as JSON. Text choices come from picker screens opened with
 * startActivityForResult: stage, field, creation time, address, introduction and founders.
 * onActivityResult routes their replies by request and result code. Six image slots (logo,
 * personal photo and four proofs) share one pattern: a gallery-or-camera sheet, a square 320-pixel
 * crop when a crop app exists, then an immediate upload whose returned file name is kept in a
 * string field. addNewProject later reads those fields, the views and viewCompDesc.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.CompanyAddBean;
import com.pelmetor.jiuniantongchuang.bean.CompanyBaseBean;
import com.pelmetor.jiuniantongchuang.bean.CompanyDesBean;
import com.pelmetor.jiuniantongchuang.bean.CompanyFounderBean;
import com.pelmetor.jiuniantongchuang.bean.CompanyPicBean;
import com.pelmetor.jiuniantongchuang.bean.InvestCompanyExBean;
import com.pelmetor.jiuniantongchuang.bean.ViewCompBean;
import com.pelmetor.jiuniantongchuang.entity.ViewCompDateEntity;
import com.pelmetor.jiuniantongchuang.investfragment.SelectTimeActivity;
import com.pelmetor.jiuniantongchuang.investfragment.SelectTypeActivity;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

/**
 * 企业信息修改界面
 */
public class ModifyNoInvesterCompanyInformationActivity extends TitleAcivity {

    /**
     * Logo and the four proof image slots. Each is a click target that opens its own
     * gallery-or-camera sheet, and viewCompInfo loads server images into them.
     */
    private ImageView company_logo;
    private ImageView prove1;
    private ImageView prove2;
    private ImageView prove3;
    private ImageView prove4;

    /**
     * chuangshituandui and, below, tv_gongsijianjie only show a filled-in marker, not the data
     * itself. The founder list and introduction texts that are actually sent live in list1 and
     * comDesbean.
     */
    private TextView chuangshituandui;
    private TextView suoshulingyu;
    private Button gongsijianjie;
    private Button foundingteam;

    private Button selectDomainBtn, companyBtn;
    private TextView statusTypetv;
    /**
     * Submit button; onClick sends it to addNewProject.
     */
    private Button submit_company_info;
    private TextView gongsimingcheng;
    /**
     * Despite its name, this EditText holds the company short name: viewCompInfo fills it from
     * getShortName and addNewProject reads it back into setShortName.
     */
    private EditText gongsiwangzhi;
    private TextView tv_gongsijianjie;
    private Button bt_comp_time;
    private Button bt_comp_address;
    private TextView tv_creat_time;
    private TextView tv_creat_address;
    private EditText company_position;
    private EditText et_true_name;

    /**
     * Address picked in this session, trimmed by getAddressDate to the text before the first '-'.
     * It stays empty when no address was picked, and addNewProject then leaves the address unset.
     */
    String adressTypeproj = "";
    /**
     * Raw time text from the time picker, shown unchanged. addNewProject keeps only its part
     * before the first '-' and falls back to the loaded cbTime when that part is empty.
     */
    String timeDate ="";
    /**
     * Introduction texts from the profile screen. It starts as an empty bean, so addNewProject
     * reads its getters from an empty bean rather than from null when the profile screen was never
     * used.
     */
    private CompanyDesBean comDesbean = new CompanyDesBean();
    /**
     * Last cropped bitmap for each slot, kept in a field after it is shown and written to disk.
     */
    private Bitmap selectedPhoto;
    private Bitmap proved1Photo;
    private Bitmap proved2Photo;
    private Bitmap proved3Photo;
    private Bitmap proved4Photo;

    /**
     * Camera output files. The showXDialog methods assign them just before launching the camera
     * with EXTRA_OUTPUT.
     */
    private File logoFile;
    private File prove1File;
    private File prove2File;
    private File prove3File;
    private File prove4File;

    /**
     * Request codes for the logo slot (gallery, camera, crop) and, with the trailing a, for the
     * personal photo slot. Inside the RESULT_OK branch onActivityResult tells image steps apart by
     * request code alone, so every code here must stay distinct from each other and from the
     * picker codes 1001, 4000, 4001, 4003, 4100 and 4200.
     */
    private static final int IMAGE_REQUEST_CODE = 113;
    private static final int CAMERA_REQUEST_CODE = 114;
    private static final int RESULT_REQUEST_CODE = 115;
    private static final int IMAGE_REQUEST_CODEa = 123;
    private static final int CAMERA_REQUEST_CODEa = 124;
    private static final int RESULT_REQUEST_CODEa = 125;

    /**
     * Proof slot 1 triple, handled by startPhotofZoom and getImagefToView. Slots 2, 3 and 4 use
     * the c, d and e triples below, with the same gallery, camera, crop order in each.
     */
    private static final int IMAGE_REQUESTf_CODE = 163;
    private static final int CAMERA_REQUESTf_CODE = 164;
    private static final int RESULT_REQUESTf_CODE = 165;

    private static final int IMAGE_REQUESTc_CODE = 263;
    private static final int CAMERA_REQUESTc_CODE = 264;
    private static final int RESULT_REQUESTc_CODE = 265;
    private static final int IMAGE_REQUESTd_CODE = 363;
    private static final int CAMERA_REQUESTd_CODE = 364;
    private static final int RESULT_REQUESTd_CODE = 365;
    private static final int IMAGE_REQUESTe_CODE = 463;
    private static final int CAMERA_REQUESTe_CODE = 464;
    private static final int RESULT_REQUESTe_CODE = 465;

    /**
     * Personal photo slot. Its upload name ends up in smrzImage and is sent as smrzImg.
     */
    private ImageView iv_touxiang;
    private File touxiangFile;
    private Bitmap touxiangPhoto;

    /**
     * Camera output names under the external storage root. onActivityResult rebuilds the same path
     * from these constants to start the crop, so a dialog and its CAMERA case must name the same
     * constant.
     */
    private static final String IMAGE_FILE_NAME = "CompanyLogoImage.jpg";
    private static final String IMAGE_PROVE_NAME = "CompanyProveImage.jpg";
    private static final String IMAGE_PROVE1_NAME = "CompanyProveImage4.jpg";
    private static final String IMAGE_PROVE2_NAME = "CompanyProveImage3.jpg";
    private static final String IMAGE_PROVE3_NAME = "CompanyProveImage2.jpg";
    private static final String IMAGE_PROVE4_NAME = "CompanyProveImage1.jpg";
    /**
     * Founders returned by the founding-team screen, sent as the founder list on submit. Only
     * getData fills it.
     */
    public List<CompanyFounderBean> list1 = new ArrayList<>();
    /**
     * Stage label as shown on screen. getStatusDate maps it into prostatus, which is the value
     * actually sent.
     */
    private String statusType = "";
    /**
     * Field id sent as sphereId. While it is empty, addNewProject falls back to the id in the
     * loaded profile; domainTypeStr below is only displayed.
     */
    private String domainType = "";
    private String domainTypeStr = "";
    /**
     * Stage code "1", "2" or "3". It is null until a stage is picked in this session, because
     * viewCompInfo shows the loaded stage without setting it.
     */
    String prostatus;
    /**
     * Server file names returned by the upload endpoint, one per slot. Each is empty until an
     * upload in this session succeeds. addNewProject prefixes each with the images path, so a
     * returned abc.jpg is sent as /jntc/userfiles/app/images/abc.jpg.
     */
    private String logo = "";
    private String smrzImage ="";
    private String pic1 = "";
    private String pic2 = "";
    private String pic3 = "";
    private String pic4 = "";
    private TextView discTv;
    /**
     * Profile from the last successful initCompanyInfo. It is null until then, and addNewProject
     * uses it as the fallback for sphereId and cbTime.
     */
    ViewCompBean viewCompDesc;
    /**
     * Ids copied from the loaded profile and its extension object. addNewProject sends them back
     * as the id of the base bean and of the extension bean; both stay null if the load never
     * succeeded.
     */
    String companyId;
    String companyDesId;
    String id ;

    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("企业信息");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_modify_no_invester_company_information);

    }

    @Override
    protected void initWidget() {

        // Every view must be bound here before initCompanyInfo starts, because its asynchronous
        // callback writes straight into these fields through viewCompInfo.
        et_true_name=(EditText) findViewById(R.id.et_true_name_modify_noinvester);
        iv_touxiang=(ImageView) findViewById(R.id.iv_per_logo_companyinfo_modify_noinvester);
        company_position=(EditText) findViewById(R.id.et_company_position_modify_noinvester);
        chuangshituandui=(TextView) findViewById(R.id.tv_chuangshituandui_modify_noinvester);
        suoshulingyu = (TextView) findViewById(R.id.tv_5suoshulingyu_modify_noinvester);
        gongsijianjie= (Button) findViewById(R.id.bt_5gongsijianjie_modify_noinvester);
        foundingteam = (Button) findViewById(R.id.bt_7foudingteam_modify_noinvester);
        selectDomainBtn=(Button) findViewById(R.id.select_domian_com_btn_modify_noinvester);
        companyBtn=(Button) findViewById(R.id.company_type_btn_modify_noinvester);
        statusTypetv=(TextView) findViewById(R.id.tv_status_Type_modify_noinvester);
        gongsimingcheng=(TextView) findViewById(R.id.tv_1gongsimingcheng_modify_noinvester);
        gongsiwangzhi= (EditText) findViewById(R.id.et_3gongsiwangzhi_modify_noinvester);
        tv_gongsijianjie= (TextView) findViewById(R.id.tv_gongsijianjie_modify_noinvester);
        company_logo= (ImageView) findViewById(R.id.iv_company_logo_companyinfo_modify_noinvester);
        prove1= (ImageView) findViewById(R.id.iv_prove1_company_info_modify_noinvester);
        prove2= (ImageView) findViewById(R.id.iv_prove2_company_info_modify_noinvester);
        prove3= (ImageView) findViewById(R.id.iv_prove3_company_info_modify_noinvester);
        prove4= (ImageView) findViewById(R.id.iv_prove4_company_info_modify_noinvester);
        submit_company_info= (Button) findViewById(R.id.bt_submit_company_info_modify_noinvester);
        bt_comp_time = (Button) findViewById(R.id.company_creat_time_btn_compinfo);
        bt_comp_address = (Button) findViewById(R.id.company_creataddress_btn_compinfo);
        tv_creat_address = (TextView) findViewById(R.id.tv_creat_address_Type_compinfo);
        tv_creat_time = (TextView) findViewById(R.id.tv_creat_time_Type_compinfo);


        // Started last, after all findViewById calls, so viewCompInfo never meets an unbound view.
        initCompanyInfo();


    }



    /**
     * Requests the profile with no parameters of its own. The form is filled only when both the
     * HTTP status is 200 and the parsed JSON code is 10000. A 200 reply with any other code leaves
     * the form untouched and shows no message.
     */
    private void initCompanyInfo() {

        RequestParams params = new RequestParams();

        HttpAPI.viewConpanyInfo(params, new HttpAPI.ResponseListener() {

            @Override
            public void onResponse(int httpcode, String result) {
                if(httpcode == 200) {
                    //请求成功

                    ViewCompDateEntity entityCom = ParserJson.fromJson(result,ViewCompDateEntity.class);

                    // 10000 is the only JSON code treated as success here. Only in that case do
                    // viewCompDesc and the form get filled.
                    if(entityCom.getCode() == 10000) {
                        //返回企业信息
                        viewCompDesc = entityCom.getData();

                        toastPrintShort(getApplicationContext(),"请求企业详情数据成功" );
                        //显示数据
                        viewCompInfo();
                    }



                }else {

                    // Non-200 replies go to the base class handler together with the raw body.
                    httpError(httpcode, result);

                }

            }
        });

    }

    //显示企业信息
    protected void viewCompInfo() {
        // Copies each non-null field of viewCompDesc into its view, skipping nulls so layout
        // defaults stay. It also keeps companyId and companyDesId for the later update. Nothing
        // happens when the profile never arrived.
        if (viewCompDesc != null) {

            if(viewCompDesc.getId() != null){
                companyId =viewCompDesc.getId().toString();
            }
            if (viewCompDesc.getSmrzName() != null) {
                et_true_name.setText(viewCompDesc.getSmrzName().toString());
            }
            // Server images are loaded by URL: the server-relative path is appended to
            // SERVER_URL_IMG, and null or blank paths are skipped so the slot keeps its
            // placeholder.
            if (viewCompDesc.getSmrzImg() != null) {
                if(!TextUtils.isEmpty(viewCompDesc.getSmrzImg())) {
                    ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + viewCompDesc.getSmrzImg(), iv_touxiang);
                }
            }
            if (viewCompDesc.getCbTime() != null) {
                tv_creat_time.setText(viewCompDesc.getCbTime().toString());
            }
            if (viewCompDesc.getAddress() != null) {
                tv_creat_address.setText(viewCompDesc.getAddress().toString());
            }

            if (viewCompDesc.getZwmc() != null) {
                company_position.setText(viewCompDesc.getZwmc().toString());
            }

            // The extension object's id is stored so the submitted InvestCompanyExBean refers to
            // the same record.
            if(viewCompDesc.gettCompCompanyExtend()  != null) {
                 companyDesId = viewCompDesc.gettCompCompanyExtend().getId();
            }

            // Only markers are shown for the founders and the introduction. Their contents are not
            // copied into list1 or comDesbean, so those stay as they are until the picker screens
            // return.
            if (viewCompDesc.gettCompFounderList() != null && viewCompDesc.gettCompFounderList().size() != 0) {
                chuangshituandui.setText("已填写");
            }
            if (viewCompDesc.getFullName() != null) {   //全称
                gongsimingcheng.setText(viewCompDesc.getFullName().toString());
            }
            // Stage codes "1", "2" and "3" map to the same three labels that getStatusDate maps
            // back. Any other code leaves statusTypetv as it was.
            if (viewCompDesc.getProdStatus() != null) {
                if (viewCompDesc.getProdStatus().equals("1")) {
                    statusTypetv.setText("概念设计");
                } else if (viewCompDesc.getProdStatus().equals("2")) {
                    statusTypetv.setText("试运行");
                } else if (viewCompDesc.getProdStatus().equals("3")) {
                    statusTypetv.setText("正常运行");
                }
            }
            if (viewCompDesc.getShortName() != null) {    //企业简称
                gongsiwangzhi.setText(viewCompDesc.getShortName().toString());
            }
            if (viewCompDesc.getSphereName() != null) {
                suoshulingyu.setText(viewCompDesc.getSphereName().toString());
            }
            if (viewCompDesc.gettCompCompanyExtend() != null) {
                tv_gongsijianjie.setText("已填写");
            }

            if(viewCompDesc.getLogoPic() != null) {

                if(!TextUtils.isEmpty(viewCompDesc.getLogoPic())) {

                ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + viewCompDesc.getLogoPic(), company_logo);

            }
        }
            // Proof pictures fill prove1 to prove4 by list position. With two entries only prove1
            // and prove2 change, and entries past the fourth are not shown.
            if(viewCompDesc.getPicZl() != null && viewCompDesc.getPicZl().size() > 0) {





                for(int i = 0;i < viewCompDesc.getPicZl().size();i++){
                    if(viewCompDesc.getPicZl() !=null ){
                    if(i == 0){
                        ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + viewCompDesc.getPicZl().get(i).getPicUrl(),prove1);


                    }else if(i == 1){
                        ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + viewCompDesc.getPicZl().get(i).getPicUrl(),prove2);

                    }
                    else if(i == 2){
                        ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + viewCompDesc.getPicZl().get(i).getPicUrl(),prove3);

                    }else  if(i == 3){
                        ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + viewCompDesc.getPicZl().get(i).getPicUrl(),prove4);


                    }
                    }

                }

            }

            return;
        }


    }

    @Override
    protected void startInvoke() {
        // Every clickable view routes to this activity's onClick, which dispatches on the view id.
        bt_comp_time.setOnClickListener(this);
        bt_comp_address.setOnClickListener(this);
        iv_touxiang.setOnClickListener(this);
        gongsijianjie.setOnClickListener(this);
        foundingteam.setOnClickListener(this);
        selectDomainBtn.setOnClickListener(this);
        companyBtn.setOnClickListener(this);
        company_logo.setOnClickListener(this);
        prove1.setOnClickListener(this);
        prove2.setOnClickListener(this);
        prove3.setOnClickListener(this);
        prove4.setOnClickListener(this);
        submit_company_info.setOnClickListener(this);



    }

    /**
     * Offers gallery or camera for the logo. Gallery replies come back as IMAGE_REQUEST_CODE with
     * a content Uri. Camera replies come back as CAMERA_REQUEST_CODE, with the photo written to
     * IMAGE_FILE_NAME when storage is mounted.
     */
    private void showCompanyLogoDialog() {

        String[] avatar = new String[] { "相册", "拍照" };
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(true).setTitle("操作").setCanceledOnTouchOutside(true);
        dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 0) {
                    Intent intentFromGallery;
                    // Below API 19 a generic GET_CONTENT chooser filtered to images is used; from
                    // API 19 on, the pick action runs on the external images table. Either way the
                    // selected Uri arrives in data.getData().
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                        intentFromGallery.setType("image/*");
                    } else {
                        intentFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                } else if (which == 1) {
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断存储卡是否可用，存储照片文件
                    if (hasSdcard()) {
                        // EXTRA_OUTPUT makes the camera save the full photo at this path. Without
                        // mounted storage no output is set, and the CAMERA case later skips the
                        // crop because hasSdcard is false there too.
                        logoFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(logoFile));
                    }
                    startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                }
            }
        });

        dialog.show();
    }


    /**
     * Picker screens are matched on request and result code together, because result code 1000
     * comes both from the founding-team screen (1001) and from the stage screen (4000). Image
     * steps are matched on request code only, inside the RESULT_OK branch, so a cancelled gallery,
     * camera or crop step does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1001&&resultCode==1000){
            getData(data);
        }

        if(requestCode == 4000 && resultCode == 1000){
            //返回项目阶段
            getStatusDate(data);
        }
        if(requestCode == 4200 && resultCode == 1004){
            //返回地址
            getAddressDate(data);
        }
        if(requestCode == 4100 && resultCode == 102){
            //返回时间
            getDateData(data);
        }
        if(requestCode == 4003 && resultCode == 1006){
            //返回领域
            getDomainDate(data);
        }
        if(requestCode == 4001 && resultCode == 100){
            //返回公司简介
            getCompanyData(data);
        }

        // 结果码不等于取消时候
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each slot runs two rounds through here. A gallery or camera reply starts the
                // crop, and the crop's RESULT code then hands the returned bitmap to that slot's
                // getXToView.
                case IMAGE_REQUEST_CODE:
                    startPhotoZoom(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    if (hasSdcard()) {
                        // With EXTRA_OUTPUT set the camera returns no Uri, so the path is rebuilt
                        // from the same file name that the dialog used.
                        startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    // 图片缩放完成后
                    if (data != null) {
                        try {
                            // getImageToView declares FileNotFoundException from building the
                            // upload parameters, so it is caught here and only printed.
                            getImageToView(data);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    break;



                //资质证明
                case IMAGE_REQUESTf_CODE:
                    startPhotofZoom(data.getData());
                    break;
                case CAMERA_REQUESTf_CODE:
                    if (hasSdcard()) {
                        startPhotofZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE1_NAME)));
                    }
                    break;
                case RESULT_REQUESTf_CODE:
                    // 图片缩放完成后
                    if (data != null) {
                        getImagefToView(data);
                    }
                    break;
                // Proof slot 2: the c codes go to startPhoto2Zoom and then getImage2ToView.
                case IMAGE_REQUESTc_CODE:
                    startPhoto2Zoom(data.getData());
                    break;
                case CAMERA_REQUESTc_CODE:
                    if (hasSdcard()) {
                        startPhoto2Zoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE2_NAME)));
                    }
                    break;
                case RESULT_REQUESTc_CODE:
                    // 图片缩放完成后
                    if (data != null) {
                        getImage2ToView(data);
                    }
                    break;
                // Proof slot 3: the d codes go to startPhoto3Zoom and then getImage3ToView.
                case IMAGE_REQUESTd_CODE:
                    startPhoto3Zoom(data.getData());
                    break;
                case CAMERA_REQUESTd_CODE:
                    if (hasSdcard()) {
                        startPhoto3Zoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE3_NAME)));
                    }
                    break;
                case RESULT_REQUESTd_CODE:
                    // 图片缩放完成后
                    if (data != null) {
                        getImage3ToView(data);
                    }
                    break;
                // Proof slot 4: the e codes go to startPhoto4Zoom and then getImage4ToView.
                case IMAGE_REQUESTe_CODE:
                    startPhoto4Zoom(data.getData());
                    break;
                case CAMERA_REQUESTe_CODE:
                    if (hasSdcard()) {
                        startPhoto4Zoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE4_NAME)));
                    }
                    break;
                case RESULT_REQUESTe_CODE:
                    // 图片缩放完成后
                    if (data != null) {
                        getImage4ToView(data);
                    }
                    break;

                //头像
                case IMAGE_REQUEST_CODEa:
                    startPhotoPerZoom(data.getData());
                    break;
                case CAMERA_REQUEST_CODEa:
                    if (hasSdcard()) {
                        // Rebuilds the path from IMAGE_FILE_NAME because showPerLogoDialog names
                        // that same constant for the camera output.
                        startPhotoPerZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    }
                    break;
                case RESULT_REQUEST_CODEa:
                    if (data != null) {
                        getImagePerToView(data);
                    }
                    break;
            }
        }
    }

    /**
     * Stores the raw time text and shows it unchanged; trimming happens only in addNewProject. A
     * null reply leaves the previous value in place.
     */
    private void getDateData(Intent data) {
        if(data != null){
            timeDate = data.getStringExtra("time");
            tv_creat_time.setText(timeDate);

        }
    }

    /**
     * Shows the returned "adress" extra in full, then keeps a trimmed copy for submission. A null
     * intent or missing extras leaves the previous address.
     */
    private void getAddressDate(Intent data) {
        if(data != null){
            Bundle extras=data.getExtras();
            if(extras!=null){
                adressTypeproj = extras.getString("adress");
                tv_creat_address.setText(adressTypeproj);
                // Keeps only the part before the first '-': a returned A-B-C is shown as A-B-C but
                // stored as A. Text without a '-' is stored whole.
                adressTypeproj = new String(adressTypeproj).split("\\-")[0];

            }
        }
    }

    /**
     * Handles the cropped personal photo. It reads the bitmap from the "data" extra, writes it as
     * PNG to touxiangPhoto.png on external storage, shows it in iv_touxiang, then uploads that
     * file. The first '|' segment of the reply becomes smrzImage.
     */
    private void getImagePerToView(Intent data) {
        Bundle extras = data.getExtras();
        File touxiangFile = null;
        if (extras != null) {
            touxiangPhoto = extras.getParcelable("data");
            if (hasSdcard()) {
                touxiangFile = new File(Environment.getExternalStorageDirectory(), "touxiangPhoto.png");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(touxiangFile);
                    // PNG is lossless, so the quality value 10 does not change this file; it is
                    // the file that gets uploaded below.
                    touxiangPhoto.compress(Bitmap.CompressFormat.PNG, 10, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                Drawable drawable = new BitmapDrawable(touxiangPhoto);
                iv_touxiang.setImageDrawable(drawable);
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                touxiangPhoto.compress(Bitmap.CompressFormat.JPEG, 10, outStream);

                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }



        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            // The file is sent as the multipart field named pic.
            params.put("pic",touxiangFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Posts to the QuickUpload connector with response_type=txt. The text reply is split on
        // '|' in onSuccess.
        client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",params,new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // 返回内容以"|"分隔，取第一段作为文件名
                String[] split =  new String(responseBody).split("\\|");
                // For a reply a.jpg|x the kept name is a.jpg; a reply with no '|' is kept whole.
                smrzImage = split[0];
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                // The failure path only reports the status. smrzImage keeps its previous value, so
                // submit sends the earlier upload or no image.
                httpError(statusCode, null);
            }
        });
    }

    /**
     * Asks the system crop action for a 1:1 crop of 320 by 320 pixels, returned inline as a bitmap
     * ("return-data"), with the reply coming back as RESULT_REQUEST_CODEa. When no app handles the
     * crop action, the full image is loaded from the Uri and passed straight to getImagePerToView
     * uncropped.
     */
    private void startPhotoPerZoom(Uri uri) {
        try {
            Intent intent2 = new Intent("com.android.camera.action.CROP");
            intent2.setDataAndType(uri, "image/*");
            intent2.putExtra("crop", "true");
            // 设置裁剪框的宽高比例
            intent2.putExtra("aspectX", 1);
            intent2.putExtra("aspectY", 1);
            // 设置输出图像的高宽
            intent2.putExtra("outputX", 320);
            intent2.putExtra("outputY", 320);
            intent2.putExtra("return-data", true);
            startActivityForResult(intent2, RESULT_REQUEST_CODEa);
        } catch (ActivityNotFoundException e) {
            try {
                getImagePerToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(getContentResolver(), uri)));
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * domainId is the value sent on submit as sphereId, while domainStr is only displayed. A null
     * intent or missing extras keeps the earlier choice.
     */
    private void getDomainDate(Intent data) {
        if(data != null){
            Bundle extras=data.getExtras();
            if(extras!=null){
                domainType=extras.getString("domainId");
                domainTypeStr = extras.getString("domainStr");
                suoshulingyu.setText(domainTypeStr);

            }

        }

    }

    /**
     * Turns the founding-team screen's CompanyAddBean list, passed as the Serializable "info",
     * into CompanyFounderBean entries: name, job and introduction become founderName, zwName and
     * zwjj. list1 is cleared first, so reopening that screen replaces the earlier founders instead
     * of appending to them.
     */
    private void getData(Intent intent) {
        if (getIntent() != null) {
            List<CompanyAddBean> list = (List<CompanyAddBean>) intent.getExtras().getSerializable("info");
            list1.clear();
            for(int i=0;i<list.size()-1;i++){
                if(list!=null){
                    CompanyFounderBean companyFounderBean = new CompanyFounderBean();
                    companyFounderBean.setFounderName(list.get(i).getName());
                    companyFounderBean.setZwName(list.get(i).getJob());
                    companyFounderBean.setZwjj(list.get(i).getIntroduce());
                    list1.add(companyFounderBean);
                    chuangshituandui.setText("已填写");
                }
            }
        }
    }
    /**
     * Proof slot 4 counterpart of getImagefToView: the cropped bitmap is shown in prove4, written
     * to piczl.png and uploaded, and the returned name goes into pic4.
     */
    private void getImage4ToView(Intent data) {
        Bundle extras = data.getExtras();
        File prove4File = null;
        if (extras != null) {
            proved4Photo = extras.getParcelable("data");
            if (hasSdcard()) {
                prove4File = new File(Environment.getExternalStorageDirectory(), "piczl.png");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(prove4File);
                    proved4Photo.compress(Bitmap.CompressFormat.PNG, 10, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Drawable drawable = new BitmapDrawable(proved4Photo);
                prove4.setImageDrawable(drawable);
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                proved4Photo.compress(Bitmap.CompressFormat.JPEG, 10, outStream);

                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }


        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            params.put("pic",prove4File);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",params,new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String[] split =  new String(responseBody).split("\\|");
                // pic4 lives only in memory until submit, where it is added to picZl after any of
                // pic1 to pic3.
                pic4 = split[0];
                System.out.println(pic4);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                httpError(statusCode, null);
            }
        });
    }

    /**
     * Same crop request as startPhotoPerZoom, but the reply comes back as RESULT_REQUESTe_CODE.
     * The uncropped fallback goes to getImage4ToView.
     */
    private void startPhoto4Zoom(Uri uri) {
        try {
            Intent intent2 = new Intent("com.android.camera.action.CROP");
            intent2.setDataAndType(uri, "image/*");
            intent2.putExtra("crop", "true");
            // 设置裁剪框的宽高比例
            intent2.putExtra("aspectX", 1);
            intent2.putExtra("aspectY", 1);
            // 设置输出图像的高宽
            intent2.putExtra("outputX", 320);
            intent2.putExtra("outputY", 320);
            intent2.putExtra("return-data", true);
            startActivityForResult(intent2, RESULT_REQUESTe_CODE);
        } catch (ActivityNotFoundException e) {
            try {
                getImage4ToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(getContentResolver(), uri)));
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Proof slot 3 counterpart of getImagefToView: the cropped bitmap is shown in prove3, written
     * to piczl.png and uploaded, and the returned name goes into pic3.
     */
    private void getImage3ToView(Intent data) {
        Bundle extras = data.getExtras();
        File prove3File = null;
        if (extras != null) {
            proved3Photo = extras.getParcelable("data");
            if (hasSdcard()) {
                prove3File = new File(Environment.getExternalStorageDirectory(), "piczl.png");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(prove3File);
                    proved3Photo.compress(Bitmap.CompressFormat.PNG, 10, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Drawable drawable = new BitmapDrawable(proved3Photo);
                prove3.setImageDrawable(drawable);
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                proved3Photo.compress(Bitmap.CompressFormat.JPEG, 10, outStream);

                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }


        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            params.put("pic",prove3File);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",params,new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String[] split =  new String(responseBody).split("\\|");
                // pic3 is added to picZl on submit after pic1 and pic2, if those were uploaded.
                pic3 = split[0];
                System.out.println(pic3);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                httpError(statusCode, null);
            }
        });
    }

    /**
     * Same crop request as startPhotoPerZoom, but the reply comes back as RESULT_REQUESTd_CODE.
     * The uncropped fallback goes to getImage3ToView.
     */
    private void startPhoto3Zoom(Uri uri) {
        try {
            Intent intent2 = new Intent("com.android.camera.action.CROP");
            intent2.setDataAndType(uri, "image/*");
            intent2.putExtra("crop", "true");
            // 设置裁剪框的宽高比例
            intent2.putExtra("aspectX", 1);
            intent2.putExtra("aspectY", 1);
            // 设置输出图像的高宽
            intent2.putExtra("outputX", 320);
            intent2.putExtra("outputY", 320);
            intent2.putExtra("return-data", true);
            startActivityForResult(intent2, RESULT_REQUESTd_CODE);
        } catch (ActivityNotFoundException e) {
            try {
                getImage3ToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(getContentResolver(), uri)));
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Proof slot 2 counterpart of getImagefToView: the cropped bitmap is shown in prove2, written
     * to piczl.png and uploaded, and the returned name goes into pic2.
     */
    private void getImage2ToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            proved2Photo = extras.getParcelable("data");
            if (hasSdcard()) {
                prove2File = new File(Environment.getExternalStorageDirectory(), "piczl.png");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(prove2File);
                    proved2Photo.compress(Bitmap.CompressFormat.PNG, 10, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Drawable drawable = new BitmapDrawable(proved2Photo);
                prove2.setImageDrawable(drawable);
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                proved2Photo.compress(Bitmap.CompressFormat.JPEG, 10, outStream);

                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }


        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            params.put("pic",prove2File);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",params,new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String[] split =  new String(responseBody).split("\\|");
                // pic2 is added to picZl on submit after pic1, if pic1 was uploaded.
                pic2 = split[0];
                System.out.println(pic2);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                httpError(statusCode, null);
            }
        });
    }

    /**
     * Same crop request as startPhotoPerZoom, but the reply comes back as RESULT_REQUESTc_CODE.
     * The uncropped fallback goes to getImage2ToView.
     */
    private void startPhoto2Zoom(Uri uri) {
        try {
            Intent intent2 = new Intent("com.android.camera.action.CROP");
            intent2.setDataAndType(uri, "image/*");
            intent2.putExtra("crop", "true");
            // 设置裁剪框的宽高比例
            intent2.putExtra("aspectX", 1);
            intent2.putExtra("aspectY", 1);
            // 设置输出图像的高宽
            intent2.putExtra("outputX", 320);
            intent2.putExtra("outputY", 320);
            intent2.putExtra("return-data", true);
            startActivityForResult(intent2, RESULT_REQUESTc_CODE);
        } catch (ActivityNotFoundException e) {
            try {
                getImage2ToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(getContentResolver(), uri)));
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Handles the cropped image for proof slot 1. It takes the bitmap from the "data" extra and,
     * when storage is mounted, writes it as PNG to piczl.png and shows it in prove1. It then posts
     * that file as field pic to the upload connector. On success the text before the first '|'
     * becomes pic1, which addNewProject turns into the first picZl entry.
     */
    private void getImagefToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            proved1Photo = extras.getParcelable("data");
            if (hasSdcard()) {
                prove1File = new File(Environment.getExternalStorageDirectory(), "piczl.png");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(prove1File);
                    proved1Photo.compress(Bitmap.CompressFormat.PNG, 10, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Drawable drawable = new BitmapDrawable(proved1Photo);
                prove1.setImageDrawable(drawable);
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                proved1Photo.compress(Bitmap.CompressFormat.JPEG, 10, outStream);

                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }


        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            params.put("pic",prove1File);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The upload starts right after the file is written. The reply arrives asynchronously on
        // the response handler, so pic1 changes some time after this method returns.
        client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",params,new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String[] split =  new String(responseBody).split("\\|");
                pic1 = split[0];
                System.out.println(pic1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                httpError(statusCode, null);
            }
        });
    }



    /**
     * Crop request for the logo, answered with RESULT_REQUEST_CODE. If no crop app exists, the
     * full bitmap from the Uri goes straight to getImageToView.
     */
    private void startPhotoZoom(Uri uri) {
        try {
            Intent intent2 = new Intent("com.android.camera.action.CROP");
            intent2.setDataAndType(uri, "image/*");
            intent2.putExtra("crop", "true");
            // 设置裁剪框的宽高比例
            intent2.putExtra("aspectX", 1);
            intent2.putExtra("aspectY", 1);
            // 设置输出图像的高宽
            intent2.putExtra("outputX", 320);
            intent2.putExtra("outputY", 320);
            intent2.putExtra("return-data", true);
            startActivityForResult(intent2, RESULT_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            try {
                getImageToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(getContentResolver(), uri)));
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
    /**
     * Crop request for proof slot 1, answered with RESULT_REQUESTf_CODE. If no crop app exists,
     * the full bitmap from the Uri goes straight to getImagefToView.
     */
    private void startPhotofZoom(Uri uri) {
        try {
            Intent intent3 = new Intent("com.android.camera.action.CROP");
            intent3.setDataAndType(uri, "image/*");
            intent3.putExtra("crop", "true");
            // 设置裁剪框的宽高比例
            intent3.putExtra("aspectX", 1);
            intent3.putExtra("aspectY", 1);
            // 设置输出图像的高宽
            intent3.putExtra("outputX", 320);
            intent3.putExtra("outputY", 320);
            intent3.putExtra("return-data", true);
            startActivityForResult(intent3, RESULT_REQUESTf_CODE);
        } catch (ActivityNotFoundException e) {
            try {
                getImagefToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(getContentResolver(), uri)));
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Handles the cropped logo. It shows the bitmap in company_logo, writes it as PNG to logo.png
     * and uploads that file. The first '|' segment of the reply becomes logo, which addNewProject
     * sends as logoPic.
     */
    private void getImageToView(Intent data) throws FileNotFoundException {
        Bundle extras = data.getExtras();
        File logoFile = null;
        if (extras != null) {
            selectedPhoto = extras.getParcelable("data");
            if (hasSdcard()) {
                logoFile = new File(Environment.getExternalStorageDirectory(), "logo.png");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(logoFile);
                    selectedPhoto.compress(Bitmap.CompressFormat.PNG, 10, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Drawable drawable = new BitmapDrawable(selectedPhoto);
                company_logo.setImageDrawable(drawable);
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                selectedPhoto.compress(Bitmap.CompressFormat.JPEG, 10, outStream);

                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }


        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
            // No try block is used here because the method itself declares FileNotFoundException,
            // passing it to the caller in onActivityResult.
            params.put("pic",logoFile);


        client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",params,new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String[] split =  new String(responseBody).split("\\|");
                logo = split[0];
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                httpError(statusCode, null);
            }
        });
    }

    /**
     * Replaces comDesbean with the "cominfo" object from the profile screen. Its four texts
     * (company, product, target, team) are copied into the extension bean on submit.
     */
    private void getCompanyData(Intent data) {
        if(data!=null){
            Bundle extras=data.getExtras();
            if(extras!=null){
                comDesbean = (CompanyDesBean) extras.getSerializable("cominfo");
                tv_gongsijianjie.setText("已填写公司简介");

            }

        }

    }
    /**
     * Shows the returned label and maps it to the stage code that is sent. A label other than the
     * three known ones leaves prostatus as it was.
     */
    private void getStatusDate(Intent data) {
        if(data != null){
            Bundle extras=data.getExtras();
            if(extras!=null){
                statusType=extras.getString("status");
                statusTypetv.setText(statusType);
                // The comparison is on exact text, so the stage screen must return one of these
                // three labels for prostatus to change.
                if(statusType.equals("概念设计")){
                    prostatus = "1";

                }else if(statusType.equals("试运行")){
                    prostatus = "2";
                }else if(statusType.equals("正常运行")){
                    prostatus = "3";
                }
            }
        }

    }


    /**
     * Returns true only for the MEDIA_MOUNTED state; read-only, removed or unmounted storage gives
     * false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The base class's onClick runs for every click before this dispatch. Ids not listed below
     * fall through with no further action here.
     */
    @Override
    public void onClick(View v){
        super.onClick(v);
        switch (v.getId()){

            case R.id.iv_per_logo_companyinfo_modify_noinvester:
                showPerLogoDialog();
                break;

            case R.id.company_creat_time_btn_compinfo:
                //创建时间
                toastPrintShort(getApplicationContext(), "时间");
                // onActivityResult expects result code 102 with a "time" extra for request 4100.
                Intent selecttimeIntent = new Intent(this,SelectTimeActivity.class);
                this.startActivityForResult(selecttimeIntent, 4100);
                break;
            case R.id.company_creataddress_btn_compinfo:
                //选择地址
                toastPrintShort(getApplicationContext(), "地址");
                // onActivityResult expects result code 1004 with an "adress" extra for request
                // 4200.
                Intent selectAddressIntent = new Intent(this,SelectProviceActivity.class);
                this.startActivityForResult(selectAddressIntent, 4200);
                break;
            case R.id.company_type_btn_modify_noinvester:
                // 选择阶段
                Intent typeIntent = new Intent(this,SelectTypeActivity.class);
                this.startActivityForResult(typeIntent, 4000);
                break;
            case R.id.select_domian_com_btn_modify_noinvester:
                // 选择领域
                Intent domainIntent = new Intent(this,SelectDomainStuActivity.class);
                this.startActivityForResult(domainIntent, 4003);
                break;
            case R.id.bt_5gongsijianjie_modify_noinvester://公司简介
                // onActivityResult expects result code 100 with a "cominfo" extra for request
                // 4001.
                Intent settingIntent = new Intent(this,CompanyProfileActivity.class);
                this.startActivityForResult(settingIntent, 4001);

                break;
            case R.id.iv_company_logo_companyinfo_modify_noinvester:
                showCompanyLogoDialog();
                break;
            case R.id.bt_7foudingteam_modify_noinvester:
                // onActivityResult expects result code 1000 with an "info" list for request 1001.
                Intent foundingTeamIntent = new Intent(this,CompanyProfileFoundingTeamActivity.class);
                startActivityForResult(foundingTeamIntent,1001);
                break;
            case R.id.iv_prove1_company_info_modify_noinvester:
                showProved1Dialog();
                break;
            case R.id.iv_prove2_company_info_modify_noinvester:
                showProved2Dialog();
                break;
            case R.id.iv_prove3_company_info_modify_noinvester:
                showProved3Dialog();
                break;
            case R.id.iv_prove4_company_info_modify_noinvester:
                showProved4Dialog();
                break;
            case R.id.bt_submit_company_info_modify_noinvester:
                // addNewProject reads the upload name fields as they are at the moment of the
                // click.
                addNewProject();
                break;
        }

    }

    /**
     * Gallery-or-camera sheet for proof slot 4, using the e request codes and IMAGE_PROVE4_NAME
     * for the camera file.
     */
    private void showProved4Dialog() {
        String[] avatar = new String[] { "相册", "拍照" };
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(true).setTitle("操作").setCanceledOnTouchOutside(true);
        dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 0) {
                    Intent intentFromGallery;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                        intentFromGallery.setType("image/*");
                    } else {
                        intentFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    startActivityForResult(intentFromGallery, IMAGE_REQUESTe_CODE);
                } else if (which == 1) {
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断存储卡是否可用，存储照片文件
                    if (hasSdcard()) {
                        // This path must match the one rebuilt in the CAMERA_REQUESTe_CODE case,
                        // which is why both use IMAGE_PROVE4_NAME.
                        prove4File = new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE4_NAME);
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(prove4File));
                    }
                    startActivityForResult(intentFromCapture, CAMERA_REQUESTe_CODE);
                }
            }
        });

        dialog.show();
    }

    /**
     * Gallery-or-camera sheet for proof slot 3, using the d request codes and IMAGE_PROVE3_NAME
     * for the camera file.
     */
    private void showProved3Dialog() {
        String[] avatar = new String[] { "相册", "拍照" };
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(true).setTitle("操作").setCanceledOnTouchOutside(true);
        dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 0) {
                    Intent intentFromGallery;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                        intentFromGallery.setType("image/*");
                    } else {
                        intentFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    startActivityForResult(intentFromGallery, IMAGE_REQUESTd_CODE);
                } else if (which == 1) {
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断存储卡是否可用，存储照片文件
                    if (hasSdcard()) {
                        prove3File = new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE3_NAME);
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(prove3File));
                    }
                    startActivityForResult(intentFromCapture, CAMERA_REQUESTd_CODE);
                }
            }
        });

        dialog.show();
    }

    /**
     * Gallery-or-camera sheet for proof slot 2, using the c request codes and IMAGE_PROVE2_NAME
     * for the camera file.
     */
    private void showProved2Dialog() {
        String[] avatar = new String[] { "相册", "拍照" };
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(true).setTitle("操作").setCanceledOnTouchOutside(true);
        dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 0) {
                    Intent intentFromGallery;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                        intentFromGallery.setType("image/*");
                    } else {
                        intentFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    startActivityForResult(intentFromGallery, IMAGE_REQUESTc_CODE);
                } else if (which == 1) {
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断存储卡是否可用，存储照片文件
                    if (hasSdcard()) {
                        prove2File = new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE2_NAME);
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(prove2File));
                    }
                    startActivityForResult(intentFromCapture, CAMERA_REQUESTc_CODE);
                }
            }
        });

        dialog.show();
    }

    /**
     * Gallery-or-camera sheet for proof slot 1, using the f request codes and IMAGE_PROVE1_NAME
     * for the camera file.
     */
    private void showProved1Dialog() {
        String[] avatar = new String[] { "相册", "拍照" };
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(true).setTitle("操作").setCanceledOnTouchOutside(true);
        dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 0) {
                    Intent intentFromGallery;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                        intentFromGallery.setType("image/*");
                    } else {
                        intentFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    startActivityForResult(intentFromGallery, IMAGE_REQUESTf_CODE);
                } else if (which == 1) {
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断存储卡是否可用，存储照片文件
                    if (hasSdcard()) {
                        prove1File = new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE1_NAME);
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(prove1File));
                    }
                    startActivityForResult(intentFromCapture, CAMERA_REQUESTf_CODE);
                }
            }
        });

        dialog.show();
    }

    /**
     * Gallery-or-camera sheet for the personal photo, using the a request codes. The camera file
     * is IMAGE_FILE_NAME, the same name the logo sheet uses.
     */
    private void showPerLogoDialog() {
        String[] avatar = new String[] { "相册", "拍照" };
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(true).setTitle("操作").setCanceledOnTouchOutside(true);
        dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 0) {
                    Intent intentFromGallery;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                        intentFromGallery.setType("image/*");
                    } else {
                        intentFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODEa);
                } else if (which == 1) {
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断存储卡是否可用，存储照片文件
                    if (hasSdcard()) {
                        touxiangFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(touxiangFile));
                    }
                    startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODEa);
                }
            }
        });

        dialog.show();
    }

    /**
     * Builds a CompanyBaseBean from the views and the session fields, serialises it with Gson and
     * posts it as UTF-8 JSON to compUpdate with an authorization header. Success shows a toast and
     * closes the screen. Failure only shows a toast, leaving the form as it is for another try.
     */
    private void addNewProject() {
        CompanyBaseBean comBaseBean = new CompanyBaseBean();

        // Each image name gets the server images folder prefix. An empty name leaves setLogoPic
        // uncalled, so the bean keeps whatever its default is.
        if ((logo != null && logo != "")) {
            comBaseBean.setLogoPic("/jntc/userfiles/app/images/" + logo);
        }
        // piczl2 collects only the slots uploaded in this session, in slot order, and is attached
        // once it gets its first entry. Uploading only slot 3 yields a one-element list holding
        // pic3; uploading none leaves picZl unset.
        List<CompanyPicBean> piczl2 = new ArrayList<>();

        if (pic1 != null && pic1 != ""){
            CompanyPicBean cpb1 = new CompanyPicBean();
            cpb1.setPicUrl("/jntc/userfiles/app/images/"+ pic1);
            piczl2.add(cpb1);
            comBaseBean.setPicZl(piczl2);
        }
        if (pic2 != null && pic2 != ""){
            CompanyPicBean cpb1 = new CompanyPicBean();
            cpb1.setPicUrl("/jntc/userfiles/app/images/"+ pic2);
            piczl2.add(cpb1);
            comBaseBean.setPicZl(piczl2);
        }
        if (pic3 != null && pic3 != ""){
            CompanyPicBean cpb1 = new CompanyPicBean();
            cpb1.setPicUrl("/jntc/userfiles/app/images/"+ pic3);
            piczl2.add(cpb1);
            comBaseBean.setPicZl(piczl2);
        }
        if (pic4 != null && pic4 != ""){
            CompanyPicBean cpb1 = new CompanyPicBean();
            cpb1.setPicUrl("/jntc/userfiles/app/images/"+ pic4);
            piczl2.add(cpb1);
            comBaseBean.setPicZl(piczl2);
        }
        // companyId comes from the loaded profile, so it is null when the initial load did not
        // succeed.
        comBaseBean.setId(companyId);
        comBaseBean.setFullName(gongsimingcheng.getText().toString());
        comBaseBean.setProdStatus(prostatus);
        comBaseBean.setShortName(gongsiwangzhi.getText().toString());
        // A field picked in this session wins; otherwise the loaded profile's sphereId is sent,
        // and with no profile the field is left unset.
        if(domainType != null && domainType !=""){
            comBaseBean.setSphereId(domainType);
        }else if (viewCompDesc != null){
            comBaseBean.setSphereId(viewCompDesc.getSphereId());
        }

        comBaseBean.setZwmc(company_position.getText().toString());
        // The address is sent only when one was picked in this session; there is no fallback to
        // the loaded address.
        if (adressTypeproj != null && adressTypeproj !=""){
            comBaseBean.setAddress(adressTypeproj);
        }
        // Only the text before the first '-' is sent, so a picked 2016-05-20 is sent as 2016. When
        // no time was picked, timeDate is empty, split returns one empty string, and the loaded
        // cbTime is sent instead.
        timeDate = new String(timeDate).split("\\-")[0];
        if(timeDate != null && !timeDate.equals("")){
            comBaseBean.setCbTime(timeDate);
        }else if (viewCompDesc != null){
            comBaseBean.setCbTime(viewCompDesc.getCbTime());
        }
        // Name and position are always taken from their EditTexts, including empty text.
        comBaseBean.setSmrzName(et_true_name.getText().toString());
        if(smrzImage != null && smrzImage !=""){
            comBaseBean.setSmrzImg("/jntc/userfiles/app/images/"+ smrzImage);
        }
        // The extension bean reuses companyDesId from the loaded profile together with the four
        // introduction texts. If the profile screen was never opened, these are the getters of the
        // initial empty CompanyDesBean.
        InvestCompanyExBean investCompanyExBean =new  InvestCompanyExBean();
        investCompanyExBean.setId(companyDesId);
        investCompanyExBean.setCompIntr(comDesbean.getCompIntr());
        investCompanyExBean.setProdIntr(comDesbean.getProdIntr());
        investCompanyExBean.setTarget(comDesbean.getTarget());
        investCompanyExBean.setTeam(comDesbean.getTeam());

        comBaseBean.settCompCompanyExtend(investCompanyExBean);

        // list1 holds only the founders returned by the founding-team screen in this session;
        // otherwise it is the empty list created with the field.
        comBaseBean.settCompFounderList(list1);


        AsyncHttpClient client1 = new AsyncHttpClient();
        // The header value is the user id, an underscore and the token; user 42 with token t0
        // gives 42_t0.
        client1.addHeader("authorization",MyApplication.getInstance().modelBean.getUserId()+"_"+MyApplication.getInstance().modelBean.getToken());
        String url = HttpAPI.SERVER_URL + "/comp/tCompCompanyBase/compUpdate";
        String json = new Gson().toJson(comBaseBean);
        System.out.println(json);
        try {
            // The JSON is encoded as UTF-8 bytes to match the charset named in the content type
            // passed to post.
            StringEntity entity = new StringEntity(json,"utf-8");

            client1.post(this, url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {


                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    toastPrintShort(ModifyNoInvesterCompanyInformationActivity.this,"企业信息修改成功");
                    // finish runs only on the success callback, so the screen stays open after a
                    // failed update.
                    finish();
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    toastPrintShort(ModifyNoInvesterCompanyInformationActivity.this,"企业信息修改失败");
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }

    }

}
