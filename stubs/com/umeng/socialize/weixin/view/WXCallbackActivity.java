/* Stand-in for the Umeng share SDK. WeChat answers with the int extra "errCode". */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.controller.UMServiceFactory;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMServiceFactory.getUMSocialService(null).onWXResult(getIntent().getIntExtra("errCode", -1));
        finish();
    }
}
