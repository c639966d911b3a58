package com.syvatix.aphone.baseapp.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import com.syvatix.aphone.baseapp.activity.ThreadActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** A photo picked from the gallery comes back cropped to the screen's setPicture as a local file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddPhotoTest {

	/** A screen like PersonalInfomation: it picks an avatar through AddPhoto. */
	public static class AvatarScreen extends ThreadActivity implements IPhotoActivity {
		String imagePath;

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case 21001:
				case 21002:
					cropPhoto(data, requestCode);
					break;
				}
			}
		}

		@Override
		public void cropPhoto(Intent data, int requestCode) {
			AddPhoto.GetImage(this, data, requestCode, 1);
		}

		@Override
		public void setPicture(Intent data) {
			imagePath = data.getStringExtra("imagePath");
		}
	}

	@Test
	public void galleryPhotoReachesSetPictureCropped() throws Exception {
		AvatarScreen screen = Robolectric.buildActivity(AvatarScreen.class).setup().get();
		File photo = File.createTempFile("photo", ".png");
		Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		wide.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(photo);
		wide.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		AddPhoto.take(screen, true);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		assertNotNull(screen.imagePath);
		FileInputStream in = new FileInputStream(screen.imagePath);
		Bitmap cropped = BitmapFactory.decodeStream(in);
		in.close();
		assertEquals(300, cropped.getWidth());
		assertEquals(300, cropped.getHeight());
	}
}
