/*
 * Holds process-wide state for the app. On startup the Application instance stores itself in two
 * static fields, sets up the Universal Image Loader singleton and creates a stack of open
 * activities. pushActivity and removeActivity keep that stack current, and finishAllActivity or
 * finishActivity later close every entry or only the most recent one. Login flags, role, user data
 * and the MainActivity reference are plain fields shared by any code that reaches the instance
 * through getInstance.
 */
package com.pelmetor.jiuniantongchuang.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.pelmetor.jiuniantongchuang.activity.MainActivity;
import com.pelmetor.jiuniantongchuang.bean.ModelBean;
import com.pelmetor.jiuniantongchuang.bean.ModifyUserDataBean;
import com.pelmetor.jiuniantongchuang.bean.UserBean;
import com.pelmetor.jiuniantongchuang.utils.CacheUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.util.Stack;

public class MyApplication extends Application {

	/**
	 * Set in onCreate, so it is null if read before the application has been created.
	 */
	public static Context applicationContext;
	private static MyApplication application;
	public Stack<Activity> activityStack;
	public boolean isLogin = false;
	// 是否认证 机构标识
	public boolean isCompany = false; // false-普通账号 true-认证账号
	// 保存登录角色
	public ModelBean modelBean = new ModelBean();
	public boolean isStuSend = false;
	// 登录用户信息数据
	public UserBean userBean = new UserBean();
	//修改了用户信息的数据
	public ModifyUserDataBean modifyUserDataBean = new ModifyUserDataBean();
	//左上角头像点击过 - true
	public boolean mIsClickLeftTopHeadImv = false;
	
	// 持有MainActivity对象
	private MainActivity mActivity;

	/**
	 * Returns the instance stored by onCreate, or null before that. The lock guards only this
	 * single read.
	 */
	public static synchronized MyApplication getInstance() {
		return application;
	}

	public void onCreate() {
		super.onCreate();
		applicationContext = this;
		// This must be assigned before createImageLoaderConfig runs, because the configuration
		// builder is given this static field as its context.
		application = this;
		// 初始化
		createImageLoaderConfig();
		// activityStack stays null until this point, which is why every stack method checks for
		// null first.
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		
	}
	
	/**
	 * Builds the loader configuration. Worker threads run at NORM_PRIORITY - 2 (5 - 2 = 3). LIFO
	 * order loads the most recently requested images first. The LRU memory cache holds 6 * 1024 *
	 * 1024 = 6,291,456 bytes, and the disk cache has no size limit and lives under the CacheUtil
	 * path.
	 */
	private void createImageLoaderConfig(){
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				application).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(6 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCache(new UnlimitedDiscCache(new File(CacheUtil.JIU_NIAN_IMAGECACHE_PAT)))
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		L.writeDebugLogs(false); // 去掉debug
		// Must run before any ImageLoader display call elsewhere, since the singleton is unusable
		// until it has a configuration.
		ImageLoader.getInstance().init(config);
	}

	
	
	public void pushActivity(Activity activity) {
		// The contains check turns a second push of the same activity into a no-op, so each
		// activity appears at most once.
		if (activityStack != null && !activityStack.contains(activity)) {
			activityStack.push(activity);
			System.err.println("add -- " + activity.getClass().getName());
		}
	}

	public void removeActivity(Activity activity) {
		if (activityStack != null) {
			// Logs even when the activity is not in the stack. In that case remove leaves the
			// stack unchanged.
			System.err.println("remove -- " + activity.getClass().getName());
			activityStack.remove(activity);
		}
	}

	public void finishAllActivity() {
		if (activityStack != null) {
			int size = activityStack.size();
			// Walks from index 0, so the oldest pushed activity finishes first. It stops at the
			// first null entry, leaving later ones unfinished. Nothing is removed from the stack
			// here.
			for (int i = 0; i < size; ++i) {
				Activity activity = activityStack.get(i);
				if (activity == null) {
					return;
				} else {
					activity.finish();
				}

			}
		}
	}

	// 关闭栈顶的Activity
	public void finishActivity() {
		if (activityStack != null && !activityStack.isEmpty()) {
			int size = activityStack.size();
			// Because i starts at size - 1, the loop body runs once, for the top entry only. For
			// example, with 3 entries it finishes index 2 but leaves it in the stack.
			for (int i = size - 1; i < size; ++i) {
				Activity activity = activityStack.get(i);
				if (activity == null) {
					return;
				} else {
					activity.finish();
				}
			}
		}
	}

	public void setMainActivity(MainActivity activity) {

        // getMainActivity returns null until this has been called.
        this.mActivity = activity;
    }
	
	public MainActivity getMainActivity() {
        return mActivity;
    }
}
