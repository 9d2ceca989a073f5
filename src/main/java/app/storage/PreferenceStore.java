/*
 * Declares a string key-value store, read and written as whole maps, plus clear.
 */
package app.storage;

import java.util.Map;

public interface PreferenceStore {
    public Map<String,String> getValues();
    public void setValues(Map<String,String> values);
    public void clear();
}
