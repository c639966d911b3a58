package com.syvatix.aphone.baseapp.activity.common;

import android.content.Intent;

/**
 * 用AddPhoto选取照片的界面
 */
public interface IPhotoActivity {

	/**
	 * 拍照(21001)或相册(21002)返回后：调用AddPhoto.GetImage处理照片
	 */
	void cropPhoto(Intent data, int requestCode);

	/**
	 * 照片处理好了：data的"imagePath"是本地文件路径
	 */
	void setPicture(Intent data);
}
