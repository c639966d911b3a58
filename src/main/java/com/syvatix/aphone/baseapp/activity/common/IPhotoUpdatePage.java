/*
 * Implemented by activities whose photo slots can be cleared; AddPhoto.take calls delPicture when
 * the user picks delete.
 */
package com.syvatix.aphone.baseapp.activity.common;

/**
 * 可以删除已选照片的界面：AddPhoto.take对已有照片的格子提供"删除"
 */
public interface IPhotoUpdatePage {

	void delPicture();
}
