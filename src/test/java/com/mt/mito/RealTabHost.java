package com.mt.mito;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets TabHost run its own code: Robolectric's default TabHost shadow keeps tabs out of the TabWidget. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /** The same for TabSpec, whose default shadow drops the indicator. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
