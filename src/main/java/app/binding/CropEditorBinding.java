/*
 * Inflates the activity_image_copper layout and hands out its views. inflate() builds the view
 * tree, finds ten children by id and passes them to the constructor, which stores each under a
 * primary name and one or more alias names. getRoot() returns the inflated ConstraintLayout, and
 * the caller must attach it because inflation is done without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;
import com.dalrodex.cropper.CropImageView;

public final class CropEditorBinding {
    public final LinearLayout bottomControls;
    public final CropImageView cropView;
    public final ConstraintLayout cropViewLayout;
    public final LinearLayout headerContainer;
    public final AppCompatImageView icon;
    public final ConstraintLayout mainRegion;
    /**
     * rootView is the LinearLayout found by the editorRoot id inside the tree, not the inflated
     * top-level view; use root or getRoot() for that.
     */
    public final LinearLayout rootView;
    public final TextView sliderText;
    public final SeekBar slidingBar;
    public final TextView valueDisplay;

    // The names ImageCopper and the click listeners use
    public final ConstraintLayout root;
    public final LinearLayout header;
    public final View footer;
    public final TextView valueLabel;
    public final LinearLayout bottomBar;
    public final ConstraintLayout topPanel;
    public final ConstraintLayout cropContainer;
    public final ConstraintLayout contentArea;
    public final ConstraintLayout resultContainer;
    public final AppCompatImageView rotateButton;
    public final SeekBar slider;
    public final TextView ratioLabel;
    public final CropImageView cropImageView;

    public CropEditorBinding(ConstraintLayout layout, LinearLayout bottomControls, CropImageView cropView, ConstraintLayout cropViewLayout, LinearLayout headerContainer, AppCompatImageView icon, ConstraintLayout mainRegion, LinearLayout rootView, TextView sliderText, SeekBar slidingBar, TextView valueDisplay) {
        this.rootView = rootView;
        this.bottomControls = bottomControls;
        this.cropView = cropView;
        this.cropViewLayout = cropViewLayout;
        this.headerContainer = headerContainer;
        this.icon = icon;
        this.mainRegion = mainRegion;
        this.sliderText = sliderText;
        this.slidingBar = slidingBar;
        this.valueDisplay = valueDisplay;
        this.root = layout;
        this.header = headerContainer;
        // footer is the only view the constructor looks up itself; findViewById yields null when
        // no descendant carries the footer id, so this field may be null.
        this.footer = layout.findViewById(R.id.footer);
        this.valueLabel = valueDisplay;
        this.bottomBar = bottomControls;
        // topPanel and cropContainer both alias cropViewLayout, just as contentArea and
        // resultContainer both alias mainRegion, so each pair names one view.
        this.topPanel = cropViewLayout;
        this.cropContainer = cropViewLayout;
        this.contentArea = mainRegion;
        this.resultContainer = mainRegion;
        this.rotateButton = icon;
        this.slider = slidingBar;
        this.ratioLabel = sliderText;
        this.cropImageView = cropView;
    }

    /**
     * Returns the inflated top-level ConstraintLayout, the object to hand to setContentView or a
     * parent.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CropEditorBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false gives a detached tree; the cast needs the
        // layout's root element to be a ConstraintLayout, or a ClassCastException is thrown here.
        ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.activity_image_copper, null, false);
        // Arguments follow the constructor's parameter order, for example the bottomBar id fills
        // bottomControls and the editorRoot id fills rootView. A view of the wrong type fails its
        // cast with ClassCastException, while a missing id passes null through unreported.
        return new CropEditorBinding(layout, layout.findViewById(R.id.bottomBar), layout.findViewById(R.id.cropImageView),
                layout.findViewById(R.id.croppingLayout), layout.findViewById(R.id.header), layout.findViewById(R.id.rotateButton),
                layout.findViewById(R.id.contentArea), layout.findViewById(R.id.editorRoot), layout.findViewById(R.id.ratioLabel),
                layout.findViewById(R.id.slider), layout.findViewById(R.id.valueLabel));
    }
}
