/*
 * Routes the CALL_PHONE flow for FindPwdOneFragment: needsPermissionWithPermissionCheck either
 * runs the call at once, hands over a rationale request or asks the system, and
 * onRequestPermissionsResult maps the answer under request code 2 to the fragment's callbacks.
 */
package com.telredor.radio.module.register_login;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FindPwdOneFragmentPermissionsDispatcher {
  private static final int REQUEST_NEEDSPERMISSION = 2;

  private static final String[] PERMISSION_NEEDSPERMISSION = new String[] {"android.permission.CALL_PHONE"};

  private FindPwdOneFragmentPermissionsDispatcher() {
  }

  static void needsPermissionWithPermissionCheck(FindPwdOneFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDSPERMISSION)) {
      target.needsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
        target.onShowRationale(new FindPwdOneFragmentNeedsPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(FindPwdOneFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needsPermission();
        } else {
          // After a denial, a false rationale flag means the user chose never to be asked again,
          // so the settings dialog replaces the plain denial callback.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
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
   * Deferred request given to the fragment's rationale callback; the weak reference keeps a
   * pending request from holding the fragment in memory, and proceed or cancel does nothing once
   * it has been collected.
   */
  private static final class FindPwdOneFragmentNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<FindPwdOneFragment> weakTarget;

    private FindPwdOneFragmentNeedsPermissionPermissionRequest(FindPwdOneFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      FindPwdOneFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      FindPwdOneFragment target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
