/*
 * Shows the user's balance split into winnings, unused cash and bonus, with an add-cash button
 * when funds run low. Callers set the public fields (currency symbol, amounts, balanceType,
 * addCashListener) before the view is built, because onViewCreated reads them once to fill in the
 * texts. The low-balance rule counts only winnings plus unused cash. balanceType decides the
 * caption, whether the bonus row is grayed and whether bonus counts in the shown total.
 */
package com.app.dream11.Dream11;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.dialog.BaseDialog;

public final class AvailableBalanceDialog extends BaseDialog {
    private CustomTextView balanceCaption;
    private CustomTextView winningsCaption;
    private CustomTextView unusedCashCaption;
    private CustomTextView bonusCaption;

    private CustomTextView balanceCurrency;
    private CustomTextView winningsCurrency;
    private CustomTextView unusedCashCurrency;
    private CustomTextView bonusCurrency;

    private CustomTextView balanceValue;
    private CustomTextView winningsValue;
    private CustomTextView unusedCashValue;
    private CustomTextView bonusValue;

    private View addCashButton;

    /**
     * Read only in onViewCreated, so later changes do not update a dialog whose view is already
     * built.
     */
    public String currencySymbol;
    public double winnings;
    public double unusedCash;
    public double bonus;
    double balanceTotal;
    /**
     * 0 gives the public caption and adds bonus to the total. 1 gives the private caption, grays
     * the bonus row and leaves bonus out. Any other value keeps the layout's own caption and also
     * leaves bonus out.
     */
    public int balanceType;
    /**
     * Must be set before the add-cash button can be clicked; it is called right after the dialog
     * is dismissed.
     */
    public AddCashListener addCashListener;

    private View.OnClickListener addCashClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == addCashButton) {
                dismiss();
                addCashListener.onAddCashClicked();
            }
        }
    };

    public AvailableBalanceDialog(Activity activity) {
        super(activity, R.layout.layout_dialog_available_balance);
    }

    @Override
    protected void onViewCreated() {
        View contentView = this.contentView;
        balanceCaption = (CustomTextView) contentView.findViewById(R.id.captionBalance);
        winningsCaption = (CustomTextView) contentView.findViewById(R.id.captionWinnings);
        unusedCashCaption = (CustomTextView) contentView.findViewById(R.id.captionUnusedCash);
        bonusCaption = (CustomTextView) contentView.findViewById(R.id.captionBonus);
        balanceCurrency = (CustomTextView) contentView.findViewById(R.id.textBalanceCurrency);
        winningsCurrency = (CustomTextView) contentView.findViewById(R.id.textWinningsCurrency);
        unusedCashCurrency = (CustomTextView) contentView.findViewById(R.id.textUnusedCashCurrency);
        bonusCurrency = (CustomTextView) contentView.findViewById(R.id.textBonusCurrency);
        winningsValue = (CustomTextView) contentView.findViewById(R.id.textWinningsValue);
        unusedCashValue = (CustomTextView) contentView.findViewById(R.id.textUnusedCashValue);
        bonusValue = (CustomTextView) contentView.findViewById(R.id.textBonusValue);

        addCashButton = contentView.findViewById(R.id.actionAddCash);

        if (balanceType == 0) {
            balanceCaption.setText(R.string.caption_balance_public);
        } else if (balanceType == 1) {
            balanceCaption.setText(R.string.caption_balance_private);

            bonusCaption.setTextColor(Color.GRAY);
            bonusCurrency.setTextColor(Color.GRAY);
            bonusValue.setTextColor(Color.GRAY);
        }

        balanceCurrency.setText(currencySymbol);
        winningsCurrency.setText(currencySymbol);
        unusedCashCurrency.setText(currencySymbol);
        bonusCurrency.setText(currencySymbol);

        winningsValue.setText(CommonUtils.formatAmount(winnings));
        unusedCashValue.setText(CommonUtils.formatAmount(unusedCash));
        bonusValue.setText(CommonUtils.formatAmount(bonus));
        // Example: winnings 40, unused cash 50, bonus 30 and type 0 give 90 here, so both rows
        // turn red and the button shows; the total then displayed is 120.
        balanceTotal=winnings+unusedCash;
        if (balanceTotal < 100) {
            winningsCaption.setTextColor(activity.getResources().getColor(R.color.red));
            winningsCurrency.setTextColor(activity.getResources().getColor(R.color.red));
            winningsValue.setTextColor(activity.getResources().getColor(R.color.red));
        }
        if (balanceTotal < 100) {
            unusedCashCaption.setTextColor(activity.getResources().getColor(R.color.red));
            unusedCashCurrency.setTextColor(activity.getResources().getColor(R.color.red));
            unusedCashValue.setTextColor(activity.getResources().getColor(R.color.red));
        }

        // winning+unusedCash <100
        if (balanceTotal < 100) {
            // Visibility is set in both branches, so the layout's default visibility never decides
            // it.
            addCashButton.setVisibility(View.VISIBLE);
        } else {
            addCashButton.setVisibility(View.GONE);
        }
        // Bonus is added only after the threshold checks, so it never lifts a low balance to 100
        // or above.
        if (balanceType == 0) {
            balanceTotal += bonus;
        }

        balanceValue = (CustomTextView) contentView.findViewById(R.id.textBalanceValue);
        balanceValue.setText(CommonUtils.formatAmount(balanceTotal));

        addCashButton.setOnClickListener(addCashClickListener);

        // Tapping outside closes the dialog without calling the add-cash listener.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Callback for the add-cash button, supplied by whoever opens the dialog.
     */
    public interface AddCashListener {
        void onAddCashClicked();
    }

}
