// Stand-in for Fragmentation (fragmentationx, not served): the fragment type the SupportActivity loads and switches.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    /** Called once, the first time the fragment is visible to the user. */
    void onLazyInitView(Bundle savedInstanceState);
}
