/*
 * Shows one date string as a list header row inflated from rec_header, placed ahead of each day's
 * transactions in a composite adapter. createViewHolder builds a DateHeaderViewHolder that looks
 * up the date text view once, and bindViewHolder writes the stored date into it.
 */
package com.app.dream11.account;

import android.content.Context;
import android.improvised.adapter.ItemAdapter;
import android.improvised.adapter.SingleItemAdapter;
import android.view.ViewGroup;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public final class DateHeaderItem extends SingleItemAdapter {

    String date;

    public DateHeaderItem(String date) {
        super(R.layout.rec_header);
        this.date = date;
    }

    @Override
    public void bindViewHolder(ItemAdapter.ItemViewHolder itemViewHolder, int position) {
        // The cast holds only for holders made by createViewHolder below.
        DateHeaderViewHolder dateHeaderViewHolder = (DateHeaderViewHolder) itemViewHolder;
        dateHeaderViewHolder.dateText.setText(date);
        super.bindViewHolder(itemViewHolder, position);
    }

    @Override
    public ItemAdapter.ItemViewHolder createViewHolder(ViewGroup parent, int itemType, int maxWidth) {
        return new DateHeaderViewHolder(parent.getContext(), itemType, parent);
    }

    final class DateHeaderViewHolder extends ItemAdapter.ItemViewHolder {

        CustomTextView dateText;

        public DateHeaderViewHolder(Context context, int itemType, ViewGroup adapter) {
            super(context, itemType, adapter);
            // The layout must contain a CustomTextView with id date, or this cast or the later
            // setText fails.
            dateText = (CustomTextView) findView(R.id.date);
        }
    }
}
