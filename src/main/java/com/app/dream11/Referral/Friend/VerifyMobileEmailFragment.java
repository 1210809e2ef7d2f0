/*
 * Shows a two-tab pager for verifying the mobile number and the email, along with a bonus total
 * that depends on which of the two are verified. onCreate builds the view and the pager up front,
 * and onCreateView hands back that same view. On each resume the fragment subscribes to EventBus
 * and to the verification manager, then works out the verified state. For a stored user id it
 * fetches verification details from the server; otherwise it asks whether the stored mobile number
 * is device-verified. Results from each of these sources, and from the two bus events, are turned
 * into a rupee amount by updateBalance.
 */
package com.app.dream11.Referral.Friend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.DeviceVerifiedRequest;
import com.app.dream11.Model.DeviceVerifiedResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.R;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.CustomTabLayout;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Utils.VerificationManager;
import com.app.dream11.Verification.VerificationService;
import com.app.dream11.core.device.DeviceInfo;

public class VerifyMobileEmailFragment extends BaseFragment {
  /**
   * Supplies the bonus amounts; it must exist before the pager adapter is built, because the
   * adapter's field initializers read it.
   */
  ReferralRepository referralBonus;

  @BindView(R.id.viewPager)
  ViewPager viewPager;

  @BindView(R.id.tvTitle)
  CustomTabLayout tabLayout;

  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  @BindView(R.id.tvBalanceAmount)
  CustomTextView tvBalanceAmount;

  VerifyPagerAdapter pagerAdapter;

  /**
   * Inflated once in onCreate and returned by onCreateView.
   */
  View rootView;

  VerificationService verificationService;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle("VERIFY MOBILE NO. & EMAIL ID");
    ((ReferralFriendActivity) getActivity()).setupToolbar();
    // Must come before the adapter construction below, since VerifyPagerAdapter reads
    // referralConfig in its field initializers.
    referralBonus = new ReferralRepository();

    // Inflating here with no parent lets the views and their ButterKnife bindings exist before
    // onCreateView is called.
    rootView = getLayoutInflater(savedInstanceState)
            .inflate(R.layout.fragment_mobile_email_verify_layout, null);
    ButterKnife.bind(this, rootView);
    pagerAdapter = new VerifyPagerAdapter(getFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(viewPager);

    verificationService = new VerificationService();
    // Switching tabs hides the soft keyboard so it does not stay open over the other tab's form.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        CommonUtils.hideKeyboard(getContext(), rootView);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return rootView;
  }

  @Override
  public void onResume() {
    // onResume can run many times while onDestroy unregisters only once, so this check prevents a
    // duplicate registration, which EventBus rejects.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this);

    VerificationManager.getInstance().addListener(verificationCallback);
    // A positive stored user id selects the server lookup of both statuses; otherwise only the
    // mobile can be checked, so email is treated as unverified on that path.
    int id = DeviceInfo.getInstance(getContext()).getStorage().getPreferences().getInt("user_id");
    if (id > 0) {
      verificationService.fetchVerificationDetailsIfValid(id, verificationCallback);
    } else {
      String phoneNumber = DeviceInfo.getInstance(getContext()).getStorage().getPreferences().getString("mobile");
      // With no stored number, the balance shows the registration bonus alone.
      if (phoneNumber != null && !phoneNumber.equals("")) {
        DeviceVerifiedRequest request = new DeviceVerifiedRequest(phoneNumber);

        verificationService.checkDeviceVerified(request, new com.app.dream11.core.app.ResponseCallback() {
          @Override
          public void onError(Object error) {
            updateBalance(false, false);
          }

          @Override
          public void onSuccess(Object data) {
            DeviceVerifiedResponse deviceVerifiedResponse;
            deviceVerifiedResponse = (DeviceVerifiedResponse) data;
            // Mobile counts as verified only when the server returns the same number that is
            // stored; a null or different number, or an error, gives no mobile bonus.
            if (deviceVerifiedResponse.getMobilenumber() != null && deviceVerifiedResponse.getMobilenumber().equals(phoneNumber)) {
              updateBalance(false, true);
            } else {
              updateBalance(false, false);
            }
          }
        });
      } else {
        updateBalance(false, false);
      }
    }
    super.onResume();
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    VerificationManager.getInstance().removeListener(verificationCallback);
    super.onDestroy();
  }

