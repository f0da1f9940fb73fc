/*
 * Reuses WXCallbackActivity unchanged, under this app's wxapi package.
 */
package com.quanotra.MobileCampus.ycit.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
