// Stand-in for the view-binding runtime (android.viewbinding), which no package registry serves:
// just the part that the generated classes in me.zalrador.pairs.databinding call.
package android.viewbinding;

import android.view.View;

/**
 * A class that holds the views of one layout.
 */
public interface ViewBinding {
    /**
     * The outermost view of the bound layout.
     */
    View getRoot();
}
