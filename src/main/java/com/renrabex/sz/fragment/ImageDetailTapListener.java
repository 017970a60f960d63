package com.renrabex.sz.fragment;

import android.view.View;

class ImageDetailTapListener
    implements a.a.a.a.j
{
    final ImageDetailFragment fragment;

    ImageDetailTapListener(ImageDetailFragment imagedetailfragment)
    {
        fragment = imagedetailfragment;
    }

    @Override
    public void a(View view, float f, float f1)
    {
        // When a() fires, the host activity is finished. The view and coordinates are ignored.
        fragment.getActivity().finish();
    }
}
