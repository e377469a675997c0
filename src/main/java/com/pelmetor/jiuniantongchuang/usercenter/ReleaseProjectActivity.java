/*
 * Collects the fields of a project-release form and submits them as one JSON request. Each picker
 * screen (round, financing amount, detailed description, location, field) is started for a result,
 * and onActivityResult routes its reply by request code plus result code into a field on this
 * activity. Each of the four photo slots runs gallery or camera, then a 2:1 crop, then a local
 * PNG, then an image upload whose reply name is kept in photoA to photoD. The BP file is picked,
 * checked for a .pdf suffix and size, then uploaded, and its reply name is kept in pdfUrl. The
 * submit button checks every required field in a fixed order before releaseProject posts the form.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.CoinBean;
import com.pelmetor.jiuniantongchuang.bean.ProjectBaseBean;
import com.pelmetor.jiuniantongchuang.bean.ProjectDesBean;
import com.pelmetor.jiuniantongchuang.investfragment.SelectCyclesActivity;
import com.pelmetor.jiuniantongchuang.utils.FilePdfUtils;
import com.pelmetor.jiuniantongchuang.utils.FileSizeUtil;
import com.pelmetor.jiuniantongchuang.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

public class ReleaseProjectActivity extends TitleAcivity{
	private  ProjectBaseBean publishProject;
	private	Button bt_3plan_finance_release_project;
	private	Button bt_4detailed_description_release_project;
	private Button selectTypeBtn;
	private TextView cycleTv;
	private TextView planTv;
	private Button summitBtn;
	private TextView description_release_project;
	private TextView tv_selectio_location;
	private Button selectio_location;
	private Button bt_selection_filed;
	private TextView tv_selection_filed;
	private EditText stockEt,project_name;
    private Button bt_upload_pdf,rongzixieyi;
    private ImageView iv_photo1_proj,iv_photo2_proj,iv_photo3_proj,iv_photo4_proj;
    private TextView bp_name;
    		/**
    		 * Financing amount and currency from the planned-finance screen. It stays null until
    		 * getAmountData runs, and submit refuses to continue while it is null.
    		 */
    		private CoinBean bean;
    	/**
    	 * Detailed description returned by the description screen. It is null until then, and
    	 * releaseProject reads all six of its parts.
    	 */
    	private ProjectDesBean desBean;
    	/**
    	 * Server-side name of the uploaded BP, taken from the first '|' segment of the upload
    	 * reply. It is empty until an upload succeeds.
    	 */
    	String pdfUrl="";
    	/**
    	 * Local filesystem path resolved from the BP file the user picked. The .pdf and size
    	 * checks run on it before the upload.
    	 */
    	String path="";
    	/**
    	 * Rebuilt from the photo names on each submit as a '|'-separated list of server paths.
    	 */
    	String headPic="";
    	/**
    	 * Currency code for the request: "1" when the chosen type is 人民币, and "2" for any other
    	 * type.
    	 */
    	String bizhong="";
    	/**
    	 * Bitmaps returned by the crop step. Each is written to a PNG file and shown in its slot.
    	 */
    	private Bitmap selectedAPhoto;
    	private Bitmap selectedBPhoto;
    	private Bitmap selectedCPhoto;
    	private Bitmap selectedDPhoto;
    	
    	/**
    	 * Location sent to the server. It holds only the part before the first '-' of the chosen
    	 * address.
    	 */
    	private String adressTypeproj;
    	/**
    	 * Field display name. Submit only checks it for null, while the matching id below is what
    	 * gets sent.
    	 */
    	private String filedSelectType;
    	private String filedSelectTypeId;
    	
    	/**
    	 * Camera output target for slot A. The result handler rebuilds the same path from
    	 * IMAGEa_FILE_NAME rather than reading this field.
    	 */
    	private File PhotoAFile;//拍照缓存文件
   		private File PhotoBFile;//拍照缓存文件
   		private File PhotoCFile;//拍照缓存文件
   		private File PhotoDFile;//拍照缓存文件
   		
 /* 请求相册A代码 */
	private static final int IMAGEa_REQUEST_CODE=213;
	/* 请求相册B代码 */
	private static final int IMAGEb_REQUEST_CODE=313;
	/* 请求相册C代码 */
	private static final int IMAGEc_REQUEST_CODE=413;
	/* 请求相册D代码 */
	private static final int IMAGEd_REQUEST_CODE=513;
	/* 请求CameraA代码 */
	private static final int CAMERa_REQUEST_CODE=214;
	/*请求CameraB代码 */
	private static final int CAMERb_REQUEST_CODE=314;
	/*请求CameracC代码 */
	private static final int CAMERc_REQUEST_CODE=414;
	/*请求CameraD代码 */
	private static final int CAMERd_REQUEST_CODE=514;
	/* 裁剪A请求代码 */
	private static final int RESULTa_REQUEST_CODE=215;
	/* 裁剪B请求代码 */
	private static final int RESULTb_REQUEST_CODE=315;
	/* 裁剪C请求代码 */
	private static final int RESULTc_REQUEST_CODE=415;
	/* 裁剪D请求代码 */
	private static final int RESULTd_REQUEST_CODE=515;
	
	/**
	 * Fixed camera file names. They are used both when launching the camera and when reading its
	 * result, so the two places must keep the same name.
	 */
	private static final String IMAGEa_FILE_NAME = "PhotoaImage.jpg";
	private static final String IMAGEb_FILE_NAME = "PhotobImage.jpg";
	private static final String IMAGEc_FILE_NAME = "PhotocImage.jpg";
	private static final String IMAGEd_FILE_NAME = "PhotodImage.jpg";
	
	/**
	 * Round code "1" to "4", mapped from the round name by getCycleData. An empty value blocks
	 * submit.
	 */
	private String cycleType="";
	/**
	 * Server-side image names from the upload replies. They stay empty until an upload succeeds,
	 * and submit needs at least one of the four to be non-empty.
	 */
	private String photoA="";
	private String photoB="";
	private String photoC="";
	private String photoD="";
	
	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("发布项目");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_release_project);
	}

	/**
	 * Binds every view field. startInvoke dereferences these fields when it attaches listeners, so
	 * they must be bound first.
	 */
	@Override
	protected void initWidget() {
		bt_3plan_finance_release_project=(Button)findViewById(R.id.bt_plan_finance_release_project);
		bt_4detailed_description_release_project=(Button)findViewById(R.id.bt_detailed_description_release_project);
		selectTypeBtn = (Button) findViewById(R.id.bt_selection_cycles_release_projet);
		cycleTv = (TextView) findViewById(R.id.tv_selection_cycles_release_projet);
		planTv = (TextView) findViewById(R.id.plan_invest_amount_tv);
		summitBtn = (Button) findViewById(R.id.btn_release_summit);
		stockEt=(EditText)findViewById(R.id.stock_pecent);
		project_name=(EditText)findViewById(R.id.et_project_name_releaseproject);
		rongzixieyi=(Button)findViewById(R.id.bt_rongzixieyi);
		description_release_project=(TextView)findViewById(R.id.tv_description_release_project);
		tv_selectio_location=(TextView)findViewById(R.id.tv_selectio_location_release_project);
		selectio_location=(Button)findViewById(R.id.bt_selectio_location_release_project);
		bt_selection_filed=(Button)findViewById(R.id.bt_selection_filed_release_projec);
		tv_selection_filed=(TextView)findViewById(R.id.tv_selection_filed_release_projec);
		iv_photo1_proj=(ImageView)findViewById(R.id.iv_photo1_release_project);
		iv_photo2_proj=(ImageView)findViewById(R.id.iv_photo2_release_project);
		iv_photo3_proj=(ImageView)findViewById(R.id.iv_photo3_release_project);
		iv_photo4_proj=(ImageView)findViewById(R.id.iv_photo4_release_project);
		bt_upload_pdf=(Button)findViewById(R.id.bt_upload_pdf_release_project);
		bp_name=(TextView)findViewById(R.id.tv_bp_name);
		
	}

	/*上传BP*/
	private void uploadPdf() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("application/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			startActivityForResult(
					Intent.createChooser(intent, "请选择一个 文件上传"), 2101);
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(this, "请安装一个文件管理器", Toast.LENGTH_SHORT).show();
		}
	}
	
    /*选择相机
     * */
    private void showPhoto4Dialog(){
		// Item 0 is the gallery and item 1 is the camera, so this array's order must match the
		// which checks below.
		String[] avatar = { "相册","拍照" };// 显示选择对话框,主要两种方式：拍照和图库挑选
		ActionSheetDialog dialog = new ActionSheetDialog(this)
			.builder()
			.setCancelable(true)
			.setTitle("操作")
			.setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				if (which == 0) {
				Intent imagesintent;
					// Below KitKat it uses GET_CONTENT filtered to images, and on newer versions
					// it uses ACTION_PICK on the external MediaStore images.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//判断版本是否在4.4以下
					imagesintent = new Intent(Intent.ACTION_GET_CONTENT);
						imagesintent.setType("image/*");
						}else {
						imagesintent =new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						}
					startActivityForResult(imagesintent,IMAGEd_REQUEST_CODE);
						}else if(which == 1){
						Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// With storage mounted, the camera writes the full image to PhotoDFile. If
					// storage is not mounted, no output is set and the result handler skips
					// cropping, since it checks hasSdcard too.
					if (hasSdcard()) {
						// 判断存储卡是否可以用，可用进行存储
						PhotoDFile =  new File(Environment.getExternalStorageDirectory(),IMAGEd_FILE_NAME);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(PhotoDFile));
					}
				startActivityForResult(intentFromCapture, CAMERd_REQUEST_CODE);
				}
			}
	});
	dialog.show();
	}
    
    /*选择相机
     * */
    private void showPhoto3Dialog(){
		// Same flow as showPhoto4Dialog, but for slot C with the C request codes and file name.
		String[] avatar = { "相册","拍照" };// 显示选择对话框,主要两种方式：拍照和图库挑选
		ActionSheetDialog dialog = new ActionSheetDialog(this)
			.builder()
			.setCancelable(true)
			.setTitle("操作")
			.setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				if (which == 0) {
				Intent imagesintent;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//判断版本是否在4.4以下
					imagesintent = new Intent(Intent.ACTION_GET_CONTENT);
						imagesintent.setType("image/*");
						}else {
						imagesintent =new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						}
					startActivityForResult(imagesintent,IMAGEc_REQUEST_CODE);
						}else if(which == 1){
						Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					if (hasSdcard()) {
						// 判断存储卡是否可以用，可用进行存储
						PhotoCFile =  new File(Environment.getExternalStorageDirectory(),IMAGEc_FILE_NAME);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(PhotoCFile));
					}
				startActivityForResult(intentFromCapture, CAMERc_REQUEST_CODE);
				}
			}
	});
	dialog.show();
	}
    
    /**
     * 选择相机
     * */
    private void showPhoto2Dialog(){
		// Same flow as showPhoto4Dialog, but for slot B with the B request codes and file name.
		String[] avatar = { "相册","拍照" };// 显示选择对话框,主要两种方式：拍照和图库挑选
		ActionSheetDialog dialog = new ActionSheetDialog(this)
			.builder()
			.setCancelable(true)
			.setTitle("操作")
			.setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {		
			@Override
			public void onClick(int which) {
				if (which == 0) {
				Intent imagesintent;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//判断版本是否在4.4以下
					imagesintent = new Intent(Intent.ACTION_GET_CONTENT);
						imagesintent.setType("image/*");
						}else {
						imagesintent =new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						}
					startActivityForResult(imagesintent,IMAGEb_REQUEST_CODE);
						}else if(which == 1){
						Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					if (hasSdcard()) {
						// 判断存储卡是否可以用，可用进行存储
						PhotoBFile =  new File(Environment.getExternalStorageDirectory(),IMAGEb_FILE_NAME);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(PhotoBFile));
					}
				startActivityForResult(intentFromCapture, CAMERb_REQUEST_CODE);
				}
			}
	});
	dialog.show();
	}
    /**
     * 选择相机
     * */
    private void showPhoto1Dialog(){	
		// Same flow as showPhoto4Dialog, but for slot A with the A request codes and file name.
		String[] avatar = { "相册","拍照" };// 显示选择对话框,主要两种方式：拍照和图库挑选
		ActionSheetDialog dialog = new ActionSheetDialog(this)
			.builder()
			.setCancelable(true)
			.setTitle("操作")
			.setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {			
			@Override
			public void onClick(int which) {
				if (which == 0) {
				Intent imagesintent;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//判断版本是否在4.4以下
					imagesintent = new Intent(Intent.ACTION_GET_CONTENT);
						imagesintent.setType("image/*");
						}else {
						imagesintent =new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						}
					startActivityForResult(imagesintent,IMAGEa_REQUEST_CODE);
						}else if(which == 1){
						Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					if (hasSdcard()) {
						// 判断存储卡是否可以用，可用进行存储
						PhotoAFile =  new File(Environment.getExternalStorageDirectory(),IMAGEa_FILE_NAME);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(PhotoAFile));
					}
				startActivityForResult(intentFromCapture, CAMERa_REQUEST_CODE);
				}
			}
	});
	dialog.show();
	}
    
  
	 /**
	  * Returns true only when the storage state is exactly MEDIA_MOUNTED. A read-only mount
	  * reports MEDIA_MOUNTED_READ_ONLY and so counts as unavailable.
	  */
	 public static boolean hasSdcard() {
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		}
	 /**
	  * Builds the request from the form fields and posts it as JSON. It relies on onClick having
	  * already checked that bean and desBean are non-null, because both are dereferenced here
	  * without checks.
	  */
	 private void releaseProject(){
			// The amount is sent as its string form in the quota field.
			String quota=String.valueOf(bean.getAmount());
		     ProjectBaseBean publishProject = new ProjectBaseBean();
			publishProject.setSphereId(filedSelectTypeId);
			publishProject.setProjName(project_name.getText().toString());
			publishProject.setCurrency(bizhong);//币种
			publishProject.setQuota(quota);
			publishProject.setAddress(adressTypeproj);//项目地点
			publishProject.setRoundType(cycleType);//轮次类型	
			publishProject.setStock(stockEt.getText().toString());//出让股份
			
			// 项目详细描述
			ProjectDesBean projectDesc = new ProjectDesBean();
			projectDesc.setDescription(desBean.getDescription());
			projectDesc.setAdvantage(desBean.getAdvantage());//优势
			projectDesc.setCompete(desBean.getCompete());//竞争
			projectDesc.setDemand(desBean.getDemand());//需求分析
			projectDesc.setMarket(desBean.getMarket());//市场分析
			projectDesc.setPlan(desBean.getPlan());//项目计划
		
			publishProject.settProjProjectDesc(projectDesc);
			
			// 项目图片
			headPic="";
			if ((photoA!=null)&&(!photoA.equals(""))&&(!photoA.isEmpty())) {
				headPic="/jntc/userfiles/app/images/"+photoA;
			}
			if ((photoB!=null)&&(!photoB.equals(""))&&(!photoB.isEmpty())) {
				headPic=headPic+"|"+"/jntc/userfiles/app/images/"+photoB;
			}
			if ((photoC!=null)&&(!photoC.equals(""))&&(!photoC.isEmpty())) {
				headPic=headPic+"|"+"/jntc/userfiles/app/images/"+photoC;
			}
			if ((photoD!=null)&&!photoD.equals("")&&!photoD.isEmpty()) {
				headPic=headPic+"|"+"/jntc/userfiles/app/images/"+photoD;
			}
			// videoUrl is set only when at least one photo name was present.
			if ((headPic!=null)&&!headPic.equals("")&&!headPic.isEmpty()) {
				publishProject.setVideoUrl(headPic);
			}
			
			// The BP gets the files prefix, which differs from the images prefix used for the
			// photos.
			if((pdfUrl!=null)&&!pdfUrl.equals("")){
				publishProject.setBpurl("/jntc/userfiles/app/files/"+pdfUrl);//BP
			}
			
			final AsyncHttpClient client = new AsyncHttpClient();
			// The authorization header is userId and token joined by '_', both read from the
			// application's model bean.
			client.addHeader("authorization", MyApplication
					.getInstance().modelBean.getUserId()
					+ "_"
					+ MyApplication.getInstance().modelBean
					.getToken());
			String url = HttpAPI.SERVER_URL + "/pro/tProjProjectBase/proAdd";
			 Gson gson = new Gson();
			String json= gson.toJson(publishProject);
			System.out.println(json);
			try {
				// The StringEntity constructor declares UnsupportedEncodingException. If it is
				// thrown, only a stack trace is printed and no request is sent.
				StringEntity entity = new StringEntity(json, "utf-8");
				client.post(ReleaseProjectActivity.this, url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
						
					// The response body is not read, so any status the library treats as success
					// moves on to ProjectPassedActivity and closes this form.
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						Intent projectActivitypassd = new Intent(ReleaseProjectActivity.this,
								ProjectPassedActivity.class);
						startActivity(projectActivitypassd);
						ReleaseProjectActivity.this.finish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// On failure the form stays open with its data, so the user can submit
						// again.
						toastPrintShort(ReleaseProjectActivity.this, "项目发布失败");

					}
				});
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		
		 }

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bt_selectio_location_release_project:
			Intent projAddressIntent=new Intent(ReleaseProjectActivity.this, SelectProviceActivity.class);
			startActivityForResult(projAddressIntent, 5020);
			break;
		case R.id.bt_selection_filed_release_projec:
			Intent filedSelectIntent=new Intent(ReleaseProjectActivity.this, SelectDomainStuActivity.class);
			startActivityForResult(filedSelectIntent, 5040);
			break;
		case R.id.bt_selection_cycles_release_projet:
			Intent selectTypeIntent = new Intent(
					ReleaseProjectActivity.this, SelectCyclesActivity.class);
			startActivityForResult(selectTypeIntent, 5000);
			break;

		// This shares request code 5000 with round selection. onActivityResult tells the two apart
		// by result code: 1000 for a round and 1002 for an amount.
		case R.id.bt_plan_finance_release_project:
			Intent planedFinanceIntent=new Intent(ReleaseProjectActivity.this,ReleaseProjectPlanedFinanceMainActivity.class);
			startActivityForResult(planedFinanceIntent, 5000);
			break;
		case R.id.bt_detailed_description_release_project:
			Intent detailedDescriptionIntent=new Intent(ReleaseProjectActivity.this,ReleaseProjectDetailedDescriptionActivity.class);
			startActivityForResult(detailedDescriptionIntent, 5001);
			break;
		case R.id.bt_upload_pdf_release_project:
			uploadPdf();
			break;
		case R.id.iv_photo1_release_project:
			showPhoto1Dialog();
			break;
		case R.id.iv_photo2_release_project:
			showPhoto2Dialog();
			break;
		case R.id.iv_photo3_release_project:
			showPhoto3Dialog();
			break;
		case R.id.iv_photo4_release_project:
			showPhoto4Dialog();
			break;
		case R.id.bt_rongzixieyi:
			Intent xieyiIntent=new Intent(ReleaseProjectActivity.this,XieyiActivity1.class);
			startActivity(xieyiIntent);
			break;
		// The checks run in this order, and the first failing one shows its toast and stops.
		// releaseProject runs only after every check passes.
		case R.id.btn_release_summit:
			// 判断字段非空
			if(TextUtils.isEmpty(cycleType)){
				toastPrintShort(ReleaseProjectActivity.this, "请选择轮次");
				break;
			}
			if(desBean==null){
				toastPrintShort(ReleaseProjectActivity.this, "请填写详细描述");
				break;
			}
			if(bean==null){
				toastPrintShort(ReleaseProjectActivity.this, "请选择融资额度");
				break;
			}	
			if(stockEt.getText()==null||TextUtils.isEmpty(stockEt.getText().toString())){
				toastPrintShort(ReleaseProjectActivity.this, "请选择出让股权");
				break;
			}
			if(project_name.getText()==null||TextUtils.isEmpty(project_name.getText().toString())){
				toastPrintShort(ReleaseProjectActivity.this, "请选择项目名称");
				break;
			}
			if (adressTypeproj==null) {
				toastPrintShort(ReleaseProjectActivity.this, "请填写项目地点");
				break;
			}
			if(filedSelectType==null){
				toastPrintShort(ReleaseProjectActivity.this, "请填写项目所属领域");
				break;
			}
			// A BP upload must have succeeded, because pdfUrl is set only in the upload success
			// callback.
			if((pdfUrl==null)||(pdfUrl=="")){
				toastPrintShort(ReleaseProjectActivity.this, "请上传BP附件");
				break;
			}else{
				// At least one photo upload must have succeeded. The photo fields start as "" and
				// are never set to null, so isEmpty is safe to call here.
				if(photoA.isEmpty()&&photoB.isEmpty()&&photoC.isEmpty()&&photoD.isEmpty()){
					toastPrintShort(ReleaseProjectActivity.this, "请上传至少一张照片");
					break;
				}else{
			releaseProject();
			break;
				}
			}
		default:
			break;
		}
	}
	@Override
	protected void startInvoke() {
		// Registers this activity as the click listener for every view handled in onClick.
		bt_3plan_finance_release_project.setOnClickListener(this);
		bt_4detailed_description_release_project.setOnClickListener(this);
		selectTypeBtn.setOnClickListener(this);
		summitBtn.setOnClickListener(this);
		rongzixieyi.setOnClickListener(this);
		selectio_location.setOnClickListener(this);
		bt_selection_filed.setOnClickListener(this);
		bt_upload_pdf.setOnClickListener(this);
		iv_photo1_proj.setOnClickListener(this);
		iv_photo2_proj.setOnClickListener(this);
		iv_photo3_proj.setOnClickListener(this);
		iv_photo4_proj.setOnClickListener(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 5000 with 1000 is a round from SelectCyclesActivity.
		if (requestCode == 5000 && resultCode == 1000) {
			getCycleData(data);
		}
		// 5000 with 1002 is an amount from the planned-finance screen.
		if (requestCode == 5000 && resultCode == 1002) {
			getAmountData(data);
		}
		if (requestCode == 5001 && resultCode == 100) {
			getDesData(data);

		}
		if (requestCode == 5020 && resultCode == 1004) {
			getAdressData(data);
		}
		if (requestCode == 5040 && resultCode == 1006) {
			getDomainDate(data);

		}
		/**照相相关 */
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			// A gallery pick returns the image Uri in data, which is handed straight to the crop
			// step.
			case IMAGEa_REQUEST_CODE:
				startPhotoAZoom(data.getData());
				break;
			// The camera result is read from the fixed file path rather than from data, because
			// the camera was told to write there through EXTRA_OUTPUT.
			case CAMERa_REQUEST_CODE:
				if(hasSdcard()){
					startPhotoAZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),IMAGEa_FILE_NAME)));
				}
				break;
			// The crop result carries the bitmap in its extras. A null intent means no image came
			// back, so nothing is shown or uploaded.
			case RESULTa_REQUEST_CODE:
				if(data!=null){
					try {
						getImageAToView(data);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				break;
			case IMAGEb_REQUEST_CODE:
				startPhotoBZoom(data.getData());
				break;
			case CAMERb_REQUEST_CODE:
				if(hasSdcard()){
					startPhotoBZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),IMAGEb_FILE_NAME)));
				}
				break;
			case RESULTb_REQUEST_CODE:
				if(data!=null){	
					getImageBToView(data);		
				}
				break;
			case IMAGEc_REQUEST_CODE:
				startPhotoCZoom(data.getData());
				break;
			case CAMERc_REQUEST_CODE:
				if(hasSdcard()){
					startPhotoCZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),IMAGEc_FILE_NAME)));
				}
				break;
			case RESULTc_REQUEST_CODE:
				if(data!=null){
					try {
						getImageCToView(data);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				break;
			case IMAGEd_REQUEST_CODE:
				startPhotoDZoom(data.getData());
				break;
			case CAMERd_REQUEST_CODE:
				if(hasSdcard()){
					startPhotoDZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),IMAGEd_FILE_NAME)));
				}
				break;	
			case RESULTd_REQUEST_CODE:
				if(data!=null){
					try {
						getImageDToView(data);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				break;
				
		// A picked BP file arrives here. Its Uri is turned into a path, which must end in .pdf and
		// pass the size check before upload.
		case 2101:
			// 选择的BP文件
			Uri bpUri = data.getData();

			path = FilePdfUtils.getPath(this, bpUri);
			System.out.println(path);

			if ((path != null) && path != "") {
				if (!path.endsWith(".pdf")) {
					Toast.makeText(this, "请上传正确格式的文件", Toast.LENGTH_SHORT)
							.show();
					break;
				} else {
					// The size that FileSizeUtil returns for unit argument 3 is compared with 20.
					// Anything larger is rejected with the 20M toast.
					if (FileSizeUtil.getFileOrFilesSize(path, 3) > 20) {
						Toast.makeText(this, "文件大小超出20M", Toast.LENGTH_SHORT)
								.show();
						break;
					}
				}
			} else {
				Toast.makeText(this, "请重新选择正确格式的文件", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			//上传BP请求路径
			String url=HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=files&response_type=txt";
			upLoadPdfMethod(this, path, url);

			break;

		}
	}
		}
		
		/**
		 * Posts the file as multipart field "bpurl". A progress dialog is shown first and
		 * dismissed in both the success and failure callbacks.
		 */
		private void upLoadPdfMethod(Context context,String path,String url){
		showProgressDialog();
		File file = new File(path);
		AsyncHttpClient client = new AsyncHttpClient(); 
		
		RequestParams params = new RequestParams();
		
	      try {
	    	 
	    	params.put("bpurl", file);
	      }catch (FileNotFoundException e) {
			e.printStackTrace();
		}	
		Toast.makeText(getApplicationContext(), "正在上传，请稍等", Toast.LENGTH_LONG).show();
		client.post(url, params, new AsyncHttpResponseHandler() {
		
			@Override
			public void onSuccess(int statusCode,Header[] headers, byte[] responseBody) {
				// Keeps the first '|'-separated segment of the reply. For example, a reply
				// "plan.pdf|x" sets pdfUrl to "plan.pdf", which is also shown as the BP name.
				String uploadResult = new String(responseBody);
				String[] pdf = uploadResult.split("\\|");
				pdfUrl = pdf[0];
				bp_name.setText(pdfUrl);
				System.out.println(pdfUrl);
				dismissProgressDialog();
				Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_LONG).show();

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				// On failure pdfUrl keeps its previous value, so a BP uploaded earlier still
				// counts for submit.
				dismissProgressDialog();
				Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_LONG).show();

			}	
			 // 上传进度显示
		    public void onProgress(int bytesWritten, int totalSize) {
		        super.onProgress(bytesWritten, totalSize);
		        int count = (int) ((bytesWritten * 1.0 / totalSize) * 100);
		        Log.e("上传 Progress>>>>>", bytesWritten + " / " + totalSize);
		    }
		    @Override
		    public void onRetry(int retryNo) {
		        // 返回重试次数
		        super.onRetry(retryNo);
		    }
		   
		});
  }
	
	//D相机
		  private void getImageDToView(Intent data) throws FileNotFoundException{
			 Bundle extras=data.getExtras();
			 // This is a local variable, separate from the PhotoDFile field used as the camera
			 // output. It stays null unless extras are present and storage is mounted.
			 File PhotoDFile=null;
			 if(extras!=null){
				 selectedDPhoto=extras.getParcelable("data");
				 if(hasSdcard()){
			        	PhotoDFile= new File(Environment.getExternalStorageDirectory(),"photoD.png");
			        	FileOutputStream out = null;
			        	try {
			        		out=new FileOutputStream(PhotoDFile);
			        		// PNG is lossless, so Bitmap.compress ignores the quality value 10 for
			        		// this format.
			        		selectedDPhoto.compress(Bitmap.CompressFormat.PNG, 10, out);
			        		out.flush();
			        		out.close();
			        	} catch (Exception e) {
			        		e.printStackTrace();
			        	}
						Drawable drawable1 = new BitmapDrawable(selectedDPhoto);	
						iv_photo4_proj.setImageDrawable(drawable1);
						ByteArrayOutputStream outputStream1 = new ByteArrayOutputStream(); 	
						selectedDPhoto.compress(Bitmap.CompressFormat.JPEG, 10, outputStream1);
					try {
							outputStream1.flush();
							outputStream1.close();
					} catch (IOException e) {
					e.printStackTrace();}
			       }
		         }
			 AsyncHttpClient client = new AsyncHttpClient();  
			 RequestParams params=new RequestParams();
			 params.put("pic", PhotoDFile);
			 client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt", params, new AsyncHttpResponseHandler() {
			 
				@Override
				public void onSuccess(int code, Header[] headers, byte[] bys) {
				// The first '|' segment of the reply becomes photoD, which releaseProject later
				// adds to headPic.
				String str=new String(bys);
				String[] b=str.split("\\|");
				photoD=b[0];
				System.out.println(photoD);
				}
					
				@Override
				public void onFailure(int code, Header[] headers, byte[] bys,Throwable throwable) {
					System.out.println("");
				}
			});
		}
		
		/*D，裁剪照片 */
	    private void startPhotoDZoom(Uri uri){
			// Asks a crop activity for a 2:1 selection scaled to 480x250. With return-data set,
			// the bitmap comes back in the "data" extra under RESULTd_REQUEST_CODE.
			try{
				Intent intent=new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(uri, "image/*");
				intent.putExtra("crop","true");
				intent.putExtra("aspectX",2 );
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 480);
				intent.putExtra("outputY", 250);
				intent.putExtra("return-data",true);
				startActivityForResult(intent, RESULTd_REQUEST_CODE);
			}catch(ActivityNotFoundException anfe){
				try {
					Bitmap bit=MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
					getImageDToView(new Intent().putExtra("data", bit));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		
	}
		
		//C相机
		  private void getImageCToView(Intent data) throws FileNotFoundException{
			 Bundle extras=data.getExtras();
			 File PhotoCFile=null;
			 if(extras!=null){
				 selectedCPhoto=extras.getParcelable("data");
				 if(hasSdcard()){
			        	PhotoCFile= new File(Environment.getExternalStorageDirectory(),"photoC.png");
			        	FileOutputStream out = null;
			        	try {
			        		out=new FileOutputStream(PhotoCFile);
			        		selectedCPhoto.compress(Bitmap.CompressFormat.PNG, 10, out);
			        		out.flush();
			        		out.close();
			        	} catch (Exception e) {
			        		e.printStackTrace();
			        	}
						Drawable drawable1 = new BitmapDrawable(selectedCPhoto);	
						iv_photo3_proj.setImageDrawable(drawable1);
						ByteArrayOutputStream outputStream1 = new ByteArrayOutputStream(); 	
						selectedCPhoto.compress(Bitmap.CompressFormat.JPEG, 10, outputStream1);
					try {
							outputStream1.flush();
							outputStream1.close();
					} catch (IOException e) {
					e.printStackTrace();}
			       }
		         }
			 AsyncHttpClient client = new AsyncHttpClient();  
			 RequestParams params=new RequestParams();
			 params.put("pic", PhotoCFile);
			 client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt", params, new AsyncHttpResponseHandler() {
			 
				@Override
				public void onSuccess(int code, Header[] headers, byte[] bys) {
				String str=new String(bys);
				String[] b=str.split("\\|");
				photoC=b[0];
				System.out.println(photoC);
				}
					
				@Override
				public void onFailure(int code, Header[] headers, byte[] bys,Throwable throwable) {
					System.out.println("");
				}
			});
		}
		
		/*C，裁剪照片 */
	    private void startPhotoCZoom(Uri uri){
			try{
				Intent intent=new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(uri, "image/*");
				intent.putExtra("crop","true");
				intent.putExtra("aspectX",2 );
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 480);
				intent.putExtra("outputY", 250);
				intent.putExtra("return-data",true);
				startActivityForResult(intent, RESULTc_REQUEST_CODE);
			}catch(ActivityNotFoundException anfe){
				try {
					Bitmap bit=MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
					getImageCToView(new Intent().putExtra("data", bit));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		
	}
		  
		 //B相机
		  private void getImageBToView(Intent data){
			 Bundle extras=data.getExtras();
			 File PhotoBFile=null;
			 if(extras!=null){
				 selectedBPhoto=extras.getParcelable("data");
				 if(hasSdcard()){
			        	PhotoBFile= new File(Environment.getExternalStorageDirectory(),"PhotoBFile.png");
			        	FileOutputStream out = null;
			        	try {
			        		out=new FileOutputStream(PhotoBFile);
			        		selectedBPhoto.compress(Bitmap.CompressFormat.PNG, 10, out);
			        		out.flush();
			        		out.close();
			        	} catch (Exception e) {
			        		e.printStackTrace();
			        	}
						Drawable drawable1 = new BitmapDrawable(selectedBPhoto);	
						iv_photo2_proj.setImageDrawable(drawable1);
						ByteArrayOutputStream outputStream1 = new ByteArrayOutputStream(); 	
						selectedBPhoto.compress(Bitmap.CompressFormat.JPEG, 10, outputStream1);
					try {
							outputStream1.flush();
							outputStream1.close();
					} catch (IOException e) {
					e.printStackTrace();}
			       }
		         }
			 AsyncHttpClient client = new AsyncHttpClient();  
			 RequestParams params=new RequestParams();
			try{
				 params.put("pic", PhotoBFile);
			}catch(FileNotFoundException e){
				e.printStackTrace();
			}
			 client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt", params, new AsyncHttpResponseHandler() {
			 
				@Override
				public void onSuccess(int code, Header[] headers, byte[] bys) {
				String str=new String(bys);
				String[] b=str.split("\\|");
				photoB=b[0];
				System.out.println(photoB);
				}
					
				@Override
				public void onFailure(int code, Header[] headers, byte[] bys,Throwable throwable) {
					System.out.println("");
				}
			});
		}
		
		/*B，裁剪照片 */
	    private void startPhotoBZoom(Uri uri){
			try{
				Intent intent=new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(uri, "image/*");
				intent.putExtra("crop","true");
				intent.putExtra("aspectX",2 );
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 480);
				intent.putExtra("outputY", 250);
				intent.putExtra("return-data",true);
				startActivityForResult(intent, RESULTb_REQUEST_CODE);
			}catch(ActivityNotFoundException anfe){
				try {
					Bitmap bit=MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
					getImageBToView(new Intent().putExtra("data", bit));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		
	}
		
	//A相机
	  private void getImageAToView(Intent data) throws FileNotFoundException{
		 Bundle extras=data.getExtras();
		 File PhotoAFile=null;
		 if(extras!=null){
			 selectedAPhoto=extras.getParcelable("data");
			 if(hasSdcard()){
		        	PhotoAFile= new File(Environment.getExternalStorageDirectory(),"PhotoA.png");
		        	FileOutputStream out = null;
		        	try {
		        		out=new FileOutputStream(PhotoAFile);
		        		selectedAPhoto.compress(Bitmap.CompressFormat.PNG, 10, out);
		        		out.flush();
		        		out.close();
		        	} catch (Exception e) {
		        		e.printStackTrace();
		        	}
					Drawable drawable1 = new BitmapDrawable(selectedAPhoto);	
					iv_photo1_proj.setImageDrawable(drawable1);
					ByteArrayOutputStream outputStream1 = new ByteArrayOutputStream(); 		
					selectedAPhoto.compress(Bitmap.CompressFormat.JPEG, 10, outputStream1);
					try {
						outputStream1.flush();
						outputStream1.close();
						} catch (IOException e) {
						e.printStackTrace();
						}
					}
			}
		 	AsyncHttpClient client = new AsyncHttpClient();  
			 RequestParams params=new RequestParams();
			 params.put("pic", PhotoAFile);
			 client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt", params, new AsyncHttpResponseHandler() {
			 
				@Override
				public void onSuccess(int code, Header[] headers, byte[] bys) {
				String str=new String(bys);
				String[] b=str.split("\\|");
				photoA=b[0];
				System.out.println(photoA);
				}
					
				@Override
				public void onFailure(int code, Header[] headers, byte[] bys,Throwable throwable) {
					System.out.println("");
				}
			});
		}
		
		/*A，裁剪照片 */
	    private void startPhotoAZoom(Uri uri){
			try{
				Intent intent=new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(uri, "image/*");
				intent.putExtra("crop","true");
				intent.putExtra("aspectX",2 );
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 480);
				intent.putExtra("outputY", 250);
				intent.putExtra("return-data",true);
				startActivityForResult(intent, RESULTa_REQUEST_CODE);
			}catch(ActivityNotFoundException anfe){
				try {
					Bitmap bit=MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
					getImageAToView(new Intent().putExtra("data", bit));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		
	}
		
	/**
	 * Reads the ProjectDesBean stored under "info". The label only shows 已填写, because the full
	 * text goes into the request later.
	 */
	private void getDesData(Intent data) {
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				desBean = (ProjectDesBean) extras.getSerializable("info");//项目细节信息
			description_release_project.setText("已填写");
			}
		}
	}
	/**
	 * Reads the CoinBean stored under "info" and shows amount, 万 and type together. For example,
	 * 500 and 人民币 show as "500万人民币" and set bizhong to "1".
	 */
	private void getAmountData(Intent data) {
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				bean = (CoinBean) extras.getSerializable("info");//融资额度和币种
				planTv.setText(bean.getAmount()+"万"+bean.getType());
				if (bean.getType().equals("人民币")) {
					bizhong="1";//设置币种，人民币是1，其他是2
				}else{
					bizhong="2";	
				}
			}
		}
	}
	
	/**
	 * Shows the round name, then replaces the field with its code: 天使轮 gives "1", A轮 gives "2" and
	 * B轮 gives "3". Any other name, such as "C轮", gives "4".
	 */
	private void getCycleData(Intent data) {
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				cycleType = extras.getString("info");//选择轮次
				cycleTv.setText(cycleType);
				if (cycleType.equals("天使轮")) {
					cycleType="1";//设置轮次
				}else if(cycleType.equals("A轮")){
					cycleType="2";
				}else if (cycleType.equals("B轮")) {
					cycleType="3";
				}else{
					cycleType="4";
				}
			}
		}
	}
	
	/**
	 * The label shows the full address, but the field keeps only the text before the first '-'.
	 * For example, "广东-深圳" sends "广东". A string without '-' is kept whole.
	 */
	private void getAdressData(Intent data) {
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				adressTypeproj = extras.getString("adress");//选择地址
			tv_selectio_location.setText(adressTypeproj);
			adressTypeproj=new String(adressTypeproj).split("\\-")[0];
			}
		}
	}
	
	/**
	 * Stores the field name, which is used for the submit check and the label, and the field id,
	 * which is sent as sphereId. Both are read from the returned extras.
	 */
	private void getDomainDate(Intent data) {
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				filedSelectType = extras.getString("domainStr");//项目领域
				filedSelectTypeId=extras.getString("domainId");
				tv_selection_filed.setText(filedSelectType);
			}
		}
	}

}
