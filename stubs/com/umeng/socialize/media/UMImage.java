/* Stand-in for the Umeng share SDK: nothing is posted, so the image is dropped. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
