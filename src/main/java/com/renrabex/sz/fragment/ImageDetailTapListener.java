package com.renrabex.sz.fragment;

import android.view.View;

import image.zoom.view.attacher.OnViewTapListener;

class ImageDetailTapListener
    implements OnViewTapListener
{
    final ImageDetailFragment fragment;

    ImageDetailTapListener(ImageDetailFragment imagedetailfragment)
    {
        fragment = imagedetailfragment;
    }

    @Override
    public void onViewTap(View view, float x, float y)
    {
        // When a tap fires, the host activity is finished. The view and coordinates are ignored.
        fragment.getActivity().finish();
    }
}
