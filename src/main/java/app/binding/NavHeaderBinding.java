/*
 * Wraps a header view that is already inflated: bind calls the private constructor, which looks up
 * all fifteen children at once. find throws NullPointerException naming the first missing ID in
 * field order, so a binding that is returned always has every field non-null. The rows are typed
 * View, so any view type fits them, while icons, checks and labels must really be ImageView or
 * TextView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

/** MainActivity's header: menu and language icons, title, and the three tab rows (home, translator, more apps). */
public final class NavHeaderBinding {
    public final View rootView;
    public final ImageView menuIcon;
    public final ImageView languageIcon;
    public final View firstRow;
    public final View secondRow;
    public final View thirdRow;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView firstCheck;
    public final ImageView secondCheck;
    public final ImageView thirdCheck;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;

    /**
     * Private, so bind is the only way to create one.
     */
    private NavHeaderBinding(View rootView) {
        this.rootView = rootView;
        this.menuIcon = find(rootView, R.id.drawer_icon);
        this.languageIcon = find(rootView, R.id.languageBtn);
        this.firstRow = find(rootView, R.id.home_cons);
        this.secondRow = find(rootView, R.id.translation_cons);
        this.thirdRow = find(rootView, R.id.moreapp_con);
        this.firstIcon = find(rootView, R.id.home_img);
        this.secondIcon = find(rootView, R.id.translation_img);
        this.thirdIcon = find(rootView, R.id.moreapp_img);
        this.firstCheck = find(rootView, R.id.check_one);
        this.secondCheck = find(rootView, R.id.check_two);
        this.thirdCheck = find(rootView, R.id.check_three);
        this.firstLabel = find(rootView, R.id.home_title);
        this.secondLabel = find(rootView, R.id.translation);
        this.thirdLabel = find(rootView, R.id.moreapp_tv);
        // fourthLabel comes from heading; there is no fourth row, icon or check.
        this.fourthLabel = find(rootView, R.id.heading);
    }

    public static NavHeaderBinding bind(View rootView) {
        return new NavHeaderBinding(rootView);
    }

    /**
     * The field being assigned picks T, and because of erasure a view of the wrong type fails with
     * ClassCastException at that assignment, not inside find.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
