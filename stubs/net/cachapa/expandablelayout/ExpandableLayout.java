// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (not served from the registries this
// project reaches): only the members the app calls (AlarmSettingActivity). No animation: collapsed
// the layout is GONE, expanded it is VISIBLE. It starts collapsed, as the library does, unless the
// layout sets app:el_expanded="true" (read only when the app's resources declare that attr).
package net.cachapa.expandablelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean startExpanded = false;
        int expandedAttr = context.getResources().getIdentifier("el_expanded", "attr", context.getPackageName());
        if (attrs != null && expandedAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {expandedAttr});
            startExpanded = a.getBoolean(0, false);
            a.recycle();
        }
        if (startExpanded) {
            expand();
        } else {
            collapse();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        setVisibility(VISIBLE);
    }

    public void collapse() {
        expanded = false;
        setVisibility(GONE);
    }
}
