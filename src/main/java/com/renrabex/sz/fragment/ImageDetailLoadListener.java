/*
 * Drives the image detail screen's loading bar from image loader events. The bar is shown when
 * loading starts and hidden on completion or failure. On completion the listener also calls j() on
 * the fragment's attacher. On failure it maps the failure type to a string resource and shows it
 * as a short toast.
 */
package com.renrabex.sz.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.renrabex.order.R;
import com.renrabex.sz.utils.BaseApplication;
import com.nostra13.universalimageloader.core.assist.FailReason;

class ImageDetailLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{
    final ImageDetailFragment fragment;

    ImageDetailLoadListener(ImageDetailFragment imagedetailfragment)
    {
        fragment = imagedetailfragment;
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
        fragment.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.attacher.j();
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason)
    {
        String ex = null;
        // Failure types without a case here leave ex null, so no toast is shown for them.
        switch(failreason.getType())
        {
        default:
            break;

        case IO_ERROR: 
            ex = BaseApplication.instance.getString(R.string.loaderre);
            break;

        case DECODING_ERROR: 
            ex = BaseApplication.instance.getString(R.string.photoshowerre);
            break;

        case NETWORK_DENIED: 
            ex = BaseApplication.instance.getString(R.string.inneterre);
            break;

        case OUT_OF_MEMORY: 
            ex = BaseApplication.instance.getString(R.string.phototobig);
            break;

        case UNKNOWN: 
            ex = BaseApplication.instance.getString(R.string.unknow);
            break;
        }
        if(ex != null)
            Toast.makeText(BaseApplication.instance, ex, Toast.LENGTH_SHORT).show();
        // The bar is hidden in every failure case, after any toast.
        fragment.loadingBar.setVisibility(View.GONE);
    }
}
