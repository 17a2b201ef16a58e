// Stand-in for the news-feed SDK (an ad and content service that no registry serves): only the
// members that CsjNewsActivity calls, enough for its screen to run.
package com.bytedance.sdk.dp;

public enum DPPageState {
    ON_RESUME, ON_PAUSE
}
