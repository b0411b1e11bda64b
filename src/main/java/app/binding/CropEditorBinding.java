package app.binding;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrodex.cropper.CropImageView;

/**
 * Wraps the views of the crop editor screen. All fields are final and are assigned once, in the
 * constructor.
 */
public final class CropEditorBinding {
    public final LinearLayout bottomControls;
    public final CropImageView cropView;
    public final ConstraintLayout cropViewLayout;
    public final LinearLayout headerContainer;
    public final AppCompatImageView icon;
    public final ConstraintLayout mainRegion;
    public final LinearLayout rootView;
    public final TextView sliderText;
    public final SeekBar slidingBar;
    public final TextView valueDisplay;

    /**
     * rootView comes from the LinearLayout argument, not from the leading ConstraintLayout.
     * Swapping any two same-typed arguments, such as cropViewLayout and mainRegion, still
     * compiles.
     */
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
    }
}
