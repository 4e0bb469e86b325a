// Stand-in for the support library's Toolbar, which the registries here do not serve:
// a plain container that a layout can hold and the code can find and give a background.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * This extends FrameLayout, unlike the support library's Toolbar, which extends ViewGroup.
 */
public class Toolbar extends FrameLayout {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
