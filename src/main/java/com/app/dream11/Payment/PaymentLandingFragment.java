/*
 * Shows the first payment screen: the amount, a tabbed pager of payment gateways loaded from the
 * payment-options API, and, when the server names one, a shortcut row for the preferred option.
 * onCreateView puts paymentLoadCallback into its loading state and starts the request; that
 * callback later fills the pager and the preferred row, or shows an error. Tapping the preferred
 * row asks PaymentService for a payment URL. gatewayCallback then writes the reply into
 * PaymentSession and posts a page-3 event that PaymentActivity handles. The amount travels as a
 * string in the amt view's tag.
 */
package com.app.dream11.Payment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.LeagueListing.JoinLeagueController;
import com.app.dream11.Model.CommonRequest;
import com.app.dream11.Model.DoPaymentModel;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PaymentPageNavigation;
import com.app.dream11.Model.PaymentResponse;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTabLayout;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.core.service.RetryCallback;

import de.greenrobot.event.EventBus;

public class PaymentLandingFragment extends BaseFragment {

    View rootView;
    @BindView(R.id.prefType)
    CustomTextView prefType;
    @BindView(R.id.prefTypeIcon)
    CustomTextView prefTypeIcon;
    @BindView(R.id.amt) CustomTextView amt;
    @BindView(R.id.prefPayment)
    RelativeLayout prefPayment;
    @BindView(R.id.progressBar3)
    ProgressBar pBar;
    double amount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must set arguments; PaymentActivity supplies the amount under this key.
        amount = getArguments().getDouble(JoinLeagueController.joiningAmountKey);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept in a field and returned unchanged when the fragment's view is
        // created again, for example on return from the back stack. In that case the options are
        // not fetched again and only the toolbar title is reset.
        if (rootView != null) {
            setToolbarTitle(getString(R.string.payment_title));
            return rootView;
        }
        rootView = inflater.inflate(R.layout.payment_landing, container, false);
        // Binding must come before showLoading, which uses pBar and rootView.
        ButterKnife.bind(this, rootView);
        paymentPresenter = new PaymentService(getActivity());
        // load the payment options
        PaymentCallback2 loadCallback = paymentLoadCallback;
        loadCallback.showLoading();
        // The request goes out through the OptionMapper held by the new PaymentService.
        // RetryCallback wraps the response callback, which receives the listener built from the
        // presenter and paymentLoadCallback.
        OptionMapper optionMapper = paymentPresenter.paymentService;
        PaymentOptionsListener optionsListener = new PaymentOptionsListener(paymentPresenter, loadCallback);
        CommonRequest request = new CommonRequest();
        optionMapper.apiService.getApi().getpaymentoptions(request)
                .enqueue(new RetryCallback(new PaymentOptionsResponseCallback(optionMapper, optionsListener)));
        amt.setText(getString(R.string.rs_symbol)+amount);
        // The tag keeps the bare amount as text while the label carries the symbol prefix; for
        // example, 25.0 becomes the tag "25.0". The pager adapter and the preferred-option click
        // both read the amount back from this tag.
        amt.setTag(""+amount);
        return rootView;
    }

    /**
     * Created in onCreateView; the preferred-option click uses it for the payment-URL request.
     */
    PaymentService paymentPresenter;
    /**
     * The progress bar and the content are toggled as a pair: loading hides the pager and header,
     * and finishing shows them again.
     */
    PaymentCallback2 paymentLoadCallback = new PaymentCallback2() {
        @Override
        public void showLoading() {
            pBar.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.contents_viewpager).setVisibility(View.GONE);
            rootView.findViewById(R.id.headerInfo).setVisibility(View.GONE);
        }

        @Override
        public void hideLoading() {
            pBar.setVisibility(View.GONE);
            rootView.findViewById(R.id.contents_viewpager).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.headerInfo).setVisibility(View.VISIBLE);
        }

        @Override
        public void showPaymentResponse(PaymentResponse response) {
            ViewPager	 mViewPager = (ViewPager) rootView.findViewById(R.id.contents_viewpager);
            CustomTabLayout tabLayout = (CustomTabLayout) rootView.findViewById(R.id.title_strip);

            GradientDrawable gradientDrawable;
            // The adapter gets the child fragment manager because its pages are nested inside this
            // fragment, plus the amount string from the amt tag.
            PaymentGatewayPagerAdapter mSectionsPagerAdapter = new PaymentGatewayPagerAdapter(getChildFragmentManager(), response.getPaygateways(), amt.getTag().toString());
            mViewPager.setAdapter(mSectionsPagerAdapter);
            tabLayout.setupWithViewPager(mViewPager);
            // With no preferred option, the shortcut row and its separator are hidden.
            if (response.getPreferredOption() != null) {
                String payType = response.getPreferredOption().getPayType();
                prefTypeIcon.setText(payType);
                int color;
                // Each pay type gets its own text colour and a 2-pixel border, with case ignored
                // in the comparisons. NETBANKING and WALLET always get a border, while the
                // remaining types get one only when they are CARDS. So an unrecognised type shows
                // soft green text with no border.
                if ("NETBANKING".equalsIgnoreCase(payType)) {
                    gradientDrawable = new GradientDrawable();
                    color = DreamApplication.getInstance().getResources().getColor(R.color.darkPeach);
                    gradientDrawable.setStroke(2, DreamApplication.getInstance().getResources().getColor(R.color.veryLightPink));
                }
                else if ("WALLET".equalsIgnoreCase(payType)) {
                    gradientDrawable = new GradientDrawable();
                    color = DreamApplication.getInstance().getResources().getColor(R.color.brightSkyBlue);
                    gradientDrawable.setStroke(2, DreamApplication.getInstance().getResources().getColor(R.color.lightblue));
                }
                else {
                    gradientDrawable = new GradientDrawable();
                    color = DreamApplication.getInstance().getResources().getColor(R.color.softGreen);
                    // only cards get a border among the remaining types
                    if ("CARDS".equalsIgnoreCase(payType)) {
                        gradientDrawable.setStroke(2, DreamApplication.getInstance().getResources().getColor(R.color.lightSageOne));
                    }
                }
                prefTypeIcon.setTextColor(color);
                gradientDrawable.setCornerRadius(0);
                prefTypeIcon.setBackgroundDrawable(gradientDrawable);
                prefType.setText(response.getPreferredOption().getPayOption());
                // The option object is stored as the row's tag so the click listener can read it
                // back from the clicked view.
                prefPayment.setTag(response.getPreferredOption());
                prefPayment.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.sep1).setVisibility(View.VISIBLE);
                prefPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PaymentResponse.Options option = (PaymentResponse.Options) view.getTag();
                        // The payment session is cleared before each new payment-URL request.
                        DreamApplication.getInstance().clearPaymentSession();
                        DoPaymentModel item = OptionMapper.toPaymentModel(option);
                        paymentPresenter.requestPaymentUrl(amt.getTag().toString(), item.getType(),
                                item.getLink(), item.getPayOption(), gatewayCallback);

                    }

                });
            }
            else {
                prefPayment.setVisibility(View.GONE);
                rootView.findViewById(R.id.sep1).setVisibility(View.GONE);
            }

        }

        @Override
        public void showError(ErrorModel errorModel) {
            showErrorMessage(rootView.findViewById(R.id.mainRel), "", errorModel.getError().getMsgText());
        }

    };

    /**
     * Handles the payment-URL reply for the preferred option. The first argument is saved as
     * PaymentSession.payType and the second as url. Page 3 is then requested, which
     * PaymentActivity turns into PaymentWebViewFragment.
     */
    PaymentCallback gatewayCallback = new PaymentCallback() {
        @Override
        public void onReturnUrl(String returnUrl, String returnParams) {
            PaymentSession.getInstance().payType = returnUrl;
            PaymentSession.getInstance().url = returnParams;
            EventBus.getDefault().post(new PaymentPageNavigation(3));
        }

        @Override
        public void onError(ErrorModel errorModel) {
            // Errors appear as a message anchored on the mainRel view.
            showErrorMessage(rootView.findViewById(R.id.mainRel), "", errorModel.getError().getMsgText());
        }
    };

}
