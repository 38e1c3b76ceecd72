// Stand-in for android.viewbinding.ViewBinding of com.android.databinding:viewbinding (not served
// by any registry). The data binding runtime 9.5.0 has ViewDataBinding implement it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
