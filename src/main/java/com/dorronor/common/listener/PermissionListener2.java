package com.dorronor.common.listener;

public interface PermissionListener2 {
    void onGranted();

    /** Denied; the system can still ask again. */
    void onDenied();

    /** Denied with "don't ask again": only the settings page can grant it now. */
    void onDeniedWithNeverAsk();
}
