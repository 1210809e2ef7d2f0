/*
 * Holds one static FragmentNavigator reference that the whole package can share.
 */
package com.app.dream11.Payment;

import com.app.dream11.core.ui.FragmentNavigator;

public final class PaymentStateHolder {

    static FragmentNavigator sharedCache;

}
