/*
 * Binds the account screen layout, exposes its views as fields and keeps one text view in step
 * with an AccDetail. setAccDetail registers the object in observable slot 0 and marks bit 1,
 * property changes reported through onFieldChange mark bit 1 or 2, and invalidateAll marks bit 4.
 * executeBindings then writes the withdrawal-in-progress count into withdrawalInProgressText
 * whenever any of these bits is set. Every other view is only located and never written by this
 * binding.
 */
package com.app.dream11.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.app.dream11.Model.AccDetail;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

import org.eazegraph.lib.charts.PieChart;

public final class MyAccountBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sBindingComponent = null;
  /**
   * Holds slots 2 to 33 for views with no binding expression. Slots 0 and 1, the root and the
   * withdrawal text, are found by their layout tags.
   */
  private static final SparseIntArray sViewsWithIds;

  public final Button addBalanceButton;
  public final ImageView arrowImage;
  private AccDetail accDetail;
  public final CardView accountCard;
  public final RelativeLayout rootLayout;
  public final CustomTextView balanceValue;
  public final PieChart balanceChart;

  public final CustomTextView bonusValue;



  public final CustomTextView expireValue;


  public final Button verifyButton;

  public final CustomTextView winningsLabel;

  public final CustomTextView winningsValue;


  public final CustomTextView withdrawalInProgressText;


  public final Button withdrawButton;

  public final ImageView imageView;
  public final ImageView infoOneImage;
  public final ImageView infoThreeImage;
  public final ImageView infoTwoImage;
  public final RelativeLayout mainLayout;
  public final ProgressBar progressBar;
  public final CustomTextView recentTransactionsTitle;
  public final CardView recentTransactionsCard;
  public final RelativeLayout recentTransactionsContainer;

  // dirty bits: 1 = accDetail, 2 = property 16 of accDetail, 4 = initial bind
  private long dirtyFlags;
  public final CustomTextView balanceLabel;
  public final CustomTextView bonusExpireLabel;
  public final CustomTextView bonusExpireValue;
  public final CustomTextView bonusLabel;
  public final RelativeLayout verifyLayout;

  public final View separatorOne;
  public final View separatorThree;
  public final View separatorTwo;

  public final CustomTextView expireLabel;

  public final CustomTextView unutilizedLabel;

  public final CustomTextView unutilizedValue;

  public final CustomTextView verifyWarningText;


  private MyAccountBinding(DataBindingComponent bindingComponent, View root) {
    // The 1 reserves one observable field slot, which setAccDetail uses as slot 0 through
    // updateRegistration.
    super(bindingComponent, root, 1);
    // All bits are set until invalidateAll below narrows them to the initial-bind bit.
    this.dirtyFlags = -1L;

    // Allocates 34 slots, matching the indices 0 to 33 cast below.
    Object[] bindings = mapBindings(bindingComponent, root, 34, sBindingComponent, sViewsWithIds);

    // Slot numbers follow sViewsWithIds; for example, button_my_account_add_balance at 7 becomes
    // addBalanceButton.
    this.addBalanceButton = (Button) bindings[7];
    this.verifyButton = (Button) bindings[18];
    this.withdrawButton = (Button) bindings[25];
    this.imageView = (ImageView) bindings[24];
    this.infoOneImage = (ImageView) bindings[26];
    this.infoThreeImage = (ImageView) bindings[28];
    this.infoTwoImage = (ImageView) bindings[27];
    this.arrowImage = (ImageView) bindings[32];
    this.mainLayout = (RelativeLayout) bindings[2];
    this.accountCard = (CardView) bindings[3];
    this.balanceChart = (PieChart) bindings[4];
    this.progressBar = (ProgressBar) bindings[33];
    this.recentTransactionsCard = (CardView) bindings[29];
    this.recentTransactionsContainer = (RelativeLayout) bindings[30];
    this.rootLayout = (RelativeLayout) bindings[0];
    // Only the two tagged views, this root and the withdrawal text, have their binding tags
    // cleared.
    this.rootLayout.setTag(null);
    this.balanceLabel = (CustomTextView) bindings[5];
    this.balanceValue = (CustomTextView) bindings[6];
    this.bonusExpireLabel = (CustomTextView) bindings[23];
    this.bonusExpireValue = (CustomTextView) bindings[22];
    this.bonusLabel = (CustomTextView) bindings[20];
    this.bonusValue = (CustomTextView) bindings[21];
    this.expireLabel = (CustomTextView) bindings[11];
    this.expireValue = (CustomTextView) bindings[12];
    this.withdrawalInProgressText = (CustomTextView) bindings[1];
    this.withdrawalInProgressText.setTag(null);
    this.recentTransactionsTitle = (CustomTextView) bindings[31];
    this.unutilizedLabel = (CustomTextView) bindings[9];
    this.unutilizedValue = (CustomTextView) bindings[10];
    this.verifyWarningText = (CustomTextView) bindings[17];
    this.winningsLabel = (CustomTextView) bindings[14];
    this.winningsValue = (CustomTextView) bindings[15];
    this.verifyLayout = (RelativeLayout) bindings[16];
    this.separatorOne = (View) bindings[8];
    this.separatorThree = (View) bindings[19];
    this.separatorTwo = (View) bindings[13];

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Only the initial-bind bit is set, which still falls under mask 7 in executeBindings, so the
      // first pass writes the withdrawal text.
      this.dirtyFlags = 4L;
    }
    // requestRebind schedules executeBindings instead of running it at once.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True while any change still waits for executeBindings.
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {


    // Variable id 12 is the only one accepted; any other id returns false and changes nothing.
    switch (variableId) {
      case 12:
        setAccDetail((AccDetail) variable);
        return true;
    }

    return false;
  }

  /**
   * Passing the same AccDetail again keeps its registration, but still marks bit 1 dirty.
   */
  public final void setAccDetail(AccDetail accDetail) {
    // Slot 0 now observes this object, so its property changes reach onFieldChange with
    // localFieldId 0.
    updateRegistration(0, accDetail);

    this.accDetail = accDetail;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }

    // Notifies observers of this binding that variable 12 changed, then schedules executeBindings.
    this.notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists, so changes from any other slot are ignored.
    switch (localFieldId) {
      case 0:
        return this.updateDirtyFlags(fieldId);
      default:
        return false;
    }
  }

  /**
   * Returns true only for the field ids that set a bit. executeBindings treats bits 1 and 2 alike, since both
   * fall under mask 7.
   */
  private boolean updateDirtyFlags(int fieldId) {
    switch (fieldId) {
      // Field id 0 is data binding's id for a change to all properties.
      case 0:
        synchronized (this) {
          dirtyFlags |= 1L;
        }
        break;
      case 16:
        synchronized (this) {
          dirtyFlags |= 2L;
        }
        break;
      default:
        return false;
    }

    return true;
  }

  @Override
  protected final void executeBindings() {
    long flags;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a change made during this pass marks
      // bits for the next pass.
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    AccDetail acc = accDetail;
    // Stays null when no bit is set, and in that case it is never written.
    String withdrawalText = null;
    if ((flags & 7L) != 0) {
      // For example, a count of 2 gives "2 withdrawal in progress" with a trailing space, and a
      // null AccDetail gives a count of 0.
      withdrawalText = String.valueOf((acc != null ? acc.getWithdrawalInProcessCount() : 0))
          + " withdrawal in progress ";
    }

    if ((flags & 7L) != 0) {
      // Mask 7 covers all three bits, so any change or the initial bind rewrites the text.
      TextViewBindingAdapter.setText(this.withdrawalInProgressText, withdrawalText);
    }
  }

  public static MyAccountBinding bind(View root, DataBindingComponent bindingComponent) {
    // Throws unless the root carries this layout's tag, so the slot casts in the constructor match
    // the views.
    if (!"layout/fragment_my_account_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new MyAccountBinding(bindingComponent, root);
  }

  static {
    // Each value is the slot the constructor casts; for example, maiRel at 2 becomes mainLayout
    // and progressBar10 at 33 becomes progressBar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.maiRel, 2);
    sViewsWithIds.put(R.id.my_account_main_card, 3);
    sViewsWithIds.put(R.id.pc_my_account_chart, 4);
    sViewsWithIds.put(R.id.tv_my_account_balance_label, 5);
    sViewsWithIds.put(R.id.tv_my_account_balance_value, 6);
    sViewsWithIds.put(R.id.button_my_account_add_balance, 7);
    sViewsWithIds.put(R.id.view_my_account_seperator_one, 8);
    sViewsWithIds.put(R.id.tv_my_account_ununtilized_label, 9);
    sViewsWithIds.put(R.id.tv_my_account_unutilized_value, 10);
    sViewsWithIds.put(R.id.tv_my_account_expire_label, 11);
    sViewsWithIds.put(R.id.tv_my_account_expire_value, 12);
    sViewsWithIds.put(R.id.view_my_account_seperator_two, 13);
    sViewsWithIds.put(R.id.tv_my_account_winnings_label, 14);
    sViewsWithIds.put(R.id.tv_my_account_winnings_value, 15);
    sViewsWithIds.put(R.id.verRel, 16);
    sViewsWithIds.put(R.id.tv_my_account_verify_warning, 17);
    sViewsWithIds.put(R.id.button_my_account_verify, 18);
    sViewsWithIds.put(R.id.view_my_account_seperator_three, 19);
    sViewsWithIds.put(R.id.tv_my_account_bonus_label, 20);
    sViewsWithIds.put(R.id.tv_my_account_bonus_value, 21);
    sViewsWithIds.put(R.id.tv_my_account_bonus_expire_value, 22);
    sViewsWithIds.put(R.id.tv_my_account_bonus_expire_label, 23);
    sViewsWithIds.put(R.id.img, 24);
    sViewsWithIds.put(R.id.button_my_account_withdraw, 25);
    sViewsWithIds.put(R.id.iv_my_account_info_one, 26);
    sViewsWithIds.put(R.id.iv_my_account_info_two, 27);
    sViewsWithIds.put(R.id.iv_my_account_info_three, 28);
    sViewsWithIds.put(R.id.rl_my_account_recent_transactions_card, 29);
    sViewsWithIds.put(R.id.rl_my_account_recent_transactions_container, 30);
    sViewsWithIds.put(R.id.tv_my_account_recent_transactions_title, 31);
    sViewsWithIds.put(R.id.iv_my_account_transactions_row_arrow, 32);
    sViewsWithIds.put(R.id.progressBar10, 33);
  }
}
