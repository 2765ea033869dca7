package app.profile.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds no state; binding reaches child views through the held item view.
 */
final public class StatsViewHolder extends RecyclerView.ViewHolder {
	public StatsViewHolder( View itemView ) {
		super( itemView );
		Intrinsics.checkNotNullParameter( itemView, "itemView" );
	}
}
