/*
 * Connects MyProfileFragment's form fields, text input layouts, gender options, SMS switch and
 * info panels to views in its layout. It also routes clicks on update, male, female, check balance
 * and name change to the fragment's handlers. Every lookup happens once in the constructor and
 * each is required, so the layout must contain every id or binding fails. unbind reverses this: it
 * nulls every field, detaches the five listeners and clears target, after which a second call
 * throws.
 */
package com.app.dream11.Login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.CustomTextView;

// Generated code from Butter Knife.
public class MyProfileFragment_ViewBinding<T extends MyProfileFragment> implements Unbinder {
  /**
   * unbind sets this to null, and it checks for that null to refuse a second call.
   */
  protected T target;

  /**
   * Only views with click handlers are kept here, so unbind can remove their listeners; plain
   * fields are cleared on the fragment directly.
   */
  private View updateView;

  private View maleView;

  private View femaleView;

  private View checkBalanceView;

  private View changeTeamView;

  public MyProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // so the view types in the layout must match the classes named here.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_my_profile_name, "field 'name'", CustomEditTextView.class);
    // The ids are used as the layout gives them: email is bound to input_login_with_email_email
    // and teamName to tv_player_info_credits_value, so search by id when tracing a field.
    target.email = Utils.findRequiredViewAsType(source, R.id.input_login_with_email_email, "field 'email'", CustomEditTextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.tv_my_profile_password, "field 'password'", CustomEditTextView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.tv_my_profile_dob, "field 'dob'", CustomEditTextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.tv_my_profile_mobile, "field 'mobile'", CustomEditTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_my_profile_address, "field 'address'", CustomEditTextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.tv_my_profile_city, "field 'city'", CustomEditTextView.class);
    target.pin = Utils.findRequiredViewAsType(source, R.id.tv_my_profile_pin, "field 'pin'", CustomEditTextView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.tv_player_info_credits_value, "field 'teamName'", CustomTextView.class);
    // state is a Spinner, while the other address fields are CustomEditTextViews.
    target.state = Utils.findRequiredViewAsType(source, R.id.tv_my_profile_state, "field 'state'", Spinner.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.tv_my_profile_country, "field 'country'", CustomEditTextView.class);
    target.amtWon = Utils.findRequiredViewAsType(source, R.id.tv_my_profile_amount_won_label_value, "field 'amtWon'", CustomTextView.class);
    // update is both a field and a click target: the view is fetched untyped, cast to CustomButton
    // for the field, and kept as updateView.
    view = Utils.findRequiredView(source, R.id.button_profile_update, "field 'update' and method 'onUpdate'");
    target.update = Utils.castView(view, R.id.button_profile_update, "field 'update'", CustomButton.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onUpdate takes no argument, so the clicked view is not passed on; the check balance and
        // name change handlers work the same way.
        target.onUpdate();
      }
    });
    // The TextInputLayouts wrapping the edit fields are bound separately, so both the wrapper and
    // the field must exist in the layout.
    target.profile_name = Utils.findRequiredViewAsType(source, R.id.til_my_profile_name, "field 'profile_name'", TextInputLayout.class);
    target.profile_mobile = Utils.findRequiredViewAsType(source, R.id.til_my_profile_mobile, "field 'profile_mobile'", TextInputLayout.class);
    target.profile_city = Utils.findRequiredViewAsType(source, R.id.til_my_profile_city, "field 'profile_city'", TextInputLayout.class);
    target.profile_address = Utils.findRequiredViewAsType(source, R.id.til_my_profile_address, "field 'profile_address'", TextInputLayout.class);
    target.profile_pin = Utils.findRequiredViewAsType(source, R.id.til_my_profile_pinCode, "field 'profile_pin'", TextInputLayout.class);
    target.profile_dob = Utils.findRequiredViewAsType(source, R.id.til_my_profile_dob, "field 'profile_dob'", TextInputLayout.class);
    target.profile_state = Utils.findRequiredViewAsType(source, R.id.til_my_profile_state, "field 'profile_state'", TextInputLayout.class);
    // male and female are LinearLayouts used as tap targets, and their handlers receive the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.male, "field 'male_rel' and method 'onMaleClick'");
    target.male_rel = Utils.castView(view, R.id.male, "field 'male_rel'", LinearLayout.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMaleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.female, "field 'female_rel' and method 'onFemaleClick'");
    target.female_rel = Utils.castView(view, R.id.female, "field 'female_rel'", LinearLayout.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFemaleClick(v);
      }
    });
    // The gender icons are plain fields with no click handlers of their own.
    target.female_icon = Utils.findRequiredViewAsType(source, R.id.iv_my_profile_female_icon, "field 'female_icon'", ImageView.class);
    target.male_icon = Utils.findRequiredViewAsType(source, R.id.iv_my_profile_male_icon, "field 'male_icon'", ImageView.class);
    // smsSwitch is bound to the view with id multiswitch and changePassword to change; neither
    // gets a listener here.
    target.smsSwitch = Utils.findRequiredViewAsType(source, R.id.multiswitch, "field 'smsSwitch'", Switch.class);
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.change, "field 'changePassword'", CustomTextView.class);
    target.profile_favTeam = Utils.findRequiredViewAsType(source, R.id.til_my_profile_fav_team, "field 'profile_favTeam'", TextInputLayout.class);
    target.favTeam = Utils.findRequiredViewAsType(source, R.id.tv_my_profile_fav_txt, "field 'favTeam'", CustomEditTextView.class);
    target.leagueWonInfo = Utils.findRequiredViewAsType(source, R.id.tl_player_info_table, "field 'leagueWonInfo'", TableLayout.class);
    // balanceInfo is bound as a RelativeLayout and extraRel as a LinearLayout; the type check goes
    // by class, not by id prefix.
    target.balanceInfo = Utils.findRequiredViewAsType(source, R.id.ll_my_profile_top_card_bottom_bar, "field 'balanceInfo'", RelativeLayout.class);
    target.extraRel = Utils.findRequiredViewAsType(source, R.id.extraRel, "field 'extraRel'", LinearLayout.class);
    // These last two buttons have no field, only a listener, so each view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.button_my_profile_check_balance, "method 'oncheckBalanceClick'");
    checkBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncheckBalanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_my_profile_name_change, "method 'onChangeTeamClick'");
    changeTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeTeamClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to its views once the bindings are
    // cleared.
    target.name = null;
    target.email = null;
    target.password = null;
    target.dob = null;
    target.mobile = null;
    target.address = null;
    target.city = null;
    target.pin = null;
    target.teamName = null;
    target.state = null;
    target.country = null;
    target.amtWon = null;
    target.update = null;
    target.profile_name = null;
    target.profile_mobile = null;
    target.profile_city = null;
    target.profile_address = null;
    target.profile_pin = null;
    target.profile_dob = null;
    target.profile_state = null;
    target.male_rel = null;
    target.female_rel = null;
    target.female_icon = null;
    target.male_icon = null;
    target.smsSwitch = null;
    target.changePassword = null;
    target.profile_favTeam = null;
    target.favTeam = null;
    target.leagueWonInfo = null;
    target.balanceInfo = null;
    target.extraRel = null;

    // Each listener captures target, so detaching them stops a view that is still held from
    // calling into an unbound fragment.
    updateView.setOnClickListener(null);
    updateView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    checkBalanceView.setOnClickListener(null);
    checkBalanceView = null;
    changeTeamView.setOnClickListener(null);
    changeTeamView = null;

    this.target = null;
  }
}
