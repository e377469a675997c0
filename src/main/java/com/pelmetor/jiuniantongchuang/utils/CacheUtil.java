/*
 * Defines where the app stores files on external storage, and the display options used by the
 * image loader. The paths are built once, when the class loads, from the external storage
 * directory, so the cache path has the form external-dir/jiu_nian/cache and the log path
 * external-dir/jiu_nian/log.
 */
package com.pelmetor.jiuniantongchuang.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.pelmetor.jiuniantongchuang.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

public class CacheUtil {
	/**
	 * 存放SDcard路径
	 */
	public final static String JIU_NIAN_STORAGE_PATH = Environment
			.getExternalStorageDirectory().getPath()
			+ File.separator
			+ "jiu_nian";

	public final static String JIU_NIAN_IMAGECACHE_PAT = JIU_NIAN_STORAGE_PATH
			+ File.separator + "cache";

	public final static String JIU_NIAN_LOGCAT_PATH = JIU_NIAN_STORAGE_PATH
			+ File.separator + "log";

	/**
	 * 对图片处理的实例
	 */
	public static DisplayImageOptions initImageLoaderOptions() {

		// Builds a new options object on each call. Every load waits 1000 ms before it starts and
		// shows the launcher icon in the meantime. Results are kept both in memory and on disk,
		// and each image is decoded with power-of-two subsampling into full ARGB_8888 bitmaps.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)// 设置图片在下载期间显示的图片
				.resetViewBeforeLoading(false)// 设置图片在下载前是否重置，复位
				.delayBeforeLoading(1000)// 下载前的延迟时间
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(false)// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.ARGB_8888)// 设置图片的解码类型
				.build();// 构建完成
	}

}
