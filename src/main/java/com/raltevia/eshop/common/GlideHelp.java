/*
 * Static helpers that turn an image path or drawable resource into a Glide request and load it
 * into an ImageView, plus a few that save downloaded bitmaps to storage. Display methods that take
 * a path string first pass it through InitUrl. InitUrl resolves relative paths against
 * Pub.ImageAddress and adds a size suffix chosen by one of the Image_lV levels. The request is
 * then built on the given Fragment, Activity or Context. Several Context and Activity variants
 * first check isContextValid so that a finishing Activity starts no load. The round variants
 * decode to a Bitmap and swap in a circular drawable, and showImage reads the same options from a
 * GlideModel instead of from parameters.
 */
package com.raltevia.eshop.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.raltevia.eshop.R;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.common.AppStorage;
import com.raltevia.library.common.AppVariables;
import com.raltevia.library.tools.Md5Utils;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.io.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public class GlideHelp {

	/**
	 * Size levels for InitUrl: Image_lV0 (-1) leaves the URL without a size suffix, while 1 to 5
	 * each pick one, with 4 and 5 mapping to the same suffix.
	 */
	public final static int Image_lV0 = -1;
	public final static int Image_lV1 = 1;
	public final static int Image_lV2 = 2;
	public final static int Image_lV3 = 3;
	public final static int Image_lV4 = 4;
	public final static int Image_lV5 = 5;

	/**
	 * Exactly one source is expected: either a resource id above zero or a URL. A null URL with no
	 * resource becomes "", so the URL branch still runs. The host is picked in the order fragment,
	 * then activity, then context, and within a host a non-null URL load replaces the resource
	 * load.
	 */
	public static void showImage(GlideModel glideModel) {
		if (glideModel.getLocalUrl() > 0 && Pub.IsStringExists(glideModel.getUrl())) {
			throw new NullPointerException("need url 图片和本地资源至多有一个");
		}
		if (glideModel.getLocalUrl() <= 0 && glideModel.getUrl() == null) {
			glideModel.setUrl("");
		}
		if (glideModel.getImageView() == null) {
			throw new NullPointerException("need url ");
		}

		// Stays null when the model has no fragment, activity or context; the first call on it
		// then throws inside the try below, which only prints the trace, so nothing is loaded.
		DrawableTypeRequest dr= null;

		if (glideModel.getFragment() != null) {
			if (glideModel.getLocalUrl() > 0) {
				dr = Glide.with(glideModel.getFragment()).load(glideModel.getLocalUrl());
			}
			if (glideModel.getUrl() != null) {
				String finalUrl = InitUrl(glideModel.getUrl(), glideModel.getType());
				dr = Glide.with(glideModel.getFragment()).load(finalUrl);
			}

		} else if (glideModel.getActivity() != null) {
			if (glideModel.getLocalUrl() > 0) {
				dr = Glide.with(glideModel.getActivity()).load(glideModel.getLocalUrl());
			}
			if (glideModel.getUrl() != null) {
				String finalUrl = InitUrl(glideModel.getUrl(), glideModel.getType());
				dr = Glide.with(glideModel.getActivity()).load(finalUrl);
			}
		} else if (glideModel.getContext() != null) {
			if (glideModel.getLocalUrl() > 0) {
				dr = Glide.with(glideModel.getContext()).load(glideModel.getLocalUrl());
			}
			if (glideModel.getUrl() != null) {
				String finalUrl = InitUrl(glideModel.getUrl(), glideModel.getType());
				dr = Glide.with(glideModel.getContext()).load(finalUrl);
			}
		}
		try {
			if (glideModel.isNeedDropCenter()) {
				dr.centerCrop();
			}
			if (glideModel.isCrossFade()) {
				dr.crossFade();
			}
			// Placeholder and error ids of zero or less are not applied; GlideModel starts both at
			// R.drawable.load.
			if (glideModel.getPlaceholder()>0) {
				dr.placeholder(glideModel.getPlaceholder());
			}
			if (glideModel.getError()>0) {
				dr.error(glideModel.getError());
			}
			dr.into(glideModel.getImageView());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示网络图片并指定错误时图片
	 */
	@Deprecated
	public static void ShowImageWithFailImage(String data, ImageView view, int resId) {
		// Loads through the application context, so Glide binds the request to the application
		// rather than to a screen's lifecycle.
		ShowImageWithFailImage(AppVariables.getInstance().getApplicationContext(), data, view, resId);
	}

	public static void ShowImageWithFailImage(Fragment context, String data, ImageView view, int resId) {
		String finalUrl = InitUrl(data, Image_lV0);

		Glide.with(context).load(finalUrl).centerCrop().crossFade().placeholder(resId).error(resId).into(view);
	}

	/**
	 * 显示网络图片并指定错误时图片
	 */
	public static void ShowImageWithFailImage(Activity activity, String data, ImageView view, int resId) {
		// Any exception from building or starting the request is printed and swallowed instead of
		// reaching the caller.
		try {
			String finalUrl = InitUrl(data, Image_lV0);
			Glide.with(activity).load(finalUrl).centerCrop().crossFade().placeholder(resId).error(resId).into(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示网络图片并指定错误时图片
	 */
	public static void ShowImageWithFailImage(Context context, String data, ImageView view, int resId) {
		String finalUrl = InitUrl(data, Image_lV0);

		Glide.with(context).load(finalUrl).centerCrop().crossFade().placeholder(resId).error(resId).into(view);
	}

	/**
	 * 显示本地图片
	 */
	@Deprecated
	public static void ShowImage(File resId, ImageView v) {

		ShowImage(AppVariables.getInstance().getApplicationContext(), resId, v);
	}

	public static void ShowImage(Context context, File resId, ImageView v) {

		// R.drawable.load serves as both the placeholder and the error image.
		Glide.with(context).load(resId).centerCrop().crossFade().placeholder(R.drawable.load).error(R.drawable.load).into(v);
	}

	public static void ShowImage(Fragment context, File resId, ImageView v) {

		Glide.with(context).load(resId).centerCrop().crossFade().placeholder(R.drawable.load).error(R.drawable.load).into(v);
	}

	/**
	 * 显示网络图片
	 */
	public static void ShowImage(String data, ImageView v) {
		// Image_lV0 leaves the URL without a size suffix.
		ShowImage(data, v, Image_lV0);
	}

	/**
	 * 显示网络图片
	 *
	 * @param type 显示级别  Image_lV1 最小图片  Image_lV2 较小图片  具体图片大小查看 InitUrl
	 */
	public static void ShowImage(String data, ImageView v, int type) {

		ShowImage(AppVariables.getInstance().getApplicationContext(), data, v, type);
	}

	public static void ShowImage(Context context, String data, ImageView v) {
		ShowImage(context, data, v, Image_lV0);
	}

	public static void ShowImage(Context context, String data, ImageView v, int type) {
		String finalUrl = InitUrl(data, type);
		// The load runs only when isContextValid passes. dontAnimate shows the result without the
		// cross-fade used by the Fragment variants, and skipMemoryCache(false) keeps the memory
		// cache in use.
		if (isContextValid(context)) {
			Glide.with(context).load(finalUrl).dontAnimate().centerCrop().placeholder(R.drawable.load).error(R.drawable.load).skipMemoryCache(false).into(v);
		}
	}

	/**
	 * Returns false for a null context or for an Activity whose isFinishing is true; any other
	 * context, including the application context, counts as valid.
	 */
	private static boolean isContextValid(Context context) {
		boolean rs = true;
		if (context == null) {
			rs = false;
		} else if ((context instanceof Activity)) {
			Activity ac = (Activity) context;
			if (ac.isFinishing()) {
				rs = false;
			}
		}

		return rs;
	}

	/**
	 * 显示网络图片
	 */
	public static void ShowImage(Fragment context, String data, ImageView v) {
		ShowImage(context, data, v, Image_lV0);
	}

	public static void ShowImage(Fragment context, String data, ImageView v, int type) {
		String finalUrl = InitUrl(data, type);
		Glide.with(context).load(finalUrl).centerCrop().crossFade().placeholder(R.drawable.load).error(R.drawable.load).into(v);
	}

	/**
	 * 显示本地图片
	 */
	public static void ShowImage(Fragment context, int resId, ImageView v) {

		// No placeholder or error image is set for resource loads.
		Glide.with(context).load(resId).centerCrop().crossFade().into(v);
	}

	public static void ShowImage(Context context, int resId, ImageView view) {
		if (isContextValid(context)) {
			Glide.with(context).load(resId).centerCrop().dontAnimate().skipMemoryCache(false).into(view);
		}
	}

	public static void ShowImage(int resId, ImageView view) {
		// The application context is not an Activity, so isContextValid stops this load only if
		// that context is null.
		ShowImage(AppVariables.getInstance().getApplicationContext(), resId, view);
	}

	/**
	 * The ShowNormalImage variants leave out centerCrop, so the result follows the ImageView's own
	 * scale type.
	 */
	public static void ShowNormalImage(Fragment context, File resId, ImageView v) {

		Glide.with(context).load(resId).placeholder(R.drawable.load).into(v);
	}

	public static void ShowNormalImage(Fragment context, int resId, ImageView v) {

		Glide.with(context).load(resId).into(v);
	}

	public static void ShowNormalImage(Context context, int resId, ImageView v) {

		Glide.with(context).load(resId).into(v);
	}

	public static void ShowNormalImage(Fragment context, String resId, ImageView v, int type) {

		String finalUrl = InitUrl(resId, type);
		Glide.with(context).load(finalUrl).placeholder(R.drawable.load).into(v);
	}

	public static void ShowNormalImage(Context context, String resId, ImageView v, int type) {

		String finalUrl = InitUrl(resId, type);
		if (isContextValid(context)) {
			Glide.with(context).load(finalUrl).placeholder(R.drawable.load).into(v);
		}
	}

	/**
	 * 显示网络图片不显示大小处理
	 */
	public static void ShowNormalImage(Activity context, String resId, ImageView v) {
		// The try turns any exception while building the request into a printed trace instead of a
		// throw.
		try {
			String finalUrl = InitUrl(resId, Image_lV0);
			if (isContextValid(context)) {
				Glide.with(context).load(finalUrl).placeholder(R.drawable.load).into(v);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示本地图片不显示大小处理
	 */
	public static void ShowNormalImage(Activity context, File resId, ImageView v) {
		if (isContextValid(context)) {
			Glide.with(context).load(resId).placeholder(R.drawable.load).into(v);
		}
	}

	/**
	 * 显示圆形图，不显示文字
	 */
	public static void ShowUserHeadImage(Fragment context, String data, ImageView target) {

		ShowUserHeadImage(context, data, target, Image_lV3);
	}

	public static void ShowUserHeadImage(Fragment context, String data, ImageView target, int type) {

		String finalUrl = InitUrl(data, type);

		// asBitmap decodes to a Bitmap so that setResource can wrap it in a circular
		// RoundedBitmapDrawable before it reaches the view; resources are taken from the
		// application context rather than from the Fragment.
		Glide.with(context).load(finalUrl).asBitmap().placeholder(R.drawable.default_user_head).centerCrop().into(new BitmapImageViewTarget(target) {

			protected void setResource(Bitmap resource) {
				RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(AppVariables.getInstance().getApplicationContext().getResources(), resource);
				circularBitmapDrawable.setCircular(true);
				target.setImageDrawable(circularBitmapDrawable);
			}
		});

	}

	/**
	 * 显示用户头像，加载中时显示指定图片
	 */
	public static void ShowUserHeadImageWithFail(Context context, String data, ImageView target, int resId) {
		// Unlike the other head-image methods, this one shows the image without the circular crop,
		// and resId is used only as the placeholder.
		String finalUrl = InitUrl(data, Image_lV3);

		Glide.with(context).load(finalUrl).dontAnimate().placeholder(resId).into(target);

	}

	/**
	 * 显示圆形图，不显示文字
	 */
	public static void ShowUserHeadImage(Context context, String data, ImageView target) {
		final ImageView imgView = target;
		String finalUrl = InitUrl(data, Image_lV3);

		// 已销毁的 Activity 不再加载
		if(Build.VERSION.SDK_INT >= 17 && context instanceof Activity && ((Activity) context).isDestroyed()) {
			return ;

		}
		Glide.with(context).load(finalUrl).asBitmap().placeholder(R.drawable.default_user_head).centerCrop().into(new BitmapImageViewTarget(target) {

			protected void setResource(Bitmap resource) {
				RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(AppVariables.getInstance().getApplicationContext().getResources(), resource);
				circularBitmapDrawable.setCircular(true);
				imgView.setImageDrawable(circularBitmapDrawable);
			}
		});

	}

	/**
	 * 显示圆形图，不显示文字
	 */
	public static void ShowUserHeadImage(Context context, String data, ImageView target, int resId) {
		final ImageView imgView = target;
		String finalUrl = InitUrl(data, Image_lV3);
		if (isContextValid(context)) {
			// The custom decoder rethrows an OutOfMemoryError raised during decoding as a
			// RuntimeException. resId is used only as the placeholder.
			Glide.with(context).load(finalUrl).asBitmap().placeholder(resId).imageDecoder(new OOMReadyStreamBitmapDecoder(context)).centerCrop().into(new BitmapImageViewTarget(target) {

				protected void setResource(Bitmap resource) {
					RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(AppVariables.getInstance().getApplicationContext().getResources(), resource);
					circularBitmapDrawable.setCircular(true);
					imgView.setImageDrawable(circularBitmapDrawable);
				}
			});
		}

	}

	/**
	 * Blocks on the future until the full-size bitmap (Target.SIZE_ORIGINAL) is decoded, so it
	 * must run off the UI thread. It returns "" when the load is interrupted or fails, and
	 * otherwise the saved file's path from saveImageToGallery.
	 */
	public static String saveImage(Context context, String url) {
		Bitmap resource = null;
		try {
			resource = Glide.with(context).load(url).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		}
		if (resource != null) {
			return saveImageToGallery(context, resource);
		}
		return "";
	}

	/**
	 * Writes the bitmap as a quality-100 JPEG to a file chosen by FileUtils.getJiHematerial, then
	 * asks the media scanner to index it. The scan is requested and the path returned even when
	 * opening or writing the file fails, because those exceptions are only printed.
	 */
	public static String saveImageToGallery(Context context, Bitmap bmp) {
		long height = bmp.getHeight();
		long rowBytes = bmp.getRowBytes();
		// Both factors are long, so the product cannot wrap as an int product could for very large
		// bitmaps. For example, a 4000x4000 ARGB_8888 bitmap has 16,000 bytes per row, giving
		// 64,000,000.
		long imgSize = rowBytes * height;
		File file = FileUtils.getJiHematerial(context, FileUtils.JiHeFileEnunm.JiHeImage, ".jpg", ResTool.getString(R.string.app_name_en), imgSize);

		try {
			FileOutputStream out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The scan runs asynchronously; its callback only logs the path, whether the file exists
		// and the content Uri assigned.
		MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				LogStw.i("x", "insert onScanCompleted path " + path + " exist " + new File(path).exists() + " uri " + uri);
			}
		});
		return file.getAbsolutePath();
	}

	public static void saveBanner(final Context context, final String url) {
		// Starts an asynchronous load and returns at once. When the bitmap arrives it is written
		// as a JPEG into the AppStorage image directory, named by the MD5 of the URL, so saving
		// the same URL again overwrites the same file. Failures are only printed, and nothing
		// reports completion.
		Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
				if (bitmap != null) {
					try {
						File file = new File(AppStorage.getImagePath());
						if (!file.exists()) {
							// mkdir creates just the last path element, so the parent directories
							// must already exist.
							file.mkdir();
						}
						String fileName = Md5Utils.MD5(url) + ".jpg";
						File file1 = new File(file, fileName);
						FileOutputStream fos = new FileOutputStream(file1);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						try {
							fos.flush();
						} catch (IOException e) {
							e.printStackTrace();
						}
						fos.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	public static void showRoundImage(Context context, String imageUrl, ImageView avatar, int type) {
		showRoundImage(context, imageUrl, avatar, type, R.drawable.circle_load_default);
	}

	public static void showRoundImage(Context context, String imageUrl, ImageView avatar, int type, int defaultImgId) {
		String finalUrl = InitUrl(imageUrl, type);
		// The bitmap is center-cropped and shown as a circle; the shorter overload supplies
		// R.drawable.circle_load_default as the placeholder.
		if (isContextValid(context)) {
			Glide.with(context).load(finalUrl).asBitmap().placeholder(defaultImgId).centerCrop().into(new BitmapImageViewTarget(avatar) {
				@Override
				protected void setResource(Bitmap resource) {
					RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(AppVariables.getInstance().getApplicationContext().getResources(), resource);
					circularBitmapDrawable.setCircular(true);
					avatar.setImageDrawable(circularBitmapDrawable);
				}
			});
		}
	}

	public static void showRoundImage(Fragment fragment, String imageUrl, ImageView avatar) {
		showRoundImage(fragment, imageUrl, avatar, Image_lV0, R.drawable.circle_load_default);
	}

	public static void showRoundImage(Fragment fragment, String imageUrl, final ImageView avatar, int type) {
		showRoundImage(fragment, imageUrl, avatar, type, R.drawable.circle_load_default);
	}

	public static void showRoundImage(Fragment fragment, String imageUrl, final ImageView avatar, int type, int defaultImgId) {
		String finalUrl = InitUrl(imageUrl, type);
		// There is no validity check here; Glide ties the request to the fragment's lifecycle.
		Glide.with(fragment).load(finalUrl).asBitmap().placeholder(defaultImgId).centerCrop().into(new BitmapImageViewTarget(avatar) {
			@Override
			protected void setResource(Bitmap resource) {
				RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(AppVariables.getInstance().getApplicationContext().getResources(), resource);
				circularBitmapDrawable.setCircular(true);
				avatar.setImageDrawable(circularBitmapDrawable);
			}
		});
	}

	/**
	 * Maps a stored image path to the URL to load. A null path gives "". Absolute http or https
	 * URLs outside upaiyun.com come back unchanged, while upaiyun.com URLs get a suffix per level.
	 * Anything else is treated as relative to Pub.ImageAddress and gets a size suffix.
	 */
	public static String InitUrl(String imageUrl, int level) {
		if (imageUrl == null) {
			return "";
		}
		String finalUrl = "";
		if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
			if (imageUrl.contains("upaiyun.com")) {
				StringBuilder sbImageSources = new StringBuilder();
				sbImageSources.append(imageUrl);
				// Example: a upaiyun.com URL at Image_lV2 ends up with !/fw/200 appended, and at
				// Image_lV0 it is returned as given. Any level outside -1 to 5, including 0, takes
				// the default and gets !/max/1080.
				if (level == Image_lV0) {
					return sbImageSources.toString();
				} else {
					switch (level) {
						case Image_lV1:
							sbImageSources.append("!/fw/100");
							break;
						case Image_lV2:
							sbImageSources.append("!/fw/200");
							break;
						case Image_lV3:
							sbImageSources.append("!/fw/400");
							break;
						case Image_lV4:
							sbImageSources.append("!/fw/800");
							break;
						case Image_lV5:
							sbImageSources.append("!/fw/800");
							break;
						default:
							sbImageSources.append("!/max/1080");
							break;
					}
					return sbImageSources.toString();
				}

			} else {
				finalUrl = imageUrl;

			}

		} else {
			// For a relative path at Image_lV0, the result is simply Pub.ImageAddress followed by
			// the path.
			finalUrl = Pub.ImageAddress + imageUrl;
			if (level == Image_lV0) {
				Log.i("url", finalUrl);
				return finalUrl;
			} else {
				StringBuilder sbImageSources = new StringBuilder();
				sbImageSources.append(Pub.ImageAddress).append(imageUrl);
				String imageEx = "";
				// Only .jpg, .png and .bmp in all-lower or all-upper case are recognized; any
				// other ending, such as .Jpg, leaves imageEx empty, so only the size suffix is
				// added.
				if (imageUrl.endsWith(".jpg") || imageUrl.endsWith(".JPG")) {
					imageEx = ".jpg";
				} else if (imageUrl.endsWith(".png") || imageUrl.endsWith(".PNG")) {
					imageEx = ".png";
				} else if (imageUrl.endsWith(".bmp") || imageUrl.endsWith(".BMP")) {
					imageEx = ".bmp";
				}
				// Example at Image_lV3 with path a/b.png: the result is Pub.ImageAddress +
				// "a/b.png_240x240.png", which keeps the original extension and repeats it after
				// the suffix. Unlisted levels such as 0 use _240x240.
				switch (level) {
					case Image_lV1:
						sbImageSources.append("_50x50");
						break;
					case Image_lV2:
						sbImageSources.append("_140x140");
						break;
					case Image_lV3:
						sbImageSources.append("_240x240");
						break;
					case Image_lV4:
						sbImageSources.append("_640x640");
						break;
					case Image_lV5:
						sbImageSources.append("_640x640");
						break;
					default:
						sbImageSources.append("_240x240");
						break;
				}

				sbImageSources.append(imageEx);
				finalUrl = sbImageSources.toString();
			}

		}
		// Reached only by absolute URLs outside upaiyun.com and by relative paths at levels other
		// than Image_lV0.
		return finalUrl;
	}

	/**
	 * 当需要清理内存（需要在UI线程执行）
	 */
	public static void clearMemory(Context mContext) {
		Glide.get(mContext).clearMemory();
	}

	/**
	 * Decoder used by the head-image overload that takes a placeholder id; it delegates to
	 * StreamBitmapDecoder and changes only how an OutOfMemoryError leaves decode.
	 */
	static class OOMReadyStreamBitmapDecoder extends StreamBitmapDecoder {
		public OOMReadyStreamBitmapDecoder(Context context) {
			super(context);
		}

		@Override
		public Resource<Bitmap> decode(InputStream source, int width, int height) {
			try {
				return super.decode(source, width, height);
			} catch (OutOfMemoryError e) {

				// Wrapping the Error in a RuntimeException makes it an Exception, so handlers that
				// catch Exception will see it.
				throw new RuntimeException(e);
			}
		}
	}


}
