/*
 * Asks for three permissions (phone state, read and write external storage) before the splash
 * screen's needPermission runs. needPermissionWithPermissionCheck starts it; when it asks the
 * system, the activity must hand the result to onRequestPermissionsResult, which matches request
 * code 0 and calls needPermission, onNeverAskAgain or onPermissionDenied. When a rationale is
 * shown instead, the activity gets a request whose proceed asks the system and whose cancel
 * reports a denial.
 */
package com.telredor.radio.module.splash;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
    /**
     * proceed passes the literal 0 rather than this field, so its result reaches the same case of
     * onRequestPermissionsResult only while the two stay equal.
     */
    private static final int REQUEST_NEEDPERMISSION = 0;

    private static final String[] PERMISSION_NEEDPERMISSION = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private SplashActivityPermissionsDispatcher() {
    }

    /**
     * Calls needPermission at once if all three permissions are already held. Otherwise it either
     * shows the rationale or asks the system.
     */
    static void needPermissionWithPermissionCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
            target.needPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                target.onShowRationale(new SplashActivityNeedPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSION:
                // Every entry of grantResults must be a grant; one refused permission of the three
                // counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermission();
                } else {
                    // After a refusal, no rationale to show means the system will not show the
                    // dialog again, so the activity is told never-ask-again rather than denied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                        target.onNeverAskAgain();
                    } else {
                        target.onPermissionDenied();
                    }
                }
                break;
            // Results for any other request code are not for this dispatcher and are ignored.
            default:
                break;
        }
    }

    private static final class SplashActivityNeedPermissionPermissionRequest implements PermissionRequest {
        /**
         * Weak, so a pending request does not keep a destroyed activity alive; proceed and cancel
         * do nothing once it is gone.
         */
        private final WeakReference<SplashActivity> weakTarget;

        private SplashActivityNeedPermissionPermissionRequest(SplashActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            SplashActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, 0);
            }

        }

        public void cancel() {
            SplashActivity target = this.weakTarget.get();
            if (target != null) {
                target.onPermissionDenied();
            }

        }
    }
}
