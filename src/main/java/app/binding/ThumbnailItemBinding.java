/*
 * Holds a title, a thumbnail image and an AppCompatImageView icon for one item. The constructor
 * also takes the enclosing ConstraintLayout but keeps no reference to it, so callers must track
 * the root separately.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbnailItemBinding {
   public final AppCompatImageView icon;

   public final ImageView thumbnail;

   public final TextView title;

   public ThumbnailItemBinding(ConstraintLayout layout, TextView title, ImageView thumbnail, AppCompatImageView icon) {
      super();
      this.title = title;
      this.thumbnail = thumbnail;
      this.icon = icon;
   }
}
