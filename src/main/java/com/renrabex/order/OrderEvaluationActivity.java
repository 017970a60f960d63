/*
 * Runs a screen where a customer rates a beautician for one order and posts the result to a
 * comment endpoint. onCreate reads the beautician, order and star-level extras from the launching
 * intent. It then calls initViews, which binds the views and draws the star level. Taps on
 * three-button groups and face icons are handled in onClick, which stores a 1–5 value per group in
 * the rating fields. Tapping a photo slot records its number in photoIndex before the camera/album
 * menu opens. The picked image comes back through onActivityResult and handlePickResult, which
 * store it in ImageCache.bitmapCache under "life1" to "life3". submitEvaluation reads those slots
 * and the rating fields back when the form is sent.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrabex.sz.dialog.DialogUtils;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BitmapLoader;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.renrabex.sz.utils.ImageSaveConfig;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The activity is its own click listener for the back arrow, the face icons, the three rating
 * button rows and the three photo slots. The confirm button gets a separate listener in onCreate.
 */
public class OrderEvaluationActivity extends Activity implements View.OnClickListener{
	private ImageView headView;
	private TextView nameView;
	private TextView guestEvaluationView, levelView, stateView, goodEvaluationView;
	private TextView elieView, notSatisfiedView, basicSatisfiedView, verySatisfiedView, overtimeWaitView, professionView, communicationView, smileView, evaluationView, ratingLevelView;
	private ImageView backView;
	private Button confirmButton;
	/**
	 * These four strings are copied from intent extras in onCreate. beauticianId is sent as
	 * "beautician_id" when the form is submitted.
	 */
	private String beauticianName;
	private String beauticianPhotoUrl;
	private String beauticianId;
	/**
	 * Filesystem path of the last picked image, looked up from the MediaStore DATA column. It is
	 * kept between picks.
	 */
	private String photoPath;
	/**
	 * Star level as text from the "rating" extra; initViews parses it as an int.
	 */
	private String ratingText;
    private String orderId;
    /**
     * Last decoded (and possibly rotated) photo. The same bitmap is also put into the cache slot
     * for the active photoIndex.
     */
    private Bitmap photoBitmap;
    private ImageView starView1, starView2, starView3, starView4, starView5, emotionView0, emotionView1, emotionView2, emotionView3, emotionView4,
						redButton1, redButton2, redButton3, redButton4, redButton5,
						blueButton1, blueButton2, blueButton3, blueButton4, blueButton5, 
						yellowButton1, yellowButton2, yellowButton3, yellowButton4, yellowButton5;
    /**
     * The three photo slots. Their view order matches photoIndex 1 to 3 and the cache keys "life1"
     * to "life3".
     */
    ImageView photoView1, photoView2, photoView3;
    LinearLayout popupLayout;
	/**
	 * Localized labels for the photo dialog. They are filled in initViews before menuItems is
	 * built from them.
	 */
	private String chooserTitle, cameraLabel, albumLabel, deleteLabel;
	private String[] menuItems;
	EditText commentEdit;
	/**
	 * The four ratings are 0 until the matching button is tapped, so an untouched group is sent as
	 * "0". photoIndex is the slot (1–3) whose picture is being chosen.
	 */
	int emotionRating, professionalRating, communicationRating, smileRating, photoIndex;
	/**
	 * Rebuilt on each submit. Position i holds either a map with the PNG stream under "key1" and
	 * its file name under "key2", or null for an empty slot.
	 */
	List<HashMap<String, Object>> photoList = new ArrayList<HashMap<String, Object>>();
    PopupWindow popupWindow;
	private Cursor imageCursor;
	/**
	 * Shared between openCamera, which creates it before launching the camera, and
	 * handlePickResult, which reads it for both request codes.
	 */
	private Uri photoUri;
	private View rootView;
    /**
     * Sent as the "body" parameter by submitEvaluation. Nothing in this class assigns it, so
     * whatever value it holds at submit time is what is posted.
     */
    String commentBody;

	/**
	 * Turns the EXIF orientation tag of a file into clockwise degrees for rotateBitmap. Only the
	 * three pure rotations map to 90, 180 or 270. Normal, missing, flipped or transposed
	 * orientations all give 0, as does a file that cannot be read.
	 */
	public static int readExifRotation(String imagePath) {
		ExifInterface exifInterface;
		int rotation = 0;
		try {
			exifInterface = new ExifInterface(imagePath);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Example: a photo taken with the phone held upright often carries
			// ORIENTATION_ROTATE_90, which gives rotation 90.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			}
		} catch (IOException e1) {
			// A read failure is only logged, and rotation stays 0 so the image is used unrotated.
			e1.printStackTrace();
		}
		return rotation;
	}

