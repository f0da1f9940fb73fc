/* Stand-in for the Umeng share SDK: nothing is posted, so title and url are dropped. */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

public class UMSsoHandler {

    public SHARE_MEDIA media;
    public final String appId;

    protected UMSsoHandler(SHARE_MEDIA media, String appId) {
        this.media = media;
        this.appId = appId;
    }

    public void setTitle(String title) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void addToSocialSDK() {
        UMServiceFactory.getUMSocialService(null).getConfig().setSsoHandler(this);
    }
}
