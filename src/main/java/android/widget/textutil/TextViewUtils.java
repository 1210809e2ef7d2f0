/*
 * Helpers that update a TextView only when needed. One skips setText when the shown text already
 * matches, and the other keeps a single length filter in step with a maximum.
 */
package android.widget.textutil;

import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class TextViewUtils {

    // Sets the text only when it differs from what the view already shows.
    public static void setTextIfChanged(TextView textView, CharSequence value) {
        CharSequence text = textView.getText();
        // The same reference, or a null value against empty text, counts as unchanged.
        boolean changed = text != value && (value != null || text.length() != 0);
        if (value instanceof Spanned) {
            // Styled text is compared with equals, so it is left alone only when the existing text
            // equals it under that method's rules.
            if (changed && value.equals(text)) {
                changed = false;
            }
        } else if (changed) {
            // Plain text counts as changed at once on a length mismatch, with a null value counted
            // as length 0; equal lengths go on to the character scan below.
            changed = !(text == null ? value == null : text.length() == (value == null ? 0 : value.length()));
            if (!changed && value != null) {
                // Example: "abc" against "abd" match in length, then differ at index 2, so the
                // text is set.
                int length = value.length();
                int counter = 0;
                while (true) {
                    if (counter >= length) {
                        changed = false;
                        break;
                    } else if (value.charAt(counter) != text.charAt(counter)) {
                        changed = true;
                        break;
                    } else {
                        counter++;
                    }
                }
            }
        }

        if (changed) {
            textView.setText(value);
        }
    }

    // Updates the first LengthFilter to the given maximum, or appends one if there is none.
    public static void setMaxLength(TextView textView, int maxLength) {
        InputFilter[] filters = textView.getFilters();
        if (filters == null) {
            filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        } else {
            boolean lengthFilterExists = false;
            int counter = 0;
            while (true) {
                if (counter >= filters.length) {
                    break;
                } else if (filters[counter] instanceof InputFilter.LengthFilter) {
                    InputFilter.LengthFilter lengthFilter = (InputFilter.LengthFilter) filters[counter];
                    // getMax exists from API 21; below that the limit cannot be read, so the
                    // filter is always replaced.
                    boolean changeFilterRequired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? lengthFilter.getMax() != maxLength : true;
                    if (changeFilterRequired) {
                        // The array from getFilters is edited in place, and setFilters below
                        // applies it.
                        filters[counter] = new InputFilter.LengthFilter(maxLength);
                    }
                    lengthFilterExists = true;
                    break;
                } else {
                    counter++;
                }
            }
            if (!lengthFilterExists) {
                // When no length filter is found, the existing filters are kept and the new one is
                // appended last.
                InputFilter[] newarr = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, newarr, 0, filters.length);
                filters = newarr;
                newarr[newarr.length - 1] = new InputFilter.LengthFilter(maxLength);
            }
        }

        textView.setFilters(filters);
    }
}
