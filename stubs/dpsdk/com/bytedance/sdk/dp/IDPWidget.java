// Stand-in for the news-feed SDK (an ad and content service that no registry serves): only the
// members that CsjNewsActivity calls, enough for its screen to run.
package com.bytedance.sdk.dp;

import android.support.v4.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
}
