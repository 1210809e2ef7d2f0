/*
 * Shows the payment options stored in PaymentSession, lets the user narrow them by typing, and
 * turns a tapped option into a payment URL request. onCreate copies the option list and amount
 * from the session. onCreateView builds the list once and caches the root view, so later calls
 * only set the toolbar title again. Typing goes through SearchTextWatcher to the adapter's filter,
 * whose results refill filteredOptions and reach the options listener, which toggles the
 * empty-state text. A returned URL is stored in the session before a navigation event is posted.
 */
package com.app.dream11.Payment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Model.DoPaymentModel;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PaymentPageNavigation;
import com.app.dream11.Model.PaymentResponse;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.SpacingItemDecoration;
import com.app.dream11.Utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PaymentSearchFragment extends BaseFragment
{
    @BindView(R.id.list)
    RecyclerView listView;

    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.no_match)
    CustomTextView no_match;

    @BindView(R.id.amt)
    CustomTextView amtView;
    String amount;
    View rootView;
    PaymentService paymentService;
    PaymentSearchListAdapter adapter;
    /**
     * The full session list; the adapter uses it as the source that every filter pass starts from.
     */
    private List<PaymentResponse.Options> options;
    /**
     * The displayed list; the adapter holds this same object, and its filter clears and refills it
     * in place.
     */
    private List<PaymentResponse.Options> filteredOptions;
    PaymentCallback paymentCallback = new PaymentCallback() {
        @Override
        public void onReturnUrl(String payType, String url) {
            // URL and pay type are written to the session before the event is posted, because
            // PaymentWebViewFragment reads both from the session when it builds its view.
            PaymentSession.getInstance().url = url;
            PaymentSession.getInstance().payType = payType;
            EventBus.getDefault().post(new PaymentPageNavigation(3));
        }

        @Override
        public void onError(ErrorModel errorModel) {
            CommonUtils.showErrorSnackbar(getContext(), rootView.findViewById(R.id.rel), "", errorModel.getError().getMsgText());
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = PaymentSession.getInstance().options;
        amount = PaymentSession.getInstance().amount;


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is returned as it is, keeping its list and search text; only the toolbar
        // title is set again.
        if (rootView != null)
        {
            selectPayType();
            return rootView;
        }

        selectPayType();

        rootView = inflater.inflate(R.layout.payment_serach_landing, container, false);
        ButterKnife.bind(this, rootView);
        paymentService = new PaymentService(getActivity());
        filteredOptions = new ArrayList<PaymentResponse.Options>();
        filteredOptions.addAll(options);

        this.amtView.setText(amount);
        PaymentListeners.OptionsListener optionsListener = new PaymentListeners.OptionsListener() {
            @Override
            public void onOptionsLoaded(List<PaymentResponse.Options> options) {
                if (options.size() > 0) {
                    no_match.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    no_match.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }

                // The adapter's count comes from filteredOptions, which the filter has already
                // refilled, so one full refresh covers any size change.
                adapter.notifyDataSetChanged();

            }
        };

        PaymentListeners.PaymentClickListener clickListener = new PaymentListeners.PaymentClickListener()
        {
            @Override
            public void onPaymentModelReady(DoPaymentModel paymentModel)
            {
                paymentService.requestPaymentUrl(amount, paymentModel.getType(), paymentModel.getLink(), paymentModel.getPayOption(), paymentCallback);
            }
        };

        LinearLayoutManager llm = new LinearLayoutManager(getContext());


        listView.addItemDecoration(new SpacingItemDecoration(5));
        listView.setLayoutManager(llm);
        // Passing the same list for both arguments would turn the source into the last result
        // after each pass, so later searches could only narrow further.
        adapter = new PaymentSearchListAdapter(getActivity(), filteredOptions, options, optionsListener, clickListener, amount);
        listView.setAdapter(adapter);



        // The watcher reaches the adapter through this fragment on every keystroke, so it is
        // registered only after the adapter exists.
        search.addTextChangedListener(new SearchTextWatcher(PaymentSearchFragment.this));
        return rootView;
    }

    private void selectPayType()
    {
        // The title comes from the first option's pay type; with no options the title is left
        // unchanged.
        if (this.options != null && this.options.size() > 0)
            openPaymentPage(this.options.get(0).getPayType());
    }


    /**
     * The search page carries the pay type of its options as its title.
     */
    private void openPaymentPage(String payType) {
        setToolbarTitle(payType);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard that the search field may have opened.
        CommonUtils.hideKeyboard(getContext(), rootView.findViewById(R.id.rel));

    }
}
