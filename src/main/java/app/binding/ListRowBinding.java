/*
 * Inflates the activity_gallery layout and exposes its views. inflate() builds a detached tree,
 * finds five children by id and passes them with the root to the constructor. The constructor
 * stores each under a generic name and also under the name the gallery code uses, both fields
 * pointing at one view. getRoot() returns the inflated ConstraintLayout for the caller to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

public final class ListRowBinding {
    public final LinearLayout content;
    public final AppCompatImageView arrow;
    public final RecyclerView items;
    public final TextView label;
    public final ProgressBar loadingIndicator;

    // The names GalleryActivity and GalleryObserver use
    public final ConstraintLayout root;
    public final LinearLayout bannerAdsContainer;
    public final AppCompatImageView fabCamera;
    public final ProgressBar progress;
    public final RecyclerView imageList;
    public final TextView title;

    public ListRowBinding(ConstraintLayout layout, AppCompatImageView arrow, LinearLayout content, TextView label, ProgressBar loadingIndicator, RecyclerView items) {
        this.content = content;
        this.arrow = arrow;
        this.items = items;
        this.label = label;
        this.loadingIndicator = loadingIndicator;
        this.root = layout;
        this.bannerAdsContainer = content;
        this.fabCamera = arrow;
        this.progress = loadingIndicator;
        this.imageList = items;
        this.title = label;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListRowBinding inflate(LayoutInflater inflater) {
        // The cast needs a ConstraintLayout as the layout's root element; a null parent with
        // attachToRoot false leaves attaching to the caller.
        ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.activity_gallery, null, false);
        // Arguments follow the constructor order, not the field order: the fabCamera id fills
        // arrow and the bannerAdsContainer id fills content. A missing id passes null in
        // unchecked.
        return new ListRowBinding(layout, layout.findViewById(R.id.fabCamera), layout.findViewById(R.id.bannerAdsContainer),
                layout.findViewById(R.id.title), layout.findViewById(R.id.progress), layout.findViewById(R.id.imageList));
    }
}
