// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (not served from the registries this
// project reaches): only the members the app calls (AlarmSettingActivity). No animation: collapsed
// the layout is GONE, expanded it is VISIBLE. It starts collapsed, as the library does.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, this stub ignores el_expanded in attrs.
        collapse();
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
