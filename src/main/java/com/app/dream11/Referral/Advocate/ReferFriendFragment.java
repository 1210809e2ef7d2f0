/*
 * Shows the invite-friends screen: the invite code and total verification bonus come from stored
 * settings, and a summary of joined and pending referrals comes from the server. onCreateView
 * enqueues the summary request before inflating the layout, and the callback dismisses the loading
 * dialog, then either fills the panels through showSummary or shows the server's error message.
 * Clicks open a how-to-earn dialog, a per-friend status screen or an invite link.
 */
package com.app.dream11.Referral.Advocate;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.ReferralSummaryRequest;
import com.app.dream11.Model.ReferralSummaryResponse;
import com.app.dream11.R;
import com.app.dream11.Referral.ReferralConfig;
import com.app.dream11.Referral.ReferralSummaryResponseCallback;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;
import com.app.dream11.tracking.BranchManager;
import com.appsee.Appsee;

/**
 * User can invite his/her friend for playing.
 */

public class ReferFriendFragment extends BaseFragment {

  @BindView(R.id.tvHow) TextView tvHowToEarn;
  @BindView(R.id.tvInviteCode) TextView tvInviteCode;
  @BindView(R.id.btnShareWithFriends) Button btnShareWithFriends;
  @BindView(R.id.noFriendsInvitedLayout) LinearLayout noFriendsInvitedLayout;
  @BindView(R.id.joinedFriendsLayout) RelativeLayout joinedFriendLayout;
  @BindView(R.id.tvFriendsJoined) TextView tvFriendsJoined;
  @BindView(R.id.tvBonusAmount) TextView tvBonusAmount;
  @BindView(R.id.tvMessage) CustomTextView tvMessage;
  @BindView(R.id.mainLayout) RelativeLayout mainLayout;

  protected ReferralRepository referralRepository;

  protected ReferralSummaryResponse referralSummary;
  /**
   * Bonus total from the latest summary with joined or pending referrals, shown with a rupee sign.
   */
  double totalToBeEarned;
  View rootView;
  /**
   * Shown while the summary request runs and dismissed in both callback branches.
   */
  LoadingDialog progressDialog;
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    referralRepository = new ReferralRepository();

    progressDialog = new LoadingDialog(getContext());
    int userId = DreamApplication.getPreferences().getInt("user_id");
    ReferralSummaryRequest referralSummaryRequest = new ReferralSummaryRequest(userId);
    progressDialog.show();
    ReferralConfig referralConfig = referralRepository.referralConfig;
    // The response is cast by ReferralSummaryResponseCallback, which sits inside RetryCallback,
    // before it reaches the anonymous callback below.
    referralConfig.service.getApi().getReferralSummary(referralSummaryRequest).enqueue(new RetryCallback(new ReferralSummaryResponseCallback(referralConfig, new ResponseCallback<ReferralSummaryResponse, ErrorModel>() {
      @Override public void onSuccess(ReferralSummaryResponse model) {
        progressDialog.dismiss();
        showSummary(model);
      }

      @Override public void onError(ErrorModel model) {
        progressDialog.dismiss();
        // The error is shown with an empty title and the message text from the error model's
        // nested error.
        showErrorMessage(rootView, "",
                model.getError().getMsgText());
      }
    })));
    // Both callbacks above use rootView and views bound here, so the inflation and binding must
    // stay in this method.
    rootView = inflater.inflate(R.layout.fragment_referfriend_layout, container, false);
    ButterKnife.bind(this, rootView);
    setToolbarTitle("INVITE FRIENDS");
    tvMessage.setTypeface(null, Typeface.BOLD);
    // Concatenating with "" turns the int bonus into a string; with the default bonuses of 20, 40
    // and 40 this gives "100".
    String amount = referralRepository.getTotalVerificationBonus() + "";
    tvMessage.setText(getString(R.string.referral_invite_friends_message, amount));
    // An empty string is shown when no referral code has been stored.
    String inviteCode = referralRepository.getReferralCode();
    tvInviteCode.setText(inviteCode);
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Names this screen for Appsee each time the fragment resumes.
    Appsee.startScreen("Refer a friend");
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Starts from the no-friends panel and switches to the joined-friends panel only when the
   * summary reports at least one joined or pending referral. A null model keeps the no-friends
   * panel but is still stored, so a later tap on the joined panel does nothing.
   */
  protected final void showSummary(ReferralSummaryResponse model) {
    referralSummary = model;
    joinedFriendLayout.setVisibility(View.GONE);
    noFriendsInvitedLayout.setVisibility(View.VISIBLE);
    if (model != null) {
      if (model.getUser().getTotalJoinedRefferal() > 0 || model.getUser().getTotalpending() > 0) {
        joinedFriendLayout.setVisibility(View.VISIBLE);
        noFriendsInvitedLayout.setVisibility(View.GONE);
        totalToBeEarned = model.getUser().getTotalToBeEarned();
        tvBonusAmount.setText("₹" + CommonUtils.formatAmount(totalToBeEarned));
        // The count is cast to int before being joined to the label, giving text such as "3
        // Friends joined!".
        tvFriendsJoined.setText((int) model.getUser().getTotalJoinedRefferal() + " " + "Friends joined!");
      }
    }
  }

  @OnClick(R.id.tvHow)
  public void onHowtoEarnClick() {
    NewEvents events = new NewEvents("Raf Here's How Clicked");
    Analytics.trackEvent(getContext(), events);
    HowToEarnDialog howToEarnDialog = new HowToEarnDialog(getActivity());
    howToEarnDialog.show();
  }

  @OnClick(R.id.joinedFriendsLayout)
  public void onJoinFriendLayoutClick() {
    // Opens the status screen only when at least one friend has joined; a summary with pending
    // referrals alone shows the panel, but tapping it does nothing.
    if (referralSummary != null && referralSummary.getUser() != null && referralSummary.getUser().getTotalJoinedRefferal() > 0) {
      ReferFriendStatusFragment fragment = new ReferFriendStatusFragment();
      fragment.summary = referralSummary;
      ((ReferralAdvocateActivity) getActivity()).getNavigator().showFragment(fragment, "");
    }
  }

  @OnClick(R.id.noFriendsInvitedLayout)
  public void onNoInvitedFriendLayoutClick() {

  }

  @OnClick(R.id.btnShareWithFriends)
  public void onShareWithFriendsClick() {
    // Asks BranchManager to create an invite link for the current activity, tagged with this
    // screen's fixed label.
    BranchManager.getInstance().createInviteLink(getActivity(), "AFull_IFScreen");
  }

  @OnClick(R.id.mainLayout)
  public void onMainLayoutClick() {
    // Tapping the background removes focus from the invite code view.
    tvInviteCode.clearFocus();
  }
}
