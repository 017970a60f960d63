package com.renrabex.sz.fragment;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener
    implements android.view.View.OnTouchListener
{
    final MainFragment fragment;

    MainTouchListener(MainFragment mainfragment)
    {
        fragment = mainfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Pressing pauses auto scrolling and lifting resumes it. Returning false lets the view
        // still handle the touch.
        switch(motionevent.getAction())
        {
        default:
            return false;

        case MotionEvent.ACTION_DOWN:
            fragment.autoScroller.stop();
            return false;

        case MotionEvent.ACTION_UP:
            fragment.autoScroller.start();
            break;
        }
        return false;
    }
}
