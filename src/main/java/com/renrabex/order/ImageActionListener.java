/*
 * Acts on the choice made in a radio dialog for one of the three evaluation photo slots: take a
 * photo, pick one from the album, or delete the slot's image.
 */
package com.renrabex.order;

import com.renrabex.sz.dialog.RadioSelectListener;
import com.renrabex.sz.utils.ImageCache;

class ImageActionListener implements
		RadioSelectListener {

	ImageActionListener(OrderEvaluationActivity activity) {
		super();
		evaluationActivity = activity;
	}

	final OrderEvaluationActivity evaluationActivity;

	@Override
	public void onSelected(String role) {
		// Choices are matched by their label text, and both traditional and simplified spellings
		// are accepted for album and delete.
		if ("拍照".equals(role)) {
			evaluationActivity.openCamera();
		} else if ("相冊".equals(role) || "相册".equals(role)) {
			evaluationActivity.openAlbum();
		} else if ("删除".equals(role) || "刪除".equals(role)) {
			// photoIndex selects the slot. Deleting resets that view to the add-picture icon and
			// maps its cache key (life1 to life3) to null. Any other index does nothing.
			switch (evaluationActivity.photoIndex) {
			case 1:
				evaluationActivity.photoView1
						.setImageResource(R.drawable.icon_addpic_focused);
				if(ImageCache.bitmapCache.get("life1")!=null){
					ImageCache.bitmapCache.put("life1", null);
				};
				break;
			case 2:
				evaluationActivity.photoView2
						.setImageResource(R.drawable.icon_addpic_focused);
				if(ImageCache.bitmapCache.get("life2")!=null){
					ImageCache.bitmapCache.put("life2", null);
				};
				break;
			case 3:
				evaluationActivity.photoView3
						.setImageResource(R.drawable.icon_addpic_focused);
				if(ImageCache.bitmapCache.get("life3")!=null){
					ImageCache.bitmapCache.put("life3", null);
				};
				break;
			}
			
		}
	}
}
