/*
 * Shows a dialog explaining how referral earnings work. The close area dismisses it, and the promo
 * line is filled with the total verification bonus. The terms text logs an analytics event and
 * then opens the help FAQs, filtered to the invite-friends tag.
 */
package com.app.dream11.Referral.Advocate;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.R;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.dialog.BaseDialog;
import com.freshdesk.hotline.FaqOptions;
import com.freshdesk.hotline.Hotline;

import java.util.ArrayList;
import java.util.List;

public final class HowToEarnDialog extends BaseDialog {

    FrameLayout closeLayout;

    public HowToEarnDialog(Activity activity) {
        super(activity, R.layout.layout_howtoearn_dialog);
    }

    @Override
    protected void onViewCreated() {
        closeLayout = (FrameLayout) contentView.findViewById(R.id.imgCancelLayout);
        CustomTextView termsConditionsText = (CustomTextView) contentView.findViewById(R.id.tvTandC);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        CustomTextView invitePromoText = (CustomTextView) contentView.findViewById(R.id.tvDialogText2);

        // The bonus comes from a fresh ReferralRepository and is turned into a string so it fills
        // the placeholder of invitepromo_message; a bonus of 100 becomes "100".
        int amount = new ReferralRepository().getTotalVerificationBonus();
        String str = amount + "";
        invitePromoText.setText(activity.getString(R.string.invitepromo_message, str));

        termsConditionsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the FAQ screen opens, and refFAQsource marks this
                // pop-up as the entry point. ReferralAdvocateActivity logs the same event name
                // with the source "Invitation Dashboard".
                NewEvents event = new NewEvents("Referral FAQ viewed")
                        .addProperty("refFAQsource","Here's how pop-up");
                Analytics.trackEvent(getContext(), event);

                FaqOptions faqOptions = new FaqOptions();
                List<String> faqTags = new ArrayList<>();
                faqTags.add("invite_friends_faqs");

                // Only FAQs carrying the invite_friends_faqs tag are listed, and the options pass
                // through CommonUtils.configureFaq before Hotline shows them.
                faqOptions.filterByTags(faqTags, "FAQ");
                Hotline.showFAQs(getContext(),CommonUtils.configureFaq(faqOptions));
            }
        });
    }
}
