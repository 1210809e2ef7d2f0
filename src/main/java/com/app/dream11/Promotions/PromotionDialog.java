/*
 * Shows a promotion dialog whose image, texts, button label, background colour and close-button
 * visibility come from a PaidPromotionModel when that model has a tag, or from built-in strings
 * and an app icon otherwise. onViewCreated sizes the window, binds the views, fills them, and then
 * wires two click handlers. The action button records an upsell flag and the placement tag in
 * preferences, sends an analytics event, and opens the model's link or a fixed fallback URL. The
 * close icon only dismisses the dialog.
 */
package com.app.dream11.Promotions;

import android.app.Activity;
import android.graphics.Color;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.PaidPromotionModel;
import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.device.DeviceInfo2;
import com.app.dream11.core.storage.Keys;
import com.app.dream11.core.storage.Prefs;
import com.app.dream11.dialog.BaseDialog;
import com.bumptech.glide.Glide;

public class PromotionDialog extends BaseDialog {
    /**
     * Host activity, used as the Glide context and to read string resources in the default branch.
     */
    Activity activity2;
    PaidPromotionModel promotion;
    /**
     * Placement tag that is saved to preferences and sent with the analytics event when the action
     * button is pressed.
     */
    String tag;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.action1)
    CustomButton action1;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.desc)
    CustomTextView desc;
    @BindView(R.id.mainRel)
    LinearLayout mainRel;

    /**
     * Link opened by the action button when the model is null or has no link.
     */
    private String freeToPaidUrl = "http://promo.example/freeToPaid";

    /**
     * promotion may be null; onViewCreated and the click handler both test for that before reading
     * it.
     */
    public PromotionDialog(Activity activity, String tag, PaidPromotionModel promotion) {
        super(activity, R.layout.promotion_dialog);
        this.activity2 = activity;
        this.tag = tag;
        this.promotion = promotion;
    }

    @Override
    protected void onViewCreated() {
        View view = this.contentView;
        WindowManager.LayoutParams params = super.getWindow().getAttributes();
        Display display = super.getWindow().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Width is 85% of the display width in whole pixels, e.g. 1080 - 1080*15/100 = 1080 - 162
        // = 918.
        params.width = width - width * 15 / 100;
        super.getWindow().setAttributes(params);
        // Binding must come before any view access below, because the bound fields are null until
        // this call.
        ButterKnife.bind(this, view);
        // Only a model with a tag drives the content; a null model, or one without a tag, falls to
        // the default texts and icon.
        if (promotion != null && promotion.getTag() != null) {
            if (promotion.isShowCancel()) {
                cancel.setVisibility(View.VISIBLE);
            } else {
                cancel.setVisibility(View.GONE);
            }
            String imgUrl = promotion.getImgUrl();
            Glide.with(activity2).load(imgUrl).into(image);
            setTitle(promotion.getTitle());
            setDesc(promotion.getDesc());
            setButtonTitle(promotion.getButtonTitle());
            String bgColor = promotion.getBgColor();
            // Color.parseColor accepts strings such as "#RRGGBB" and throws
            // IllegalArgumentException for a null or unrecognised value.
            mainRel.setBackgroundColor(Color.parseColor(bgColor));
        } else {
            setDesc(activity2.getString(R.string.free_app_promotion));
            // The title is upper-cased with the default locale.
            setTitle(activity2.getString(R.string.free_promotion_title).toUpperCase());
            setButtonTitle(activity2.getString(R.string.free_promotion_cta));
            // The default branch leaves close-button visibility and background colour as the
            // layout sets them.
            image.setImageResource(R.drawable.pro_app_icon);

        }

        action1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs prefs = DreamApplication.getPreferences();
                String upsellFlagKey = Keys.upSellFlagKey;
                // The flag and the tag are written before the event is sent and the link is
                // opened.
                prefs.putBoolean(upsellFlagKey, true);

                String tag = PromotionDialog.this.tag;
                String promotionTagKey = Keys.promotionTagKey;
                prefs.putString(promotionTagKey, tag);

                DeviceInfo2 deviceInfo2 = DreamApplication.getAppComponent();
                String deviceId = deviceInfo2.getDeviceId();
                String body = "Free To Paid CTA Clicked";
                // Each addProperty result is kept, so the event carries deviceid, userid, tag and
                // upsell=true.
                NewEvents event = new NewEvents(body);
                event = event.addProperty("deviceid", deviceId);

                String userId = String.valueOf(DreamApplication.getCurrentUserId());
                event = event.addProperty("userid", userId);

                event = event.addProperty("tag", tag);
                event = event.addProperty("upsell", true);
                Analytics.trackEvent(activity2, event);

                String link;
                // The model's link is used over the fallback URL only when both the model and its
                // link are non-null.
                if (promotion != null && promotion.getLink() != null) {
                    link = promotion.getLink();
                } else {
                    link = freeToPaidUrl;
                }
                CommonUtils.openUrl(getContext(), link);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PromotionDialog t = PromotionDialog.this;
                if (t.isShowing()) {
                    t.dismiss();
                }
            }
        });
    }

    /**
     * This String overload is chosen over Dialog's setTitle(CharSequence) for String arguments; it
     * fills the bound title view rather than the window title.
     */
    private void setTitle(String t) {
        title.setText(t);
    }

    private void setDesc(String t) {
        desc.setText(t);
    }

    private void setButtonTitle(String t) {
        action1.setText(t);
    }
}
