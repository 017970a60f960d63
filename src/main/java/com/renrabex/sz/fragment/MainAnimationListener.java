/*
 * Opens DetailActivity when an animation ends, passing the fragment's categoryId as category_id
 * and its categoryName as main_category_name. Both fields are read when the animation finishes,
 * not when it starts. Start and repeat events are ignored.
 */
package com.renrabex.sz.fragment;

import android.content.Intent;
import android.view.animation.Animation;

import com.renrabex.order.DetailActivity;

class MainAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    final MainFragment fragment;

    MainAnimationListener(MainFragment mainfragment)
    {
        fragment = mainfragment;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        Intent intent = new Intent();
        intent.putExtra("category_id", fragment.categoryId);
        intent.putExtra("main_category_name", fragment.categoryName);
        intent.setClass(fragment.getActivity(), DetailActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
