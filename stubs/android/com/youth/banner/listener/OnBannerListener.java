/* Stand-in for the Banner library's OnBannerListener (see com.youth.banner.Banner): a tap on a page. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
