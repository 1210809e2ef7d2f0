/*
 * Shows one payment gateway as a page of the gateway pager. It reads the gateway and the amount
 * from its arguments and lays the rows out as a two-column grid for NetBanking or a single column
 * otherwise. It then picks the PaymentListAdapter mode: the gateway's pay types when it has them,
 * else its options directly. Picking an option requests a payment URL through PaymentService, and
 * gatewayCallback stores the reply in PaymentSession and posts page 3. NetBanking also gets a View
 * All link that posts page 2.
 */
package com.app.dream11.Payment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Model.DoPaymentModel;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PaymentPageNavigation;
import com.app.dream11.Model.PaymentResponse;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.SpacingItemDecoration;
import com.app.dream11.Utils.CommonUtils;

import de.greenrobot.event.EventBus;

public class PaymentListFragments extends Fragment {

    @BindView(R.id.list)
    RecyclerView listView;
    @BindView(R.id.viewAll)
    CustomTextView viewAll;
    PaymentResponse.Paygateways paygateway;
    /**
     * Matched, ignoring case, against gateway titles here and in PaymentListAdapter. A match
     * decides the grid layout, the four-row cap, the hidden arrows and the View All link.
     */
    public static String netBankingTitle = "NetBanking";
    String amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold the gateway as a Serializable under "data" and the amount string
        // under "amt".
        paygateway = (PaymentResponse.Paygateways) getArguments().getSerializable("data");
        amount = getArguments().getString("amt");
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.payment_list, container, false);
        ButterKnife.bind(this, rootView);
        // NetBanking gets two columns with decoration value 1; every other gateway gets one column
        // with value 2.
        if (netBankingTitle.equalsIgnoreCase(paygateway.getTitle())) {
            LinearLayoutManager manager = new GridLayoutManager(getContext(), 2);
            listView.addItemDecoration(new SpacingItemDecoration(1));
            listView.setLayoutManager(manager);

        } else {
            RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
            listView.addItemDecoration(new SpacingItemDecoration(2));
            listView.setLayoutManager(manager);
        }
        // One PaymentService is created per view, and the click listener captures it together with
        // this fragment's amount.
        final PaymentService paymentService = new PaymentService(getActivity());
        PaymentListeners.PaymentClickListener paymentClickListener = new PaymentListeners.PaymentClickListener() {
            @Override
            public void onPaymentModelReady(DoPaymentModel item) {
                paymentService.requestPaymentUrl(amount, item.getType(),
                        item.getLink(), item.getPayOption(), gatewayCallback);
            }
        };

        // With no pay types, the adapter lists the gateway's options and calls
        // paymentClickListener on a pick. With pay types, it lists those and moves to page 2 on a
        // click.
        final PaymentListAdapter paymentListAdapter = paygateway.getPayTypes() == null ? new PaymentListAdapter(getFragmentManager(), getActivity(), paygateway, paymentClickListener, amount) :
                new PaymentListAdapter(getFragmentManager(), getActivity(), paygateway.getPayTypes(), amount);
        if (netBankingTitle.equalsIgnoreCase(paygateway.getTitle())) {
            viewAll.setVisibility(View.VISIBLE);
            viewAll.setTag(paygateway.getOptions());
            // The session's options and amount are set up front, so a View All tap can post page 2
            // without setting them.
            PaymentSession.getInstance().options = paygateway.getOptions();
            PaymentSession.getInstance().amount = amount;
        } else
            viewAll.setVisibility(View.GONE);
        // The listener is attached in both cases but can only be reached while the link is
        // visible, which is only for NetBanking.
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PaymentPageNavigation(2));
            }
        });
        listView.setAdapter(paymentListAdapter);
        return rootView;

    }

    /**
     * Handles replies the same way as the landing fragment: the first argument goes into payType,
     * the second into url, and page 3 is posted. Errors go to a snackbar anchored on the rel view.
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
            CommonUtils.showErrorSnackbar(getContext(), rootView.findViewById(R.id.rel), "",
                            errorModel.getError().getMsgText());
        }
    };

}