  /**
   * EventBus picks the handler by parameter type; both events recompute the balance from the
   * stored statuses.
   */
  public void onEvent(ReferralFriendEmptyHolder holder) {
    updateBalanceFromStatus();
  }

  public void onEvent(ReferralFriendHelper message) {
    updateBalanceFromStatus();
  }

  /**
   * Starts from the registration bonus and adds each verified bonus, prefixed with the rupee sign.
   * For example, with registration 100, email 25 and mobile 50, a verified mobile alone shows ₹150
   * and both verified shows ₹175.
   */
  void updateBalance(boolean isVerifiedEmail, boolean isVerifiedMobile) {
    int emailVerify = referralBonus.referralConfig.getEmailVerifyBonus();
    int mobileVerify = referralBonus.referralConfig.getMobileVerifyBonus();
    int refferedFriendCost = referralBonus.referralConfig.getRegistrationBonus();
    if (isVerifiedEmail)
      refferedFriendCost += emailVerify;

    if (isVerifiedMobile)
      refferedFriendCost += mobileVerify;

    String amount = "\u20b9" + refferedFriendCost;
    tvBalanceAmount.setText(amount);
  }

  // A mobile status of 1 and an email status of 2 count as verified
  private void updateBalanceFromStatus() {
    // When neither status matches, the displayed amount is left unchanged.
    if (DeviceInfo.getInstance(getContext()).getStorage().getPreferences().getInt("mobile_status") == 1 &&
            DeviceInfo.getInstance(getContext()).getStorage().getPreferences().getInt("email_status") == 2) {
      updateBalance(true, true);
    } else if (DeviceInfo.getInstance(getContext()).getStorage().getPreferences().getInt("mobile_status") == 1) {
      updateBalance(false, true);
    } else if (DeviceInfo.getInstance(getContext()).getStorage().getPreferences().getInt("email_status") == 2) {
      updateBalance(true, false);
    }
  }

  /**
   * Serves the two tabs, creating each page fragment on first request and then reusing it;
   * position 0 is mobile and any other position is email.
   */
  protected final class VerifyPagerAdapter extends FragmentStatePagerAdapter {
    VerifyMobileFragment mobileFragment;
    VerifyEmailFragment emailFragment;
    int pageCount = 2;

    /**
     * Read once when the adapter is built, so the tab titles reflect the config values at that
     * moment.
     */
    int mobileBonus = referralBonus.referralConfig.getMobileVerifyBonus();
    int emailBonus = referralBonus.referralConfig.getEmailVerifyBonus();

    public VerifyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      BaseFragment fragment;
      if (position == 0) {
        if (mobileFragment == null)
          mobileFragment = new VerifyMobileFragment();
        fragment = mobileFragment;
      } else {
        if (emailFragment == null)
          emailFragment = new VerifyEmailFragment();
        fragment = emailFragment;
      }
      return fragment;
    }

    @Override
    public int getCount() {
      return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // For example, a mobile bonus of 50 gives the title MOBILE (Get ₹50).
      return position == 0 ? "MOBILE (Get \u20b9" + mobileBonus + ")" :
              "EMAIL (Get \u20b9" + emailBonus + ")";
    }
  }

  /**
   * Shared by the verification manager listener and the fetch in onResume; only the error and
   * success callbacks change the display.
   */
  ResponseCallback verificationCallback = new ResponseCallback() {
    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(ErrorModel error) {
      updateBalance(false, false);
    }

    @Override
    public void onSuccess(Object data) {
      FetchVerificationResponse response = (FetchVerificationResponse) data;

      // Any status string other than "0" counts as verified.
      updateBalance(!response.getIsCommEmailVerified().equals("0"),
              !response.getIsMobileVerified().equals("0"));
    }
  };
}
