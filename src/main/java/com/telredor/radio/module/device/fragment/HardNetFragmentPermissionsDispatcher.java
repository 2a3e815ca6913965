/*
 * Handles the runtime request for the two location permissions on behalf of HardNetFragment. If
 * both are already granted, it calls needPermission directly. Otherwise it either shows the
 * rationale callback or requests them with code 3. onRequestPermissionsResult maps the outcome to
 * needPermission, onNeverAskAgain or onPermissionDenied.
 */
package com.telredor.radio.module.device.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HardNetFragmentPermissionsDispatcher {
    /**
     * The same code must match in onRequestPermissionsResult and in proceed, which passes the
     * literal 3.
     */
    private static final int REQUEST_NEEDPERMISSION = 3;

    private static final String[] PERMISSION_NEEDPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private HardNetFragmentPermissionsDispatcher() {
    }

    static void needPermissionWithPermissionCheck(HardNetFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDPERMISSION)) {
            target.needPermission();
        } else  {
            // When the rationale should be shown, the request waits until the fragment's rationale
            // callback calls proceed or cancel.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                target.onShowRationale(new HardNetFragmentNeedPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
            }
        }
    }

    /**
     * Codes other than 3 are ignored. On denial with no rationale left to show, the user chose
     * never ask again, so that callback runs instead of onPermissionDenied.
     */
    static void onRequestPermissionsResult(HardNetFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                        target.onNeverAskAgain();
                    } else {
                        target.onPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly so a pending rationale request does not keep it alive; proceed and
     * cancel do nothing once it has been collected.
     */
    private static final class HardNetFragmentNeedPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<HardNetFragment> weakTarget;

        private HardNetFragmentNeedPermissionPermissionRequest(HardNetFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            HardNetFragment target = this.weakTarget.get();
            if (target != null) {
                target.requestPermissions(PERMISSION_NEEDPERMISSION, 3);
            }

        }

        public void cancel() {
            HardNetFragment target = this.weakTarget.get();
            if (target != null) {
                target.onPermissionDenied();
            }

        }
    }
}
