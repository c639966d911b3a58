/*
 * Lets an activity pick a photo from the camera or the gallery and turns the returned image into a
 * local JPEG. take starts the chosen intent with request code 21001 or 21002, and the activity's
 * onActivityResult passes the result to GetImage. GetImage decodes the image at reduced size and
 * either crops it to a centered 300-pixel square or limits its longest side. It then writes the
 * file under the public Pictures directory and hands the path to the activity's setPicture. The
 * activity must implement IPhotoActivity for that last step.
 */
package com.syvatix.aphone.baseapp.activity.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.syvatix.aphone.baseapp.common.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 选取照片：take让用户拍照(结果请求码21001)或从相册选(21002)，界面在onActivityResult中调用cropPhoto，
 * cropPhoto调用GetImage把照片裁剪/缩小后存成本地文件，再以"imagePath"交给界面的setPicture
 * (与请求码21003的结果相同)。
 */
public class AddPhoto {

	private static final int TAKE_PHOTO = 21001;
	private static final int PICK_PHOTO = 21002;

	/** 裁成正方形时的边长(像素) */
	private static final int CROP_SIZE = 300;
	/** 长边不超过(像素) */
	private static final int MAX_SIZE = 1280;
	/** 压缩时长边不超过(像素) */
	private static final int COMPRESS_MAX_SIZE = 800;

	/**
	 * 选择拍照或相册；已有照片的格子(isEmpty为false)在IPhotoUpdatePage界面上还可以删除
	 */
	public static void take(final Activity activity, boolean isEmpty) {
		// Delete is offered only for a filled slot on an activity implementing IPhotoUpdatePage,
		// so "which" can be 2 only then.
		final boolean canDelete = !isEmpty && activity instanceof IPhotoUpdatePage;
		String[] items = canDelete ? new String[] { "拍照", "从相册选择", "删除" }
				: new String[] { "拍照", "从相册选择" };
		new AlertDialog.Builder(activity).setTitle("选择照片")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
							break;
						case 1:
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
							activity.startActivityForResult(intent, PICK_PHOTO);
							break;
						case 2:
							((IPhotoUpdatePage) activity).delPicture();
							break;
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 处理拍照或相册返回的照片(见5个参数的GetImage)，不压缩
	 */
	public static void GetImage(Activity activity, Intent data, int requestCode, int crop) {
		GetImage(activity, data, requestCode, crop, 0);
	}

	/**
	 * 处理拍照或相册返回的照片：存成本地JPEG文件，把路径("imagePath")交给界面的setPicture
	 * 
	 * @param requestCode
	 *            21001拍照，21002相册
	 * @param crop
	 *            1：从中间裁成正方形(头像)
	 * @param compress
	 *            1：缩得更小(上传的附件)
	 */
	public static void GetImage(Activity activity, Intent data, int requestCode, int crop, int compress) {
		// 800 pixels for compressed attachments, 1280 otherwise.
		int maxSize = compress == 1 ? COMPRESS_MAX_SIZE : MAX_SIZE;
		Bitmap bitmap = null;
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				// Gallery results, and camera results that carry a URI, are decoded from the URI
				// at reduced size.
				bitmap = decode(activity, uri, maxSize);
			} else if (requestCode == TAKE_PHOTO) {
				// 相机没有存文件时只返回缩略图
				bitmap = (Bitmap) data.getParcelableExtra("data");
			}
		}
		// Nothing reaches setPicture when no image could be read.
		if (bitmap == null) {
			Toast.makeText(activity, "无法读取照片", Toast.LENGTH_SHORT).show();
			return;
		}
		if (crop == 1) {
			int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
			// Center square crop: 1200×800 gives side 800 taken from x 200, y 0, which is then
			// scaled to 300×300.
			bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
			bitmap = Bitmap.createScaledBitmap(bitmap, CROP_SIZE, CROP_SIZE, true);
		} else if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxSize) {
			// Keeps the aspect ratio: 2000×1500 with maxSize 1280 gives scale 0.64 and 1280×960.
			float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
		}
		String path = getFilename();
		try {
			FileOutputStream out = new FileOutputStream(path);
			// Quality 70 for compressed attachments, 85 otherwise.
			bitmap.compress(Bitmap.CompressFormat.JPEG, compress == 1 ? 70 : 85, out);
			out.close();
		} catch (Exception e) {
			Log.write(e);
			Toast.makeText(activity, "保存照片失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent result = new Intent();
		result.putExtra("imagePath", path);
		((IPhotoActivity) activity).setPicture(result);
	}

	/**
	 * 一个新的图片文件路径(相册目录下)
	 */
	public static String getFilename() {
		// The result of mkdirs is ignored; an existing directory is fine.
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jiankangcheng");
		dir.mkdirs();
		// A timestamp to the millisecond in the name keeps successive photos apart.
		String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
		return new File(dir, name).getPath();
	}

	/**
	 * 读出图片，按2的倍数缩小到长边不远超过maxSize
	 */
	private static Bitmap decode(Activity activity, Uri uri, int maxSize) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the size, not the pixels.
			options.inJustDecodeBounds = true;
			InputStream in = activity.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int sample = 1;
			// Doubles the sample while the halved size would still reach maxSize. A 4000-pixel
			// side with maxSize 1280 stops at sample 2, about 2000 pixels, and GetImage scales the
			// rest.
			while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
				sample *= 2;
			}
			// The stream is opened again because the first decode consumed it.
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			in = activity.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			Log.write(e);
			// Any read error yields null, which GetImage reports as an unreadable photo.
			return null;
		}
	}
}
