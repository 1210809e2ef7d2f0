/*
 * Tracks which ExpandableAdapter is open, through a listener those adapters call after a header
 * click; the one open before is toggled shut.
 */
package android.improvised.adapter;

import java.util.ArrayList;
import java.util.List;

// Keeps at most one ExpandableAdapter expanded: expanding one collapses the previous one.
public final class ExpandController {
    ExpandableAdapter expanded;
    /**
     * Add this to each ExpandableAdapter's listeners; it receives the state after the click's
     * toggle.
     */
    public ExpandableAdapter.OnToggleListener listener = new ExpandableAdapter.OnToggleListener() {
        @Override
        public final void onToggle(ExpandableAdapter headerAdapter, boolean state) {
            if (state) {
                if (ExpandController.this.expanded != null) {
                    // toggle() does not call the listeners, so this collapse does not re-enter
                    // onToggle; expanded is overwritten next.
                    ExpandController.this.expanded.toggle();
                }

                ExpandController.this.expanded = headerAdapter;
            } else {
                ExpandController.this.expanded = null;
            }
        }
    };
    public List<ExpandableAdapter> items = new ArrayList();
}
