/*
 * Pairs a FrameLayout with a RecyclerView. root and container are assigned the same FrameLayout,
 * so either name reaches one view.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameRecyclerBinding {
   public final FrameLayout container;

   public final RecyclerView list;

   public final FrameLayout root;

   public FrameRecyclerBinding(FrameLayout container, RecyclerView list) {
      super();
      this.container = container;
      this.list = list;
      this.root = container;
   }
}
