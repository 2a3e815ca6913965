/*
 * Drives the scanner fragment's camera permission flow. needPermissionWithPermissionCheck calls
 * needPermission directly when the camera is already granted, hands a rationale request to
 * onShowRationale, or asks the system. onRequestPermissionsResult then maps the answer for its
 * request code to needPermission, onNeverAskAgain or onPermissionDenied.
 */
package com.telredor.radio.qrcode;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class QRCodeScanFragmentV2PermissionsDispatcher {
  /**
   * Results carrying any other request code fall through to the default branch and are ignored.
   */
  private static final int REQUEST_NEEDPERMISSION = 4;

  private static final String[] PERMISSION_NEEDPERMISSION = new String[]{"android.permission.CAMERA"};

  private QRCodeScanFragmentV2PermissionsDispatcher() {
  }

  static void needPermissionWithPermissionCheck(@NonNull QRCodeScanFragmentV2 target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDPERMISSION)) {
      target.needPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
        target.onShowRationale(new QRCodeScanFragmentV2NeedPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull QRCodeScanFragmentV2 target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needPermission();
      } else {
        // A refusal with no rationale to show is treated as never-ask-again; otherwise it counts
        // as a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
          target.onNeverAskAgain(); //永久拒绝  禁止提醒
        } else {
          target.onPermissionDenied();//拒绝
        }
      }
        break;
      default:
        break;
    }
  }

  private static final class QRCodeScanFragmentV2NeedPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep the fragment alive; proceed and cancel do
     * nothing once it has been collected.
     */
    private final WeakReference<QRCodeScanFragmentV2> weakTarget;

    private QRCodeScanFragmentV2NeedPermissionPermissionRequest(QRCodeScanFragmentV2 target) {
      this.weakTarget = new WeakReference<QRCodeScanFragmentV2>(target);
    }

    @Override
    public void proceed() {
      QRCodeScanFragmentV2 target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
    }

    @Override
    public void cancel() {
      QRCodeScanFragmentV2 target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
