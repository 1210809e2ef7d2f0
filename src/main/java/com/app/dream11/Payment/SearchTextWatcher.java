/*
 * Passes each change to the search text, as a string, to the search adapter's filter, which
 * narrows the list off the UI thread and publishes the result back on it. The before and after
 * callbacks do nothing.
 */
package com.app.dream11.Payment;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher
{
    final PaymentSearchFragment fragment;
    SearchTextWatcher(PaymentSearchFragment paymentsearchfragment)
    {
        fragment = paymentsearchfragment;
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        fragment.adapter.getFilter().filter(charsequence.toString());
    }

    public final void afterTextChanged(Editable editable)
    {
    }
}
