/*
 * Checks runtime permissions through ContextCompat and reports whether every one in an array is
 * granted.
 */
package app.cache;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public final class PermissionUtils {
	public static boolean hasAllPermissions(@NonNull Context context, @NonNull String[] permissions) {
		boolean allGranted = true;
		for (String permission : permissions) {
			// The non-short-circuit &= checks each permission even after one is missing; an empty
			// array yields true.
			allGranted &= !isPermissionMissing(context, permission);
		}
		return allGranted;
	}

	private static boolean isPermissionMissing(@NonNull Context context, @NonNull String permission) {
		// Any result other than PERMISSION_GRANTED means missing.
		return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
	}
}
