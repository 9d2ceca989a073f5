/*
 * Contract for any object able to return an AppPreferences state holder.
 */
package app.state;

import app.json.AppPreferences;

public interface StateProvider
{
    AppPreferences getStateHolder();
}
