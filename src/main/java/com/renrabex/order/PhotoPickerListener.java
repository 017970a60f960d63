/*
 * Starts the image source chosen in the avatar dialog. The camera writes to a new JPEG named from
 * a timestamp in external storage, and the album opens the image picker. Results return to
 * MyAccountActivity with request code 100 for the camera and 200 for the album.
 */
package com.renrabex.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.renrabex.sz.dialog.RadioSelectListener;

import java.io.File;

class PhotoPickerListener implements RadioSelectListener{

	PhotoPickerListener(MyAccountActivity activity){
		super();
		accountActivity=activity;
	}
	final MyAccountActivity accountActivity;
	@Override
	public void onSelected(String role) {
		if ("拍照".equals(role)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The name is kept in a static field so the result handler can find the file; a
			// millisecond count of 1234567890123 gives 1234567890123.jpg.
			MyAccountActivity.photoFileName = System.currentTimeMillis()
					+ ".jpg";
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(),
							MyAccountActivity.photoFileName)));
			accountActivity.startActivityForResult(intent, 100);
		} else if ("相冊".equals(role) || "相册".equals(role)) {
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			accountActivity.startActivityForResult(intent,
					200);
		}
	}
}
