/*
 * Hands out one shared PermissionChecker held by a static singleton. The checker is built lazily
 * on the first call.
 */
package app.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

public class PermissionCheckerProvider
{
	private static final     PermissionCheckerProvider INSTANCE = new PermissionCheckerProvider();
	@Nullable private        PermissionChecker         checker  = null;

	// The checker is created once and keeps the application context when one is available
	@NonNull
	public static PermissionChecker getPermissionChecker(@NonNull Context context)
	{
		return INSTANCE.obtainChecker(context);
	}

	@NonNull
	@VisibleForTesting
	public final synchronized PermissionChecker obtainChecker(@NonNull Context context)
	{
		// Only the first caller's context is ever used; synchronization keeps two threads from
		// both creating a checker.
		if(checker == null)
		{
			context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			checker = new PermissionChecker(context);
		}
		return checker;
	}
}
