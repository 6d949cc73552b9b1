/*
 * Shares through the Umeng social SDK. Each platform button builds a web-link share from the item
 * given to setItem and then closes the dialog. The item must be set before any platform is tapped,
 * because share reads it directly. Cancel only closes.
 */
package com.dorronor.waimai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.dorronor.waimai.R;
import com.dorronor.waimai.model.ShareItem;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** Shares an item's link to WeChat friends, WeChat moments or QQ, as the user picks. */
public class ShareDialog extends Dialog {
    private final Activity activity;
    private ShareItem item;

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_share);
        findViewById(R.id.tv_share_weixin).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.tv_share_pyq).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
        findViewById(R.id.tv_share_qq).setOnClickListener(v -> share(SHARE_MEDIA.QQ));
        findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    public void setItem(ShareItem item) {
        this.item = item;
    }

    private void share(SHARE_MEDIA platform) {
        // The link card takes the item's URL, title and description as they are.
        UMWeb web = new UMWeb(item.getUrl());
        web.setTitle(item.getTitle());
        web.setDescription(item.getDescription());
        // The thumbnail uses the logo, and falls back to getREImageRocs when the logo is null or
        // empty.
        web.setThumb(TextUtils.isEmpty(item.getLogo()) ? new UMImage(activity, item.getREImageRocs())
                : new UMImage(activity, item.getLogo()));
        new ShareAction(activity).withMedia(web).setPlatform(platform).share();
        // The dialog closes as soon as share() returns.
        dismiss();
    }
}
