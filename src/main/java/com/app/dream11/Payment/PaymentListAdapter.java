/*
 * Feeds a RecyclerView of payment rows in one of two modes, chosen by the constructor used. With a
 * list of gateways, each row is a gateway, and a click stores that gateway's options and the
 * amount in PaymentSession and posts page 2. With a single gateway, each row is one of its
 * options, and a click logs an analytics event, clears the payment session and hands a
 * DoPaymentModel to the given listener. Each row's tag carries the data its click needs, so
 * binding and clicking must agree on the tag's type in each mode.
 */
package com.app.dream11.Payment;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.PaymentPageNavigation;
import com.app.dream11.Model.PaymentResponse;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.List;

public final class PaymentListAdapter extends RecyclerView.Adapter<RecyclerView
        .ViewHolder> {

    /**
     * Set only by the single-gateway constructor; the list constructor leaves it null.
     */
    private PaymentResponse.Paygateways paygateway;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Set only by the list constructor. When it is null, binding, counting and clicks all use
     * single-gateway mode.
     */
    private List<PaymentResponse.Paygateways> paygatewayList;
    private PaymentListeners.PaymentClickListener paymentSelectionCallback;
    /**
     * Held as text; the analytics event parses it with Double.valueOf, which throws on a
     * non-numeric value.
     */
    private String amount;

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_row, parent, false);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RecyclerViewHolder holder1 = (RecyclerViewHolder) holder;
        if (paygatewayList == null) {
            holder1.title.setText(paygateway.getOptions().get(position).getPayOption());
            // The tag holds one Options object in single-gateway mode and the gateway's whole
            // options list in list mode, matching the casts in the click listener.
            holder1.itemView.setTag(paygateway.getOptions().get(position));
            // Glide loads the icon URL asynchronously into the row's image.
            Glide.with(context).load(paygateway.getOptions().get(position).getGatewayIcon()).into(holder1.icon);

        } else {
            holder1.title.setText(paygatewayList.get(position).getTitle());
            holder1.itemView.setTag(paygatewayList.get(position).getOptions());
            Glide.with(context).load(paygatewayList.get(position).getGatewayIcon()).into(holder1.icon);

        }

        // The arrow is hidden only on the NetBanking gateway's option rows. List mode always shows
        // it, because paygateway is null there.
        if (paygateway != null && PaymentListFragments.netBankingTitle.equalsIgnoreCase(paygateway.getTitle())) {
            holder1.arrow.setVisibility(View.GONE);
        } else {
            holder1.arrow.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        int count;
        if (paygatewayList == null) {
            // NetBanking lists at most four entries
            if (PaymentListFragments.netBankingTitle.equalsIgnoreCase(paygateway.getTitle())) {
                if (paygateway.getOptions().size() < 4)
                    count = paygateway.getOptions().size();
                else {
                    count = 4;
                }
            } else {
                count = paygateway.getOptions().size();
            }
        } else
            count = paygatewayList.size();
        return count;
    }

    public PaymentListAdapter(final FragmentManager fragmentManager, Context context, List<PaymentResponse.Paygateways> paygatewayList, String amount) {
        this.context = context;
        this.paygatewayList = paygatewayList;
        this.fragmentManager = fragmentManager;
        this.amount = amount;
    }

    /**
     * Single-gateway mode: the listener receives the chosen option as a DoPaymentModel.
     */
    public PaymentListAdapter(final FragmentManager fragmentManager, Context context, PaymentResponse.Paygateways paygateways, PaymentListeners.PaymentClickListener paymentsSelectionCallback, String amount) {
        this.context = context;
        this.paygateway = paygateways;
        this.fragmentManager = fragmentManager;
        this.paymentSelectionCallback = paymentsSelectionCallback;
        this.amount = amount;
    }

    public class RecyclerViewHolder extends RecyclerView
            .ViewHolder {

        @BindView(R.id.title)
        CustomTextView title;
        @BindView(R.id.arrow)
        CustomTextView arrow;
        @BindView(R.id.icon)
        ImageView icon;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paygatewayList == null) {
                        PaymentResponse.Options option = (PaymentResponse.Options) v.getTag();
                        // An amount such as "25.0" is logged as 25.0, along with the option's pay
                        // type and sub-type.
                        NewEvents events = new NewEvents("Payment Option Selected").addProperty("paymentType", option.getPayType()).addProperty("paymentSubType", option.getPayOption()).addProperty("paymentAmount", Double.valueOf(amount));
                        Analytics.trackEvent(context, events);
                        DreamApplication.getInstance().clearPaymentSession();
                        // The session is cleared before the model is handed on for a new
                        // payment-URL request.
                        paymentSelectionCallback.onPaymentModelReady(OptionMapper.toPaymentModel(option));
                    } else {
                        // Options and amount go into the session before the post; PaymentActivity
                        // maps page 2 to PaymentSearchFragment.
                        PaymentSession.getInstance().options = (List<PaymentResponse.Options>) v.getTag();
                        PaymentSession.getInstance().amount = amount;
                        EventBus.getDefault().post(new PaymentPageNavigation(2));
                    }
                }
            });

        }
    }
}
