package com.mt.mito;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Lets TabActivity run its own code: Robolectric's default shadow hands out a TabHost of its own. */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivity {
    /** The same for ActivityGroup, whose default shadow keeps its own current activity. */
    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    /** Robolectric's ActivityThread has no system context, which the real check reads when a tab starts its screen. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSandboxActivity {
        /**
         * The name and parameter types must match the real method exactly, or Robolectric will not
         * substitute this body and the real check runs.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            // False for every intent, so no tab screen is treated as a sandbox activity and the
            // system context is never read.
            return false;
        }
    }
}
