/*
 * Listens for breadcrumb events; a failed registration only logs a fixed message and ignores the
 * value passed in.
 */
package app.breadcrumbs;

import androidx.annotation.Nullable;

import logging.Logger;

public class BreadcrumbHandler implements BreadcrumbEventListener
{

    @Override
    public void onRegistrationFailed(@Nullable CalendarDayBuilder value)
    {
        Logger.getInstance().log("Could not register handler for breadcrumbs events.");
    }
}