	/**
	 * Returns a copy of source turned by rotation degrees, with bilinear filtering. For example,
	 * 640x480 turned by 90 becomes 480x640. After a successful rotation, source has been recycled,
	 * so callers must use only the returned bitmap.
	 */
	public static Bitmap rotateBitmap(Bitmap source, int rotation) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		Bitmap bm = null;
		try {
			// Width and height here are the source's; the matrix produces the swapped output size
			// for 90 and 270.
			bm = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
					source.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		// Fall back to the source when rotation failed
		if (bm == null)
			bm = source;
		// Bitmap.createBitmap may hand back the source object itself, and the OutOfMemoryError
		// fallback also returns it. Recycling only on a new object keeps the returned bitmap
		// usable.
		if (source != bm)
			source.recycle();
		return bm;
	}
	
	/**
	 * Called only for RESULT_OK results. It resolves the chosen image to a file path, decodes and
	 * rotates it, then stores it in the cache slot and view picked by photoIndex. Request code 2
	 * (album) takes its URI from the result intent. Request code 1 (camera) skips that block and
	 * reuses photoUri, which openCamera set before the camera started.
	 */
	private void handlePickResult(int requestCode, Intent data) {
		// For the album, a missing intent or missing URI ends the method with the error toast
		// before any query is made.
		if (requestCode == 2) {
			if (data == null) {
				Toast.makeText(this.getApplicationContext(),
						getString(R.string.errefile), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			photoUri = data.getData();
			if (photoUri == null) {
				Toast.makeText(this.getApplicationContext(),
						getString(R.string.errefile), Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		// managedQuery ties the cursor to the activity lifecycle, so it is not closed here.
		imageCursor = managedQuery(photoUri, filePathColumn, null, null, null);
		if (imageCursor != null) {
			int column_index = imageCursor.getColumnIndexOrThrow(filePathColumn[0]);
			imageCursor.moveToFirst();
			// Only the first row is read, since a single-image URI yields at most one row.
			photoPath = imageCursor.getString(column_index);
		}

		// Only names ending in .png, .PNG, .jpg or .JPG are accepted. For example, "a.jpeg" or
		// "a.Jpg" get the error toast and nothing is stored.
		if (photoPath == null
				|| !(photoPath.endsWith(".png") || photoPath.endsWith(".PNG")
						|| photoPath.endsWith(".jpg") || photoPath.endsWith(".JPG"))) {
			Toast.makeText(this.getApplicationContext(),
					getString(R.string.errefile), Toast.LENGTH_SHORT).show();
		} else {
			// Orientation is read from the file before decoding, because the decoded Bitmap
			// carries no EXIF data.
			int rotation = readExifRotation(photoPath);
			com.renrabex.sz.utils.BitmapLoader loader = new BitmapLoader();
			com.renrabex.sz.utils.ImageSaveConfig config = new ImageSaveConfig();
			// Size limits handed to the loader for this decode.
			config.maxHeight = 480;
			config.maxWidth = 480;
			photoBitmap = loader.load(photoPath,
					config);
			// rotateBitmap recycles the unrotated bitmap on success, so only the returned one is
			// kept.
			if (rotation != 0)
				photoBitmap = rotateBitmap(photoBitmap, rotation);
		 // photoIndex was set by the slot tap in onClick. Picking again for the same slot replaces
		 // its cache entry. A value outside 1–3 stores nothing.
		 switch(photoIndex){
		 case 1:
			 com.renrabex.sz.utils.ImageCache.bitmapCache.put("life1", photoBitmap);
			 photoView1.setImageDrawable(new BitmapDrawable(photoBitmap));
			 break;
		 case 2:
			 com.renrabex.sz.utils.ImageCache.bitmapCache.put("life2", photoBitmap);
			 photoView2.setImageDrawable(new BitmapDrawable(photoBitmap));
			 break;
		 case 3:
			 com.renrabex.sz.utils.ImageCache.bitmapCache.put("life3", photoBitmap);
			 photoView3.setImageDrawable(new BitmapDrawable(photoBitmap));
			 break;
		}
		}
	}
	
	/**
	 * Opens a radio dialog titled chooserTitle with menuItems in the order camera, album, delete.
	 * The choice goes to an ImageActionListener given this activity.
	 */
	private void showPhotoMenu() {
		DialogUtils.showRadioDialog(this, this.chooserTitle, menuItems, new ImageActionListener(this));
	}
	
	/**
	 * Launches the camera with request code 1, which handlePickResult treats as the camera case.
	 * An empty MediaStore row is inserted first so the camera writes the full image to its URI.
	 * That URI is kept in photoUri because the camera result is handled without reading its
	 * intent. With no mounted external storage, only a toast is shown.
	 */
	final void openCamera() {
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			photoUri = getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, 1);
		} else {
			Toast.makeText(this.getApplicationContext(),
					getString(R.string.nosd), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Asks the system picker for any image type with request code 2. The chosen URI comes back as
	 * the result intent's data and is read in handlePickResult.
	 */
	final void openAlbum() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		startActivityForResult(intent, 2);
	}
	
    /**
     * Binds every view, loads the dialog labels and draws the star level. It must run after
     * onCreate has set ratingText. Integer.parseInt throws NumberFormatException if that extra is
     * null or not numeric.
     */
    public void initViews() {
		chooserTitle = getResources().getString(R.string.select);
		cameraLabel = getResources().getString(R.string.Camera);
		albumLabel = getResources().getString(R.string.album);
		deleteLabel = getResources().getString(R.string.delete);
		// The order here is the order of the entries shown in the photo dialog.
		menuItems = new String[] { cameraLabel, albumLabel,
				deleteLabel };
		ratingLevelView = (TextView) findViewById(R.id.dengji);
    	starView1 = (ImageView) findViewById(R.id.star1);
    	starView2 = (ImageView) findViewById(R.id.star2);
    	starView3 = (ImageView) findViewById(R.id.star3);
    	starView4 = (ImageView) findViewById(R.id.star4);
    	starView5 = (ImageView) findViewById(R.id.star5);
		// Debug log of the raw star-level text before it is parsed.
		Log.i("cc", "rating2="+ratingText);
        // Level n lights stars 1..n and turns the rest off, and sets the label for that level. For
        // example, "3" gives stars 1–3 on and 4–5 off. Levels 1 and 2 share one label. A number
        // outside 1–5 leaves the stars and label as the layout has them.
        switch(Integer.parseInt(ratingText)){
        	case 1:
        		ratingLevelView.setText("合格");
        		starView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_off));
        		starView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_off));
        		starView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_off));
        		starView5.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_off));
        		break;
        	case 2:
        		ratingLevelView.setText("合格");
        		starView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_off));
        		starView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_off));
        		starView5.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_off));
        		break;
        	case 3:
        		ratingLevelView.setText("出色");
        		starView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_off));
        		starView5.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_off));
        		break;
        	case 4:
        		ratingLevelView.setText("优秀");
        		starView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView5.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_off));
        		break;
        	case 5:
        		ratingLevelView.setText("卓越");
        		starView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		starView5.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_star_on));
        		break;
        }
        commentEdit = (EditText) findViewById(R.id.body); 
        confirmButton = (Button) findViewById(R.id.confirm);
        emotionView0 = (ImageView) findViewById(R.id.emotion00);
        emotionView1 = (ImageView) findViewById(R.id.emotion01);
        emotionView2 = (ImageView) findViewById(R.id.emotion02);
        emotionView3 = (ImageView) findViewById(R.id.emotion03);
        emotionView4 = (ImageView) findViewById(R.id.emotion04);
        // Registering this activity sends face, rating-button and photo-slot taps to onClick.
        emotionView0.setOnClickListener(this);
        emotionView1.setOnClickListener(this);
        emotionView2.setOnClickListener(this);
        emotionView3.setOnClickListener(this);
        emotionView4.setOnClickListener(this);
        redButton1 = (ImageView) findViewById(R.id.redbutton1); 
        redButton2 = (ImageView) findViewById(R.id.redbutton2);
        redButton3 = (ImageView) findViewById(R.id.redbutton3);
        redButton4 = (ImageView) findViewById(R.id.redbutton4);
        redButton5 = (ImageView) findViewById(R.id.redbutton5);
        redButton1.setOnClickListener(this);
        redButton2.setOnClickListener(this);
        redButton3.setOnClickListener(this);
        redButton4.setOnClickListener(this);
        redButton5.setOnClickListener(this);
        blueButton1 = (ImageView) findViewById(R.id.bluebutton1); 
        blueButton2 = (ImageView) findViewById(R.id.bluebutton2);
        blueButton3 = (ImageView) findViewById(R.id.bluebutton3);
        blueButton4 = (ImageView) findViewById(R.id.bluebutton4);
        blueButton5 = (ImageView) findViewById(R.id.bluebutton5);
        blueButton1.setOnClickListener(this);
        blueButton2.setOnClickListener(this);
        blueButton3.setOnClickListener(this);
        blueButton4.setOnClickListener(this);
        blueButton5.setOnClickListener(this);
        yellowButton1 = (ImageView) findViewById(R.id.yellowbutton1); 
        yellowButton2 = (ImageView) findViewById(R.id.yellowbutton2);
        yellowButton3 = (ImageView) findViewById(R.id.yellowbutton3);
        yellowButton4 = (ImageView) findViewById(R.id.yellowbutton4);
        yellowButton5 = (ImageView) findViewById(R.id.yellowbutton5);
        photoView1 = (ImageView) findViewById(R.id.photo1);
        photoView2 = (ImageView) findViewById(R.id.photo2);
        photoView3 = (ImageView) findViewById(R.id.photo3);
    	photoView1.setOnClickListener(this);
    	photoView2.setOnClickListener(this);
    	photoView3.setOnClickListener(this);
		// A non-null background together with focusable and outside-touchable lets a touch outside
		// the popup dismiss it, which some platform versions only do when a background is set.
		popupWindow = new PopupWindow(this);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);
		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		// Taps on the popup content's root layout go to a PopupDismissListener built with this
		// activity.
		parent.setOnClickListener(new PopupDismissListener(this));
    	// The yellow row is registered here, after the popup setup, so all three rating rows end
    	// up routed to onClick.
    	yellowButton1.setOnClickListener(this);
        yellowButton2.setOnClickListener(this);
        yellowButton3.setOnClickListener(this);
        yellowButton4.setOnClickListener(this);
        yellowButton5.setOnClickListener(this);
    	guestEvaluationView = (TextView) findViewById(R.id.gukepingjia);
        levelView = (TextView) findViewById(R.id.jibie);
        stateView = (TextView) findViewById(R.id.state);
        goodEvaluationView = (TextView) findViewById(R.id.qingpingjia);
    	elieView = (TextView) findViewById(R.id.elie);
        notSatisfiedView = (TextView) findViewById(R.id.bumanyi);
        basicSatisfiedView = (TextView) findViewById(R.id.jibenmanyi);
        verySatisfiedView = (TextView) findViewById(R.id.henmanyi);
        overtimeWaitView = (TextView) findViewById(R.id.chaochuqidai);
        professionView = (TextView) findViewById(R.id.zhuanye);
        communicationView = (TextView) findViewById(R.id.goutong);
        smileView = (TextView) findViewById(R.id.xiaorong);
        evaluationView = (TextView) findViewById(R.id.pingjia);
        // The static labels are set in code from string resources, replacing whatever text the
        // layout gives them.
        guestEvaluationView.setText(R.string.gukepingjia);
        levelView.setText(R.string.jibie);
        stateView.setText(R.string.state);
        goodEvaluationView.setText(R.string.qingpingjia);
        elieView.setText(R.string.elie);
        notSatisfiedView.setText(R.string.bumanyi);
        basicSatisfiedView.setText(R.string.jibenmanyi);
        verySatisfiedView.setText(R.string.henmanyi);
        overtimeWaitView.setText(R.string.chaochuqidai);
        professionView.setText(R.string.zhuanye);
        communicationView.setText(R.string.goutong);
        smileView.setText(R.string.xiaorong);
        evaluationView.setText(R.string.pingjia);
        confirmButton.setText(R.string.confirm);
        commentEdit.setHint(R.string.body);
    }
    
    /**
     * Sends the evaluation as a multipart POST: token, the four ratings, beautician and order ids,
     * the comment body, and one PNG part per filled photo slot. The outcome goes to an
     * EvaluationCallBack built with this activity.
     */
    public void submitEvaluation() {
    	HttpUtils http = new HttpUtils();
    	RequestParams params = new RequestParams();
    	// A submit after a failed one starts from the photos as they are now
    	photoList.clear();
    	// Encode each cached photo as PNG; empty slots are kept as null entries
    	if (com.renrabex.sz.utils.ImageCache.bitmapCache.size()!=0) {
    		// Slots are visited in key order "life1" to "life3". Each visited slot adds exactly one
    		// list entry, either a map or null, so list position i stays tied to key "life"+(i+1).
    		for(int i=0; i<3; i++){
    			// A fresh buffer for each slot keeps one photo's bytes from mixing into the next.
    			ByteArrayOutputStream baos = new ByteArrayOutputStream();
    			if (com.renrabex.sz.utils.ImageCache.bitmapCache.get("life"+(i+1))!=null) {
    				// Quality is ignored for PNG, which is lossless, so the whole bitmap is
    				// encoded at full detail.
    				com.renrabex.sz.utils.ImageCache.bitmapCache.get("life"+(i+1)).compress(Bitmap.CompressFormat.PNG, 100, baos);
        			byte[] byteArray = baos.toByteArray();
            		// Wrapped as a stream because the multipart part below is built from a stream
            		// and a byte length.
            		ByteArrayInputStream photoStream = new ByteArrayInputStream(byteArray);
    				// A random name is used, so repeated submits never reuse a file name.
    				String fileName = UUID.randomUUID().toString()+".png";
            		HashMap<String, Object> map = new HashMap<String, Object>();
            		map.put("key1", photoStream);
            		map.put("key2", fileName);
            		photoList.add(map);
    			}else {
    				photoList.add(null);
    			}
    		}
    	}
    	
		// The token is read from LoginActivity at send time, so it reflects the current login
		// state.
		params.addBodyParameter("token", LoginActivity.token);
		// The face rating is 1–5 for faces emotion00 to emotion04. For example, tapping emotion02
		// sends "3", and no tap sends "0".
		params.addBodyParameter("rating", String.valueOf(emotionRating));
		params.addBodyParameter("beautician_id", beauticianId);
		params.addBodyParameter("body", commentBody);
		params.addBodyParameter("professional", String.valueOf(professionalRating));
		params.addBodyParameter("communication", String.valueOf(communicationRating));
		params.addBodyParameter("smile", String.valueOf(smileRating));
		params.addBodyParameter("order_id", orderId);
        // Part names follow list position. For example, with only slot 2 filled the list is [null,
        // map, null], and a single part "photo2" is sent.
        if (photoList.size()!=0) {
			for (int i = 0; i<photoList.size(); i++) {
				if (photoList.get(i) != null) {
					// available() on an unread ByteArrayInputStream equals the full PNG byte
					// count, which is used as the part length.
					params.addBodyParameter("photo" + (i+1), (ByteArrayInputStream) photoList.get(i).get("key1"), ((ByteArrayInputStream) photoList.get(i).get("key1")).available(), (String)photoList.get(i).get("key2"), "image/png");
				}
			}
		}
		// The endpoint is the default API base URL plus createCommentPath.
		http.send(HttpRequest.HttpMethod.POST, ApiUrls.getDefaultApiUrl()+ApiUrls.createCommentPath, params, new EvaluationCallBack(this));
	   }
    
	/**
	 * Cancelled or failed camera and album results are dropped here, so handlePickResult only ever
	 * sees RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_OK) {
			handlePickResult(requestCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * One switch covers every view that initViews and onCreate registered with this activity.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){    	    	
			// The back arrow closes the screen without submitting.
			case R.id.iv_login_goback:
				finish();
				break;
	        // Only the tapped face shows its "on" drawable and the other four are set to "off".
	        // Face emotion0i sets emotionRating to i+1.
	        case R.id.emotion00:
	        	emotionView0.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion05_on));
		        emotionView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion01_off));
		        emotionView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion02_off));
		        emotionView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion03_off));
		        emotionView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion04_off));
		        emotionRating = 1;
	        	break;
	        case R.id.emotion01:
	        	emotionView0.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion05_off));
		        emotionView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion01_on));
		        emotionView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion02_off));
		        emotionView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion03_off));
		        emotionView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion04_off));
		        emotionRating = 2;
	        	break;
	        case R.id.emotion02:
	        	emotionView0.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion05_off));
		        emotionView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion01_off));
		        emotionView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion02_on));
		        emotionView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion03_off));
		        emotionView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion04_off));
		        emotionRating = 3;
	        	break;
	        case R.id.emotion03:
	        	emotionView0.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion05_off));
		        emotionView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion01_off));
		        emotionView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion02_off));
		        emotionView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion03_on));
		        emotionView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion04_off));
		        emotionRating = 4;
	        	break;
	        case R.id.emotion04:
	        	emotionView0.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion05_off));
		        emotionView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion01_off));
		        emotionView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion02_off));
		        emotionView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion03_off));
		        emotionView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_emotion04_on));
		        emotionRating = 5;
	        	break;
	        // Red row: tapping button n lights buttons 1..n and sets professionalRating to n. For
	        // example, redbutton3 lights 1–3, dims 4–5 and sets 3.
	        case R.id.redbutton1:
	        	redButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_off));
		    	redButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_off));
		    	redButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_off));
		    	redButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_off));
	        	professionalRating = 1;
	        	break;
	        case R.id.redbutton2:
	        	redButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_off));
		    	redButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_off));
		    	redButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_off));
	        	professionalRating = 2;
	        	break;
	        case R.id.redbutton3:
	        	redButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_off));
		    	redButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_off));
	        	professionalRating = 3;
	        	break;
	        case R.id.redbutton4:
	        	redButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_off));
	        	professionalRating = 4;
	        	break;
	        case R.id.redbutton5:
	    		redButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
		    	redButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_01_on));
	        	professionalRating = 5;
	        	break;
	        // Blue row: same fill-up-to-n pattern, setting communicationRating.
	        case R.id.bluebutton1:
	        	blueButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_off));
		    	blueButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_off));
		    	blueButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_off));
		    	blueButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_off));
	        	communicationRating = 1;
	        	break;
	        case R.id.bluebutton2:
	        	blueButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_off));
		    	blueButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_off));
		    	blueButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_off));
	        	communicationRating = 2;
	        	break;
	        case R.id.bluebutton3:
	        	blueButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_off));
		    	blueButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_off));
	        	communicationRating = 3;
	        	break;
	        case R.id.bluebutton4:
	        	blueButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_off));
	        	communicationRating = 4;
	        	break;
	        case R.id.bluebutton5:
	        	blueButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
		    	blueButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_02_on));
	        	communicationRating = 5;
	        	break;
	        // Yellow row: same fill-up-to-n pattern, setting smileRating.
	        case R.id.yellowbutton1:
	        	yellowButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_off));
		    	yellowButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_off));
		    	yellowButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_off));
		    	yellowButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_off));
	        	smileRating = 1;
	        	break;
	        case R.id.yellowbutton2:
	        	yellowButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_off));
		    	yellowButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_off));
		    	yellowButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_off));
	        	smileRating = 2;
	        	break;
	        case R.id.yellowbutton3:
	        	yellowButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_off));
		    	yellowButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_off));
	        	smileRating = 3;
	        	break;
	        case R.id.yellowbutton4:
	        	yellowButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_off));
	        	smileRating = 4;
	        	break;
	        case R.id.yellowbutton5:
	        	yellowButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
		    	yellowButton5.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_feedback_03_on));
	        	smileRating = 5;
	        	break;
	        // The slot number must be saved before the menu opens. The picked image arrives later
	        // in handlePickResult, which uses photoIndex to choose the cache key and view.
	        case R.id.photo1:
	        	photoIndex = 1;
        		showPhotoMenu();
	        	break;
	        case R.id.photo2:
	        	photoIndex = 2;
        		showPhotoMenu();
	        	break;
	        case R.id.photo3:
	        	photoIndex = 3;
        		showPhotoMenu();
	        	break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before anything else touches the cache or the views.
		super.onCreate(savedInstanceState);
		// Photos picked on an earlier evaluation screen are not this one's.
		com.renrabex.sz.utils.ImageCache.bitmapCache.clear();
		// The inflated root is kept in rootView as well as set as the content view.
		rootView = getLayoutInflater()
				.inflate(R.layout.evaluation_beautician, null);
		setContentView(rootView);
		
		nameView = (TextView) findViewById(R.id.name);
		backView = (ImageView) findViewById(R.id.iv_login_goback);
		backView.setOnClickListener(this);
		Intent intent = getIntent();
		beauticianName = intent.getStringExtra("beautician");
		headView = (ImageView) findViewById(R.id.person_head);
		beauticianPhotoUrl = intent.getStringExtra("beautician_photo");
        // trim() requires the "beautician_photo" extra to be present. The loader then fills the
        // head view using the rounded display options.
        ImageLoader.getInstance().displayImage(beauticianPhotoUrl.trim(), headView, ImageLoaderUtils.getRoundedOptions());

    	beauticianId = intent.getStringExtra("beautician_id");
    	orderId = intent.getStringExtra("order_id");
    	// ratingText has to be read before initViews, which parses it right away.
    	ratingText = intent.getStringExtra("rating");
		nameView.setText(beauticianName);
		// The views exist only after this call, so the confirm listener can only be attached after
		// it.
		initViews();
		// The confirm button gets its own listener built with this activity rather than going
		// through onClick.
		confirmButton.setOnClickListener(new EvaluationSubmitListener(this));
	}
}
