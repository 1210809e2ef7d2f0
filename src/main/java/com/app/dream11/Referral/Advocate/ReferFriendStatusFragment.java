/*
 * Shows the invited-friends dashboard: totals, a progress bar and the friend list taken from the
 * cached referral summary, plus a warning icon when part of the earned balance is held back until
 * the mobile number or email is verified. onCreate builds the loader, repository and verification
 * service once, and onCreateView binds views through ButterKnife and fills them only if summary is
 * already set. Each onResume refetches verification state and stores alertTitle and alertMessage,
 * which alertIconClick later shows in a tooltip. The toolbar menu adds an FAQ entry, and the
 * buttons open invite links, show a snackbar note or hide the promo banner.
 */
package com.app.dream11.Referral.Advocate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.improvised.widget.LinearLayoutManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.Model.ReferralSummaryResponse;
import com.app.dream11.R;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.DreamRecyclerView;
import com.app.dream11.UI.GradientProgressBar;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Verification.VerificationActivity;
import com.app.dream11.Verification.VerificationService;
import com.app.dream11.tracking.BranchManager;
import com.app.dream11.topsnackbar.TopSnackbar;
import com.popup.tooltip.Tooltip;
import com.popup.tooltip.TooltipAnimation;

public class ReferFriendStatusFragment extends BaseFragment {
    @BindView(R.id.imgCancel)
    ImageView imgCancel;
    @BindView(R.id.imgAlertIcon)
    ImageView imgAlertIcon;
    @BindView(R.id.rvFriendList)
    DreamRecyclerView rvFriendList;
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.btnPokeAll)
    Button btnPokeAll;
    @BindView(R.id.btnInviteMoreFriends)
    Button btnInviteMoreFriends;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvReceivedAmount)
    TextView tvReceivedAmount;
    @BindView(R.id.receivedProgressBar)
    GradientProgressBar receivedProgressBar;
    @BindView(R.id.invitePromoMsg)
    CustomTextView invitePromoMsg;
    @BindView(R.id.tvEarningAmount)
    TextView tvEarningAmount;
    @BindView(R.id.tvToBeEarnedAmount)
    TextView tvToBeEarnedAmount;
    @BindView(R.id.tvFriendsJoined)
    TextView tvFriendsJoined;
    @BindView(R.id.invitePromoMessageLayout)
    RelativeLayout invitePromoMessageLayout;

    ReferralFriendsAdapter friendsAdapter;
    ReferralRepository referralInfo;
    VerificationService verificationFetcher;
    /**
     * Cached referral summary; onCreateView skips all filling while it is null, and the
     * verification callbacks in onResume read its user earnings.
     */
    ReferralSummaryResponse summary;
    LoadingDialog loader;
    /**
     * Set by the verification callbacks in onResume whenever they make the alert icon visible, and
     * read by alertIconClick to fill the tooltip.
     */
    private String alertTitle;
    private String alertMessage;
    /**
     * Root of the inflated layout, kept so the tooltip can use it as its parent.
     */
    private ViewGroup inflatedView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so they outlive any recreation of the fragment's
        // view.
        loader = new LoadingDialog(getContext());
        referralInfo = new ReferralRepository();
        verificationFetcher = new VerificationService();
        // Needed for onCreateOptionsMenu to be called, which adds the FAQ menu item;
        // ReferralAdvocateActivity handles R.id.ref_faq.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflatedView = (ViewGroup) inflater.inflate(R.layout.fragment_invitefriend_status_layout, container, false);

        // Binding must come before any field access below; it fills every @BindView field and
        // wires the @OnClick methods through ReferFriendStatusFragment_ViewBinding.
        ButterKnife.bind(this, inflatedView);
        setToolbarTitle("INVITED FRIENDS");
        if (summary != null) {
            tvToBeEarnedAmount.setText("\u20B9" +
                    CommonUtils.formatAmount(summary.getUser().getTotalToBeEarned()));
            // Received and earning amounts both show paid plus pending earnings, so 100 paid and
            // 50 pending show ₹150.
            tvReceivedAmount.setText("\u20B9" +
                    CommonUtils.formatAmount(summary.getUser().getEarningByRefferal() + summary.getUser().getPendingByRefferal()));
            tvEarningAmount.setText("\u20B9" +
                    CommonUtils.formatAmount(summary.getUser().getEarningByRefferal() + summary.getUser().getPendingByRefferal()));
            tvTotalAmount.setText("\u20B9" +
                    CommonUtils.formatAmount(summary.getUser().getTotalRefferalAmount()));
            tvFriendsJoined.setText(CommonUtils.formatAmount(summary.getUser().getTotalJoinedRefferal()) + " Friends joined!");
            // The bar counts only paid earnings against the total, so with a total of 500, 100
            // paid and 50 pending it stands at 100 of 500; the int casts drop any fractional part.
            receivedProgressBar.setMax((int) summary.getUser().getTotalRefferalAmount());
            receivedProgressBar.setProgress((int) summary.getUser().getEarningByRefferal());

            rvFriendList.setLayoutManager(new LinearLayoutManager());
            friendsAdapter = new ReferralFriendsAdapter(getContext());
            // The adapter lists active friends first, then a header and the completed friends; it
            // reads these lists directly, so they are set before the adapter is attached.
            friendsAdapter.activeFriends = summary.getReferral().getActive();
            friendsAdapter.completedFriends = summary.getReferral().getCompleted();
            rvFriendList.setNestedScrollingEnabled(false);

            int refAmount = referralInfo.getTotalVerificationBonus();
            String str = refAmount + "";
            invitePromoMsg.setText(getString(R.string.invitepromo_message, str));
            rvFriendList.setAdapter(friendsAdapter);

        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the alert reflects verification finished in another screen such
        // as VerificationActivity; the loader is shown in onStart and dismissed in onFinish.
        verificationFetcher.fetchVerificationDetails2(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                FetchVerificationResponse fetchVerificationResponse = (FetchVerificationResponse) result;
                // Any value other than "0" counts as verified; the alert is needed unless both
                // mobile and email are verified.
                boolean isCommTempVer = !fetchVerificationResponse.getIsCommEmailVerified().equals("0");
                boolean isMobileTempVer = !fetchVerificationResponse.getIsMobileVerified().equals("0");
                boolean isNeedToShowAlert = !(isMobileTempVer && isCommTempVer);
                if (isNeedToShowAlert) {
                    // Amounts are truncated to whole rupees, so 99.9 becomes 99.
                    int paidAmount = (int) summary.getUser().getEarningByRefferal();
                    int unPaidAmount = (int) summary.getUser().getPendingByRefferal();
                    // With nothing pending there is nothing held back, so the icon is hidden even
                    // if verification is incomplete.
                    if (unPaidAmount != 0) {
                        imgAlertIcon.setVisibility(View.VISIBLE);
                        alertTitle = "You can only play with \u20B9" + paidAmount;
                        // The checks run in order and later ones overwrite alertMessage. Mobile
                        // "0" with email "1" gives the mobile text, while both "0" end with the
                        // combined text.
                        if (!isMobileTempVer)
                            alertMessage = "To utilize rest of the balance (\u20B9" + unPaidAmount + ") you need to verify your mobile no. ";

                        if (!isCommTempVer)
                            alertMessage = "To utilize rest of the balance (\u20B9" + unPaidAmount + ") you need to verify your email id. ";

                        if (!isMobileTempVer && !isCommTempVer)
                            alertMessage = "To utilize rest of the balance (\u20B9" + unPaidAmount + ") you need to verify your mobile no. & email id. ";
                    } else {
                        imgAlertIcon.setVisibility(View.GONE);
                    }
                } else {
                    imgAlertIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStart() {
                loader.show();
            }

            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onFinish() {
                loader.dismiss();
            }

            @Override
            public void onError(ErrorModel errorModel) {
                // Without a response both flags are taken as unverified, so isNeedToShowAlert is
                // true. When something is pending, all three ifs run, and the combined mobile and
                // email message is the one that remains.
                boolean isCommTempVer = false;
                boolean isMobileTempVer = false;
                boolean isNeedToShowAlert = !(isMobileTempVer && isCommTempVer);
                if (isNeedToShowAlert) {
                    int paidAmount = (int) summary.getUser().getEarningByRefferal();
                    int unPaidAmount = (int) summary.getUser().getPendingByRefferal();
                    if (unPaidAmount != 0) {
                        imgAlertIcon.setVisibility(View.VISIBLE);
                        alertTitle = "You can only play with \u20B9" + paidAmount;
                        if (!isCommTempVer)
                            alertMessage = "To utilize rest of the balance (\u20B9" + unPaidAmount + ") you need to verify your mobile no. ";

                        if (!isMobileTempVer)
                            alertMessage = "To utilize rest of the balance (\u20B9" + unPaidAmount + ") you need to verify your email id. ";

                        if (!isMobileTempVer && !isCommTempVer)
                            alertMessage = "To utilize rest of the balance (\u20B9" + unPaidAmount + ") you need to verify your mobile no. & email id. ";
                    } else {
                        imgAlertIcon.setVisibility(View.GONE);
                    }
                } else {
                    imgAlertIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.btnPokeAll)
    public void onPokeAllClick() {
    }

    @OnClick(R.id.imgCancelLayout)
    public void onPromoCancelClick() {
        // onCreateView inflates a fresh layout, so this hiding does not carry over to a recreated
        // view.
        invitePromoMessageLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.icon)
    public void onClick(View view) {
        // The snackbar is shown inside root and anchored to the tapped icon view, which the
        // binding passes in.
        TopSnackbar.show(getActivity(), view, root, "Cash bonus will be added to your PlayZone account only once the winner has been declared for the matches your friends have joined cash leagues in");

    }

    @OnClick(R.id.btnInviteMoreFriends)
    public void inviteMoreFriendClick() {
        // Uses the shared BranchManager instance; the string tags the invite link with this
        // dashboard as its source.
        BranchManager branchManager = BranchManager.getInstance();
        branchManager.createInviteLink(getActivity(), "AFull_IFDashboard");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_ref_faq, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick(R.id.imgAlertIcon)
    public void alertIconClick() {
        // A fresh tooltip layout is inflated on each tap, so the link text appended below never
        // piles up across taps; inflating with a null parent gives it no layout params from a
        // container.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.refer_friend_status_tooltip_layout, null);
        CustomTextView titleTextview = (CustomTextView) layout.findViewById(R.id.title);
        titleTextview.setText(alertTitle);
        CustomTextView tvTitle = (CustomTextView) layout.findViewById(R.id.tvDesc);
        tvTitle.setText(alertMessage);

        // The description becomes alertMessage followed by a blue "Verify Now" link and a period,
        // e.g. "...verify your email id. Verify Now."
        SpannableString ss = new SpannableString("Verify Now");
        // Tapping the link opens VerificationActivity, passing this screen's name under the
        // callFrom key.
        ss.setSpan(new ClickListenerSpan(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VerificationActivity.class);
                intent.putExtra("callFrom", "Invitation Dashboard");
                startActivity(intent);
            }

        }), 0, "Verify Now".length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        // ClickListenerSpan turns off the underline and sets no color, so this separate span
        // colors the link blue.
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), 0, ss.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.append(ss);
        tvTitle.append(".");

        // Links in the description only react to taps with a link movement method.
        MovementMethod movementMethod = tvTitle.getMovementMethod();
        if ((movementMethod == null || !(movementMethod instanceof LinkMovementMethod)) && tvTitle.getLinksClickable()) {
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }

        Context context = getContext();
        // The tooltip is anchored to the alert icon, placed under inflatedView and styled with the
        // squash color. Its cancelable, overlay and focusable settings are assigned on the
        // builder's fields after construction.
        Tooltip.Builder builder = new Tooltip.Builder(context)
                .anchor(imgAlertIcon)
                .animation(new TooltipAnimation(4, 400));
        builder.cancelable = true;
        builder.margin = 5;
        builder.contentView = layout;
        builder.overlay = true;
        builder.style = new Tooltip.Style(16, 16, context.getResources().getColor(R.color.squash), 5);
        builder.parent = inflatedView;
        builder.focusable = true;
        final Tooltip tooltip = builder.build();

        // The layout's cancel view closes this tooltip; tooltip is final so the listener can
        // capture it.
        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.dismiss(true);
            }
        });
    }

    /**
     * Forwards span clicks to a plain View.OnClickListener, so a link tap reuses the same listener
     * type as a view; being static, it keeps no implicit reference to the fragment.
     */
    private final static class ClickListenerSpan extends ClickableSpan {

        private View.OnClickListener clickListener;

        public ClickListenerSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View widget) {
            clickListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so ClickableSpan's default link color and underline are never
            // applied; only the underline is explicitly switched off.
            ds.setUnderlineText(false);
        }

    }
}
