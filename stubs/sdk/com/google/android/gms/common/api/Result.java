// Stand-in for Google Play services' Result (outside service; not served here).
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
