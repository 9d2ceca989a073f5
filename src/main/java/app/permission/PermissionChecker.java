package app.permission;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import platform.BuildVersion;

/**
 * Permission and package queries, all answered through the context held here.
 */
public class PermissionChecker
{
	@NonNull
	protected final Context context;

	public PermissionChecker(@NonNull Context context)
	{
		this.context = context;
	}

	/**
	 * Determine if the calling process, or this process when no IPC is being handled,
	 * has a given permission.
	 *
	 * @param permission The name of the permission being checked.
	 *
	 * @return {@link PackageManager#PERMISSION_GRANTED} or {@link PackageManager#PERMISSION_DENIED}.
	 */
	public int checkCallingPermission(@NonNull String permission)
	{
		return context.checkCallingOrSelfPermission(permission);
	}

	/**
	 * Determine if a <em>package</em> has a given permission applied to it.
	 *
	 * @param permission  The name of the permission being checked.
	 * @param packageName The name of the package to check the permission for.
	 *
	 * @return {@link PackageManager#PERMISSION_GRANTED} or {@link PackageManager#PERMISSION_DENIED}.
	 */
	@ResultIgnorabilityUnspecified
	public int checkPackagePermission(@NonNull String permission, @NonNull String packageName)
	{
		return context.getPackageManager().checkPermission(permission, packageName);
	}

	@ResultIgnorabilityUnspecified
	@NonNull
	public ApplicationInfo getAppInfo(
			@NonNull String packageName,
			int flags
	) throws PackageManager.NameNotFoundException
	{
		return context.getPackageManager().getApplicationInfo(packageName, flags);
	}

	/**
	 * Retrieve the (UI) label of an application from its {@code packageName}.
	 *
	 * @param packageName The name of the package whose label is returned.
	 *
	 * @return The label (or name) of the application being asked for.
	 *
	 * @throws PackageManager.NameNotFoundException When the package's {@code packageName} cannot be found.
	 */
	@NonNull
	public CharSequence getAppLabel(@NonNull String packageName) throws PackageManager.NameNotFoundException
	{
		// Looks the package up with flags 0. An unknown package throws NameNotFoundException
		// before any label is read.
		return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
	}

	/**
	 * Get the information about an installed package.
	 *
	 * @param packageName The name of the package.
	 * @param flags       Flags passed to the package manager.
	 *
	 * @return The information about the package.
	 *
	 * @throws PackageManager.NameNotFoundException When the package's {@code packageName} cannot be found.
	 */
	@ResultIgnorabilityUnspecified
	@NonNull
	public PackageInfo getPackageInfo2(@NonNull String packageName, int flags) throws PackageManager.NameNotFoundException
	{
		return context.getPackageManager().getPackageInfo(packageName, flags);
	}

	/**
	 * Check if the caller is an Android Instant app.
	 * <p>
	 * Calls from this process use the cached result of {@link InstantAppDetector}.
	 * </p>
	 */
	public boolean isCallerInstantApp()
	{
		final int callingUid = Binder.getCallingUid();
		// Binder.getCallingUid returns our own uid when no IPC is being handled, so such calls use
		// the cached detector result.
		if(callingUid == Process.myUid())
		{
			return InstantAppDetector.isInstantApp2(context);
		}
		else if(BuildVersion.isAtLeastOreo())
		{
			// getNameForUid can return null for an unknown uid, and that case reports false.
			// Before Oreo, callers from other uids always report false.
			final String nameForUid = context.getPackageManager().getNameForUid(callingUid);
			if(nameForUid != null)
			{
				return context.getPackageManager().isInstantApp(nameForUid);
			}
		}
		return false;
	}

	/**
	 * Check if a given package belongs to a given UID.
	 *
	 * @param uid         The UID to check.
	 * @param packageName The name of the package.
	 *
	 * @return {@code true} when the package belongs to the UID.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public final boolean isUidOwnerOfPackage(int uid, @NonNull String packageName)
	{
		if(BuildVersion.isAtLeastKitKat())
		{
			try
			{
				// checkPackage throws SecurityException when the package does not belong to the
				// uid, and that case returns false.
				AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
				// This exception is not caught below, so a missing app ops service reaches the
				// caller.
				if(appOps == null) throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
				appOps.checkPackage(uid, packageName);
				return true;
			}
			catch(final SecurityException e)
			{
				return false;
			}
		}
		else
		{
			// Before KitKat, the check scans the packages that share the uid. A null list or a
			// null name gives false.
			final String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
			if(packageName == null || packagesForUid == null)
			{
				return false;
			}

			for(int i = 0; i < packagesForUid.length; i++)
			{
				if(packageName.equals(packagesForUid[i]))
				{
					return true;
				}
			}
			return false;
		}
	}
}
