package android.improvised.widget;

/**
 * Vertical linear layout manager made without a context.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager() {
        // The support constructor only reads orientation and direction from its arguments.
        super(null);
    }
}
