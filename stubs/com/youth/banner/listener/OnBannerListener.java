// Stand-in for com.youth.banner:banner 1.4.x (not served here): click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
