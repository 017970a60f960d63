// Stand-in for ShareSDK: a share target; no WeChat/QQ client is installed here, so a share reports that error.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) { this.name = name; }

    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }

    /**
     * Unlike ShareSDK, nothing is ever shared: a set listener always gets onError on the main
     * looper, and with none nothing happens.
     */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_SHARE, new IllegalStateException(name + " client is not installed"));
            }
        });
    }

    /** What a share would send; with no client to send it to, nothing is kept. */
    public static class ShareParams {
        public void setTitle(String title) {}
        public void setText(String text) {}
        public void setImageUrl(String imageUrl) {}
        public void setUrl(String url) {}
        public void setShareType(int shareType) {}
    }
}
