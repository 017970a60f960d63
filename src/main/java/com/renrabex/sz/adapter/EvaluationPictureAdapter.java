/*
 * Fills the photo grid inside one evaluation row, showing each URL in the picture layout with the
 * default image-loader options. Rows are inflated with the context of the owning
 * EvaluationExpandableAdapter, and recycled rows only get their image reloaded.
 */
package com.renrabex.sz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrabex.order.R;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

// 适配图片
class EvaluationPictureAdapter extends BaseAdapter {

    final EvaluationExpandableAdapter expandableAdapter;
    private List<String> pictures;

    /**
     * The raw List is stored unchecked as List<String>. A non-String element fails with
     * ClassCastException when getView reads it, and a null list fails in getCount.
     */
    public EvaluationPictureAdapter(EvaluationExpandableAdapter expandableAdapter, List pictures) {
        super();
        this.expandableAdapter = expandableAdapter;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = LayoutInflater.from(expandableAdapter.context).inflate(R.layout.picture, null);
        }
        ImageView image = (ImageView) itemView.findViewById(R.id.picture);

        // Runs on every bind, so a recycled cell is pointed at its new URL.
        ImageLoader.getInstance().displayImage(pictures.get(position), image,
                ImageLoaderUtils.getDefaultOptions());
        return itemView;
    }
}
