/*
 * Shows one image, loaded from a URL, in a zoomable view. newInstance stores the URL in the
 * arguments bundle under "url" and onCreate reads it back. onCreateView inflates the layout and
 * attaches zoom and tap handling. onActivityCreated then starts the download, and because it runs
 * after onCreateView, imageView is already set.
 */
package com.renrabex.sz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import image.zoom.view.attacher.ImageViewAttacher;
import com.renrabex.order.R;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageDetailFragment extends Fragment {
	private String url;
	private ImageView imageView;
	ProgressBar loadingBar;
	ImageViewAttacher attacher;
	/**
	 * Passing the URL through the arguments lets it be read again when the system recreates the
	 * fragment.
	 */
	public static ImageDetailFragment newInstance(String url) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString("url", url);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ImageLoader.getInstance().displayImage(url, imageView, ImageLoaderUtils.getDefaultOptions(), new ImageDetailLoadListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If there are no arguments, url stays null.
		url = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.image_detail_fragment, container,
				false);
		imageView = (ImageView) v.findViewById(R.id.image);
		attacher = new ImageViewAttacher(imageView);
		attacher.setOnViewTapListener(new ImageDetailTapListener(this));
		loadingBar = (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}

}
