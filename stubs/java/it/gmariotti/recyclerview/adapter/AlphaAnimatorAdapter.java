// Stand-in for recyclerview-animators' AlphaAnimatorAdapter: shows another adapter's rows, fading each row in the first time it is bound.
package it.gmariotti.recyclerview.adapter;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class AlphaAnimatorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	private final RecyclerView.Adapter<VH> adapter;
	private int lastAnimated = -1;

	public AlphaAnimatorAdapter(RecyclerView.Adapter<VH> adapter, RecyclerView recyclerView) {
		// recyclerView is ignored here, unlike the library, which builds its row animator from it.
		this.adapter = adapter;
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		return adapter.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		adapter.onBindViewHolder(holder, position);
		if (position > lastAnimated) {
			lastAnimated = position;
			ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
		} else {
			holder.itemView.setAlpha(1f);
		}
	}

	@Override
	public int getItemCount() {
		return adapter.getItemCount();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}
}
