// Stand-in for androidx.databinding:viewbinding (not served by the registry here): the interface
// that the view-binding classes of the app implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
