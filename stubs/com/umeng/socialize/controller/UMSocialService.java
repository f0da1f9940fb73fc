/* Stand-in for the Umeng share SDK. */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {

    private final List<UMSsoHandler> channels = new ArrayList<>();
    private final List<SnsPostListener> listeners = new ArrayList<>();
    private String content;
    private SHARE_MEDIA waiting;

    public UMSocialService getConfig() {
        return this;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        removePlatform(new SHARE_MEDIA[] {handler.media});
        channels.add(handler);
    }

    public void removePlatform(SHARE_MEDIA[] platforms) {
        for (SHARE_MEDIA platform : platforms) {
            channels.removeIf(handler -> handler.media == platform);
        }
    }

    public void setShareContent(String text) {
        content = text;
    }

    /**
     * The image is ignored in this stub, while the Umeng SDK attaches it to the shared content.
     */
    public void setShareMedia(UMImage image) {
    }

    public void unregisterListener(SnsPostListener listener) {
        listeners.remove(listener);
    }

    public void openShare(Activity activity, SnsPostListener listener) {
        listeners.add(listener);
        String[] names = channels.stream().map(handler -> handler.media.name()).toArray(String[]::new);
        new AlertDialog.Builder(activity).setTitle(content)
                .setItems(names, (dialog, which) -> share(channels.get(which))).show();
    }

    private void share(UMSsoHandler handler) {
        for (SnsPostListener listener : listeners) {
            listener.onStart();
        }
        if (handler.appId == null) {
            complete(handler.media, -1); // the app's keys are missing
        } else if (handler instanceof UMWXHandler) {
            waiting = handler.media; // until WeChat answers
        } else {
            complete(handler.media, 200);
        }
    }

    public void onWXResult(int errCode) { // 0 is success
        complete(waiting, errCode == 0 ? 200 : errCode);
    }

    private void complete(SHARE_MEDIA platform, int eCode) {
        for (SnsPostListener listener : new ArrayList<>(listeners)) {
            listener.onComplete(platform, eCode, new SocializeEntity());
        }
    }
}
