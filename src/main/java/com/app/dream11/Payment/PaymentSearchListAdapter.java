/*
 * Displays payment options in a RecyclerView and narrows them with an Android Filter. allOptions
 * is only read, while options is the displayed list that publishResults clears and refills in
 * place before telling the results listener. Each row stores its model as the view tag at bind
 * time. The click handler reads the tag back, logs an analytics event and hands a payment model
 * built by OptionMapper to the click listener.
 */
package com.app.dream11.Payment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.PaymentResponse;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PaymentSearchListAdapter extends RecyclerView.Adapter implements Filterable
{

    /**
     * Shown rows; the caller holds the same object, so changes made here are visible to it.
     */
    private List<PaymentResponse.Options> options;
    /**
     * Source of every filter pass; nothing in this class modifies it.
     */
    private List<PaymentResponse.Options> allOptions;

    private Context context;
    private PaymentListeners.OptionsListener resultsListener;
    private PaymentListeners.PaymentClickListener clickListener;
    private ResultFilter filter;
    private String amount;

    public final long getItemId(int i)
    {
        return super.getItemId(i);
    }

    public final int getItemCount()
    {
        return this.options.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        final RecyclerViewHolder holder = (RecyclerViewHolder)viewholder;
        PaymentResponse.Options model = options.get(i);
        holder.title.setText(model.getPayOption());
        // Holders are reused, so the one click listener made per holder reads this tag to find the
        // option of the row it is currently bound to.
        holder.itemView.setTag(model);

        // The icon is hidden on every row.
        holder.icon.setVisibility(View.GONE);

    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.payment_row, viewgroup, false);
        return new RecyclerViewHolder(view);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.title)
        CustomTextView title;

        @BindView(R.id.arrow)
        CustomTextView arrow;

        @BindView(R.id.icon)
        ImageView icon;

        public RecyclerViewHolder(final View view)
        {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    PaymentResponse.Options paymentOption = (PaymentResponse.Options) view.getTag();
                    NewEvents event = new NewEvents("Payment Option Selected")
                            .addProperty("paymentType", paymentOption.getPayType())
                            .addProperty("paymentSubType", paymentOption.getPayOption())
                            .addProperty("paymentAmount", Double.valueOf(amount));

                    Analytics.trackEvent(context, event);

                    // Runs before the click listener, which in the search fragment starts a URL
                    // request that later writes a new URL and pay type into PaymentSession.
                    DreamApplication.getInstance().clearPaymentSession();
                    clickListener.onPaymentModelReady(OptionMapper.toPaymentModel(paymentOption));

                }
            });


        }
    }

    public PaymentSearchListAdapter(Context context, List<PaymentResponse.Options> options, List<PaymentResponse.Options> allOptions, PaymentListeners.OptionsListener resultsListener, PaymentListeners.PaymentClickListener clickListener, String amount)
    {
        this.context = context;
        this.options = options;
        this.allOptions = allOptions;
        this.filter = new PaymentSearchListAdapter.ResultFilter(this);
        this.resultsListener = resultsListener;
        this.clickListener = clickListener;
        this.amount = amount;
    }
    public final Filter getFilter()
    {
        return filter;
    }
    public final class ResultFilter extends Filter
    {
        private PaymentSearchListAdapter adapter;
        protected final Filter.FilterResults performFiltering(CharSequence charsequence)
        {
            List<PaymentResponse.Options> filtered = new ArrayList<PaymentResponse.Options>();
            Filter.FilterResults results = new Filter.FilterResults();
            // An empty query restores the full list; a blank query such as "  " is trimmed to ""
            // below, and because every string starts with "", it also keeps every option.
            if (charsequence.length() == 0)
            {
                filtered.addAll(allOptions);
            } else
            {
                // Matching is a case-insensitive prefix test on the pay option: " Wa" becomes
                // "wa", which keeps "Wallet" but not "My Wallet".
                String search = charsequence.toString().toLowerCase().trim();
                Iterator iterator = allOptions.iterator();
                while (iterator.hasNext())
                {
                    PaymentResponse.Options model = (PaymentResponse.Options)iterator.next();
                    if (model.getPayOption().toLowerCase().startsWith(search))
                    {
                        filtered.add(model);
                    }
                }
            }
            System.out.println((new StringBuilder("Count Number ")).append(filtered.size()).toString());
            // A new list is returned instead of the displayed one, because this method runs on the
            // filter's worker thread while the UI may still be reading options.
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }
        protected final void publishResults(CharSequence charsequence, Filter.FilterResults filterresults)
        {
            System.out.println((new StringBuilder("Count Number 2 ")).append(((List)filterresults.values).size()).toString());
            // Runs on the UI thread; clearing and refilling keeps the list object that is shared
            // with the fragment instead of replacing it.
            options.clear();
            options.addAll((List)filterresults.values);
            // In the search fragment this listener toggles the no-match text and refreshes this
            // adapter.
            resultsListener.onOptionsLoaded(options);
        }
        private ResultFilter(PaymentSearchListAdapter adapter)
        {
            this.adapter = adapter;
        }
    }
}
