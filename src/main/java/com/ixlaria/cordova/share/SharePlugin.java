/*
 * Exposes one Cordova action, share, which opens a social share panel and reports the chosen
 * channel back to JavaScript. initialize reads WeChat and QQ credentials from the app's manifest
 * meta-data and registers WeChat, WeChat Moments, QQ and QZone handlers. execute then fills those
 * same handlers with the title, text, link and image from JavaScript before opening the panel, so
 * it relies on initialize having run first.
 */
package com.ixlaria.cordova.share;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePlugin extends CordovaPlugin {

    /**
     * This one service holds the share text and image, and each share call overwrites what the
     * previous call set.
     */
    private final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");
    private UMWXHandler wxHandler;
    private UMWXHandler wxCircleHandler;
    private QZoneSsoHandler qZoneSsoHandler;
    private UMQQSsoHandler qqSsoHandler;
    private CallbackContext callbackContext;
    private Activity act;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        act = cordova.getActivity();

        // The credentials start as null so that, if the meta-data lookup fails, the handlers below
        // are still built, just with null values.
        String weixin_appid = null;
        String weixin_appsecret = null;
        String qq_appid = null;
        String qq_appkey = null;

        try {
            ApplicationInfo info = act.getPackageManager().getApplicationInfo(
                    act.getPackageName(), PackageManager.GET_META_DATA);
            weixin_appid = info.metaData.getString("WEIXIN_APP_ID");
            weixin_appsecret = info.metaData.getString("WEIXIN_APP_SECRET");
            // QQ_APP_ID is read as an int and turned into text, so a missing key gives the id "0"
            // rather than null.
            qq_appid = info.metaData.getInt("QQ_APP_ID") + "";
            qq_appkey = info.metaData.getString("QQ_APP_KEY");
            Log.d("qqAppId", qq_appid);
        } catch (Exception e) {
            // Any failure lands here, including a manifest with no meta-data; values read before
            // the failure are kept.
            Log.e("share init param error", "need platform appkey and appid");
        }

        // 微信
        wxHandler = new UMWXHandler(act, weixin_appid, weixin_appsecret);
        wxHandler.addToSocialSDK();
        // 微信朋友圈
        wxCircleHandler = new UMWXHandler(act, weixin_appid, weixin_appsecret);
        // The second WeChat handler differs from the first only by this circle flag, which targets
        // Moments.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        // 支持qq分享
        qqSsoHandler = new UMQQSsoHandler(act, qq_appid, qq_appkey);
        qqSsoHandler.addToSocialSDK();
        // 支持qzone分享
        qZoneSsoHandler = new QZoneSsoHandler(act, qq_appid, qq_appkey);
        qZoneSsoHandler.addToSocialSDK();
        // 友盟新浪
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        // 腾讯微博
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
        // Sina and Tencent Weibo get SSO handlers above and are then passed to removePlatform.
        mController.getConfig().removePlatform(
                new SHARE_MEDIA[]{SHARE_MEDIA.TENCENT});
        mController.getConfig()
                .removePlatform(new SHARE_MEDIA[]{SHARE_MEDIA.SINA});
    }

    @Override
    public boolean execute(String action, JSONArray args,
            CallbackContext callbackContext) throws JSONException {
        // Stays false for any action other than share, which tells Cordova the action is unknown.
        boolean handled = false;

        this.callbackContext = callbackContext;

        if (action.equals("share")) {

            // Arguments are read by position (title, text, url, imageUrl), so a missing index
            // throws JSONException before any handler is changed.
            String title = args.getString(0);
            String text = args.getString(1);
            String url = args.getString(2);
            String imageUrl = args.getString(3);

            // 设置分享内容
            mController.setShareContent(text);

            // 设置title
            wxHandler.setTitle(title);
            qqSsoHandler.setTitle(title);
            wxCircleHandler.setTitle(title);
            wxCircleHandler.setTargetUrl(url);
            // 设置Url
            wxHandler.setTargetUrl(url);
            qZoneSsoHandler.setTargetUrl(url);
            qqSsoHandler.setTargetUrl(url);
            // 设置分享图片，参数2为图片的url地址
            mController.setShareMedia(new UMImage(this.act, imageUrl));

            // openShare shows UI, so it is posted to the activity's UI thread, and execute returns
            // at once with the result delivered later.
            cordova.getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mController.openShare(act, new SocializeListeners.SnsPostListener() {
                        // Keeps a reference to this anonymous listener so onComplete can
                        // unregister it.
                        SocializeListeners.SnsPostListener listener = this;

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform,
                                int eCode, SocializeEntity entity) {
                            // Both outcomes send the platform's string form under "channel".
                            JSONObject json = new JSONObject();

                            try {
                                json.put("channel", platform.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // 200 means the share succeeded
                            if (eCode == 200) {
                                callbackContext.success(json);
                            } else {
                                callbackContext.error(json);
                            }
                            // Unregistering after the first completion keeps a later share from
                            // reporting to this call's callback context.
                            mController.unregisterListener(listener);
                        }
                    });
                }
            });
            handled = true;
        }

        return handled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
