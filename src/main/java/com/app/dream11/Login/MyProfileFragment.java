/*
 * Shows and edits the signed-in user's profile. onCreateView inflates the layout once, binds views
 * with ButterKnife, clears field errors as the user types, and asks LoginManager for the profile
 * while a progress bar hides the form. The profile callback fills the fields, state spinner,
 * gender toggles, SMS switch, stats and the account, verify and invite rows, and locks some fields
 * depending on the verification status. onUpdate checks the form one field at a time, sends a
 * MyProfileRequest and reloads the profile on success. The gender, stateId and dobValue fields are
 * shared between the callbacks and onUpdate, and EventBus messages of type profile_refresh trigger
 * a reload.
 */
package com.app.dream11.Login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Dream11.SaveTeamName;
import com.app.dream11.LeagueListing.BirthDatePickerDialog;
import com.app.dream11.LeagueListing.DateSelectedListener;
import com.app.dream11.Model.AccountVerificationStatus;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MyProfileRequest;
import com.app.dream11.Model.MyProfileResponse;
import com.app.dream11.Model.MyProfileUpdate;
import com.app.dream11.Model.QuickCheckResponse;
import com.app.dream11.Model.States;
import com.app.dream11.Model.UserInfo;
import com.app.dream11.QuickCheck.StatesSpinnerAdapter;
import com.app.dream11.R;
import com.app.dream11.Referral.Advocate.ReferralAdvocateActivity;
import com.app.dream11.Referral.ReferralConfig;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.ToastHelper;
import com.app.dream11.UserPreferences.UserPrefLanding;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Verification.VerificationActivity;
import com.app.dream11.account.MyAccountActivity;

import de.greenrobot.event.EventBus;

/**
 * Fragment that loads the profile on first view creation and saves edits through the same
 * LoginManager instance.
 */
public class MyProfileFragment extends BaseFragment {
    /**
     * Cached root view: once set, onCreateView returns it as-is, so views, listeners and the first
     * load happen only once per fragment instance.
     */
    View rootView;
    @BindView(R.id.tv_my_profile_mobile)
    CustomEditTextView mobile;

    @BindView(R.id.tv_my_profile_name)
    CustomEditTextView name;

    @BindView(R.id.input_login_with_email_email)
    CustomEditTextView email;

    @BindView(R.id.tv_my_profile_password)
    CustomEditTextView password;

    @BindView(R.id.tv_my_profile_dob)
    CustomEditTextView dob;

    @BindView(R.id.tv_my_profile_address)
    CustomEditTextView address;

    @BindView(R.id.tv_my_profile_city)
    CustomEditTextView city;

    @BindView(R.id.tv_my_profile_country)
    CustomEditTextView country;
    @BindView(R.id.tv_my_profile_pin)
    CustomEditTextView pin;


    @BindView(R.id.button_profile_update)
    CustomButton update;

    @BindView(R.id.til_my_profile_mobile)
    TextInputLayout profile_mobile;

    @BindView(R.id.til_my_profile_name)
    TextInputLayout profile_name;

    @BindView(R.id.til_my_profile_city)
    TextInputLayout profile_city;

    @BindView(R.id.til_my_profile_address)
    TextInputLayout profile_address;

    @BindView(R.id.til_my_profile_dob)
    TextInputLayout profile_dob;

    @BindView(R.id.tv_my_profile_state)
    Spinner state;

    @BindView(R.id.male)
    LinearLayout male_rel;

    @BindView(R.id.female)
    LinearLayout female_rel;

    @BindView(R.id.iv_my_profile_male_icon)
    ImageView male_icon;

    @BindView(R.id.iv_my_profile_female_icon)
    ImageView female_icon;


    @BindView(R.id.tv_my_profile_fav_txt)
    CustomEditTextView favTeam;

    @BindView(R.id.til_my_profile_fav_team)
    TextInputLayout profile_favTeam;

    @BindView(R.id.multiswitch)
    Switch smsSwitch;

    @BindView(R.id.til_my_profile_state)
    TextInputLayout profile_state;

    /**
     * Holds "male", "female" or "" as set by selectMale/selectFemale or by the loaded profile. It
     * stays null until one of those runs, and onUpdate rejects both null and empty.
     */
    String gender;
    /**
     * Server id of the chosen state, as text. It is set by the spinner listener or from the loaded
     * profile, and set to "" when a banned state is picked. onUpdate rejects "0".
     */
    String stateId;
    /**
     * API form of the birth date that is sent on save, while the dob field shows the display form.
     * It comes from the server or from the date picker.
     */
    String dobValue;
    private String argParam1;
    private String argParam2;

    @BindView(R.id.tv_my_profile_amount_won_label_value)
    CustomTextView amtWon;
    @BindView(R.id.change)
    CustomTextView changePassword;
    @BindView(R.id.tl_player_info_table)
    TableLayout leagueWonInfo;
    @BindView(R.id.ll_my_profile_top_card_bottom_bar)
    RelativeLayout balanceInfo;
    @BindView(R.id.extraRel)
    LinearLayout extraRel;

    @BindView(R.id.til_my_profile_pinCode)
    TextInputLayout profile_pin;
    /**
     * Its referralConfig supplies the bonus amounts shown in the verify and invite rows.
     */
    private ReferralRepository referralManager;

    /**
     * Loads the profile and saves edits. It is created in onCreateView, before any callback uses
     * it.
     */
    LoginManager presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional, and both params stay null when none were passed.
        if (getArguments() != null) {
            argParam1 = getArguments().getString("param1");
            argParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning the cached view skips re-binding and re-fetching. A fresh profile then comes
        // only from save success or EventBus refresh events.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_my_profile, container, false);
        // Binding has to run before any @BindView field below is touched, or those fields are
        // still null.
        ButterKnife.bind(this, rootView);

        setToolbarTitle("My Profile");

        // Each watcher clears its TextInputLayout's error after any edit, so an error set by
        // onUpdate disappears as soon as the user changes that field.
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                profile_mobile.setError(null);
                profile_mobile.setErrorEnabled(false);
            }
        });

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                profile_name.setError(null);
                profile_name.setErrorEnabled(false);
            }
        });

        city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                profile_city.setError(null);
                profile_city.setErrorEnabled(false);
            }
        });


        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                profile_address.setError(null);
                profile_address.setErrorEnabled(false);
            }
        });

        pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                profile_pin.setError(null);
                profile_pin.setErrorEnabled(false);
            }
        });
        favTeam.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                profile_favTeam.setError(null);
                profile_favTeam.setErrorEnabled(false);
            }
        });

        presenter = new LoginManager();
        referralManager = new ReferralRepository();
        // The form stays hidden behind the spinner until the profile callback swaps the two views'
        // visibility.
        rootView.findViewById(R.id.progressBar8).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.scrollView).setVisibility(View.GONE);
        // Each load builds a new callback through createProfileCallback, and the same factory is
        // reused after saving and on refresh events.
        presenter.getProfile(createProfileCallback());
        rootView.findViewById(R.id.fav_tema_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getContext(), UserPrefLanding.class);
                getContext().startActivity(in);
            }
        });
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getContext(), ChangePassword.class);
                startActivity(in);
            }
        });

        // With input type TYPE_NULL the soft keyboard cannot type into the DOB field, so a date
        // can only arrive through the picker below.
        dob.setInputType(InputType.TYPE_NULL);

        // Both focus and click open the picker. On Android, the first tap on an unfocused
        // focusable field only gives it focus and does not fire onClick, so this listener covers
        // that tap.
        dob.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    // If building or showing the dialog throws IllegalStateException, the trace is
                    // printed and no picker appears.
                    try {
                        final BirthDatePickerDialog date = new BirthDatePickerDialog(getActivity());
                        date.dateListener = new DateSelectedListener() {
                            @Override
                            public void onDateSelected(String displayDate, String apiDate) {
                                profile_dob.setError(null);
                                profile_dob.setErrorEnabled(false);
                                dob.setText(displayDate);
                                // dobValue holds the API form of the date and is sent on save.
                                dobValue = apiDate;
                            }
                        };
                        date.dialog.show();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        // Covers taps made while the DOB field already has focus, when no focus change happens.
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final BirthDatePickerDialog date = new BirthDatePickerDialog(getActivity());
                    date.dateListener = new DateSelectedListener() {
                        @Override
                        public void onDateSelected(String displayDate, String apiDate) {
                            profile_dob.setError(null);
                            profile_dob.setErrorEnabled(false);
                            dob.setText(displayDate);
                            dobValue = apiDate;

                        }
                    };
                    date.dialog.show();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
        // The free build hides the leagues-won table, the balance bar and the extra section.
        if (CommonUtils.isFreeVersion()) {
            leagueWonInfo.setVisibility(View.GONE);
            balanceInfo.setVisibility(View.GONE);
            extraRel.setVisibility(View.GONE);
        }
        return rootView;
    }

    @OnClick(R.id.button_my_profile_check_balance)
    public void oncheckBalanceClick() {
        Intent in = new Intent(getContext(), MyAccountActivity.class);
        startActivity(in);
    }

    /**
     * Builds the handler for a profile fetch. It fills the whole screen from the response and
     * wires the spinner, rows and stats.
     */
    @NonNull
    final com.app.dream11.core.app.ResponseCallback<MyProfileResponse, ErrorModel> createProfileCallback() {
        return new com.app.dream11.core.app.ResponseCallback<MyProfileResponse, ErrorModel>() {

            @Override
            public void onSuccess(MyProfileResponse response) {
                // Responses that arrive after the fragment has left its activity are dropped
                // before any view or context is touched.
                if (isDetachedFromActivity()) {
                    return;
                }
                rootView.findViewById(R.id.progressBar8).setVisibility(View.GONE);
                rootView.findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
                final QuickCheckResponse data = response.getRegionInfo();
                // The spinner's positions follow data.getStates(), and adapter.getState(i) maps a
                // position back to a States item.
                final StatesSpinnerAdapter adapter = new StatesSpinnerAdapter(getContext(), data.getStates());
                state.setAdapter(adapter);
                state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Picking a state whose id is in the banned list clears stateId, shows an
                        // error naming the state and moves the spinner back to position 0. For
                        // example, if the banned list holds id 7 and the user picks that state,
                        // stateId becomes "" and the error appears.
                        final States item = adapter.getState(i);
                        boolean valid = true;
                        // Linear scan of the banned list, which stops at the first id match.
                        for (int j = 0; j < data.getBanned().size(); j++) {
                            if (item.getId() == data.getBanned().get(j).getId()) {
                                valid = false;
                                break;
                            }
                        }
                        if (valid) {
                            stateId = item.getId() + "";
                        } else {
                            stateId = "";
                            showErrorMessage(rootView.findViewById(R.id.main_rel), "", getString(R.string.state_not, item.getName()));
                            state.setSelection(0);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                UserInfo userInfo = response.getUser().getUserInfo();
                name.setText(userInfo.getUserFullName());
                email.setText(userInfo.getEmailId());
                // Only a fixed mask is shown here; the real password is not filled in.
                password.setText("******");
                // A date of 0000-00-00 means no birth date is stored. The DOB field and dobValue
                // are then left as they were.
                if (!userInfo.getDateOfBirth().equalsIgnoreCase("0000-00-00")) {
                    dob.setText(userInfo.getDateOfBirth());
                    dobValue = userInfo.getDateOfBirth();
                }
                mobile.setText(userInfo.getMobileNum());
                address.setText(userInfo.getAddress());
                city.setText(userInfo.getCity());
                pin.setText(userInfo.getZipcode());
                country.setText(userInfo.getCountry());
                // Stores "true" or "false" under the preference key teamnamechnage. The same flag
                // decides whether the team-name change button is shown.
                DreamApplication.getPreferences().putString("teamnamechnage", String.valueOf(response.getUserAttributes().isAllowTeamNameChange()));
                if (response.getUserAttributes().isAllowTeamNameChange()) {
                    rootView.findViewById(R.id.button_my_profile_name_change).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.button_my_profile_name_change).setVisibility(View.GONE);
                }
                teamName.setText(userInfo.getTeamName());
                // The amount won is shown after the rs_symbol string resource.
                amtWon.setText(getContext().getString(R.string.rs_symbol) + response.getAccountInfo().getTotalStats().getTotalAmtWon());
                // Gender is matched ignoring case. Any other value leaves the toggles and the
                // gender field unchanged.
                if (userInfo.getGender().equalsIgnoreCase("male")) {
                    selectMale(true, false);
                } else if (userInfo.getGender().equalsIgnoreCase("female")) {
                    selectFemale(true, false);
                }
                // Only the value 1 turns the switch on; any other value turns it off.
                if (response.getUserAttributes().getAllowSmsNotification() == 1) {
                    smsSwitch.setChecked(true);
                } else {
                    smsSwitch.setChecked(false);
                }
                favTeam.setText(response.getUser().getUserInfo().getPreferredTeams());
                States states;
                // findStateByName returns the list index in id and the state's server id as text
                // in name. For example, with states [A id 3, B id 9] and the saved name "b", the
                // spinner moves to index 1 and stateId becomes "9".
                if (!response.getUser().getUserInfo().getState().isEmpty()) {
                    states = findStateByName(response.getRegionInfo(), response.getUser().getUserInfo().getState());
                    state.setSelection(states.getId());
                    stateId = states.getName();
                }

                /*Non editable fields*/
                if (!response.getUser().getUserInfo().getEmailId().isEmpty()) {
                    email.setEnabled(false);
                }
                // Like the email field above, the country field is locked once the server has a
                // value for it.
                if (!response.getUser().getUserInfo().getCountry().isEmpty()) {
                    country.setEnabled(false);
                }
                // While the status is Under Review, In Progress or Verified (ignoring case), name,
                // team name, state and DOB are locked.
                if ("Under Review".equalsIgnoreCase(response.getUser().getVerifiedStatus())
                        || "In Progress".equalsIgnoreCase(response.getUser().getVerifiedStatus())
                        || "Verified".equalsIgnoreCase(response.getUser().getVerifiedStatus())) {
                    name.setEnabled(false);
                    teamName.setEnabled(false);
                    state.setEnabled(false);
                    state.setClickable(false);
                    dob.setEnabled(false);
                    dob.setClickable(false);
                }
                View accountSetting = rootView.findViewById(R.id.include_my_profile_account_row);
                View verifyRow = rootView.findViewById(R.id.include_my_profile_refer_row);
                View inviteFriendRow = rootView.findViewById(R.id.include_my_profile_invite_row);
                // The verify row stays hidden unless the bonus sum below comes out above zero.
                verifyRow.setVisibility(View.GONE);
                // setupRow further down sets a new click listener on this same row, which replaces
                // this one.
                accountSetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(getContext(), MyAccountActivity.class);
                        startActivity(in);
                    }
                });

                TextView verifySecondaryText = (TextView) accountSetting.findViewById(R.id.tv_my_profile_row_title_secondary);
                verifySecondaryText.setText("(" + response.getUser().getVerifiedStatus() + ")");
                // The verify offer is only considered for users with a non-empty utm ref whose
                // lowercased status is not "verified".
                if (response.getUser().getUserInfo().getUtmRef().length() > 0 && !response.getUser().getVerifiedStatus().toLowerCase().equals("verified")) {
                    // Sums the bonus for each unverified item. Old referral users get fixed
                    // amounts: 25 for mobile, 25 for email and 200 for PAN. Others get the
                    // configured mobile and email bonuses, and PAN adds nothing. For example, an
                    // old referral user with mobile and email unverified and PAN verified gets
                    // 25+25 = 50, shown as "Verify & get Rs 50".
                    int verifyText = 0;
                    AccountVerificationStatus accountVerificationStatus = response.getUser().getAccountVerificationStatus();
                    boolean isOldReferralUser = response.getUser().isOldReferralUser();

                    if (accountVerificationStatus.getIsMobileVerified() == 0) {
                        if (isOldReferralUser) {
                            verifyText += 25;
                        } else {
                            verifyText += referralManager.referralConfig.getMobileVerifyBonus();
                        }
                    }
                    if (accountVerificationStatus.getIsEmailVerified() == 0) {
                        if (isOldReferralUser) {
                            verifyText += 25;
                        } else {
                            verifyText += referralManager.referralConfig.getEmailVerifyBonus();
                        }
                    }
                    if (accountVerificationStatus.getIsPanVerified() == 0) {
                        if (isOldReferralUser) {
                            verifyText += 200;
                        }
                    }
                    String verifyString = "Verify & get Rs " + verifyText;
                    if (verifyText > 0) {
                        verifyRow.setVisibility(View.VISIBLE);
                        setupRow(verifyRow, verifyString, "Verify you Mobile no. & Email", R.drawable.verification_graphic, "", VerificationActivity.class, false);
                    }
                }
                // uc is true here, so opening My Account carries no callFrom extra, unlike the
                // verify and invite rows.
                setupRow(accountSetting, "My Account", "For deposits, withdrawls, bonuses etc", R.drawable.my_account_icn, "(" + response.getUser().getVerifiedStatus() + ")", MyAccountActivity.class, true);
                ReferralConfig config = referralManager.referralConfig;
                // The invite amount is the email, mobile and registration bonuses added together.
                // For example, 10 + 10 + 20 gives "Get Rs 40 for every friend that plays".
                int bonus = config.getEmailVerifyBonus() + config.getMobileVerifyBonus();
                bonus += config.getRegistrationBonus();
                String inviteText = "Get Rs " + bonus + " for every friend that plays";
                setupRow(inviteFriendRow, "Invite Friends", inviteText, R.drawable.r_graphic_small, "", ReferralAdvocateActivity.class, false);
                // Fills the stats card with leagues played and leagues won, taken from the totals
                // in the account info.
                View playerInfoRow = rootView.findViewById(R.id.include_player_info_card_top_row);
                ((TextView) playerInfoRow.findViewById(R.id.tv_player_info_column_left_upper)).setText("LEAGUES PLAYED");
                ((TextView) playerInfoRow.findViewById(R.id.tv_player_info_column_left_lower)).setText(response.getAccountInfo().getTotalStats().getTotalLeaguesPlayed() +
                        "");
                ((TextView) playerInfoRow.findViewById(R.id.tv_player_info_column_right_upper)).setText("LEAGUES WON");
                ((TextView) playerInfoRow.findViewById(R.id.tv_player_info_column_right_lower)).setText(response.getAccountInfo().getTotalStats().getTotalLeagueWon() + "");
            }

            @Override
            public void onError(ErrorModel errorModel) {
                // Only the progress bar is hidden here, so the scroll view keeps whatever
                // visibility it already had.
                rootView.findViewById(R.id.progressBar8).setVisibility(View.GONE);
                showErrorMessage(rootView.findViewById(R.id.main_rel), "", errorModel.getError().getMsgText());
            }
        };
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time. For example, a 5-digit mobile number is reported even if the address is empty too.
     */
    @OnClick(R.id.button_profile_update)
    public void onUpdate() {

        boolean valid = true;
        // Mobile needs at least 10 characters, and the pin further down needs at least 6.
        if (mobile.getText().toString().isEmpty() || mobile.getText().toString().length() < 10) {
            valid = false;
            profile_mobile.setError(getString(R.string.mobile_error));
        } else if (address.getText().toString().isEmpty()) {
            valid = false;
            profile_address.setError(getString(R.string.address_error));
        } else if (city.getText().toString().isEmpty()) {
            valid = false;
            profile_city.setError(getString(R.string.city_error));
        } else if (pin.getText().toString().isEmpty() || pin.getText().toString().length() < 6) {
            valid = false;
            profile_pin.setError(getString(R.string.pin_error));

        } else if (name.getText().toString().isEmpty()) {
            valid = false;
            profile_name.setError(getString(R.string.name_error));
        } else if (CommonUtils.containsSpecialChars(name.getText().toString())) {
            profile_name.setError(getString(R.string.name_char_error));
            valid = false;
        } else if (stateId.equalsIgnoreCase("0")) {
            valid = false;
            profile_state.setError(getString(R.string.state_error));
        } else if (dob.getText().toString().equalsIgnoreCase("0000-00-00")
                || dob.getText().toString().trim().length() == 0) {
            // DOB is rejected when the field is blank after trimming or shows 0000-00-00.
            valid = false;
            profile_dob.setError(getString(R.string.dob_error));
        } else if (gender == null || gender.isEmpty()) {
            // There is no TextInputLayout for gender, so its error is shown as a message anchored
            // on the male row.
            valid = false;
            showErrorMessage(male_rel, "", "please select gender");
        }

        if (valid) {
            // getCurrentFocus can return null. The resulting exception is caught so that hiding
            // the keyboard never stops the save.
            try {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // All text fields except mobile are trimmed. The date sent is dobValue, the API form,
            // not the text shown in the field.
            MyProfileRequest request = new MyProfileRequest();
            request.setTelephoneNum(mobile.getText().toString());
            request.setName(name.getText().toString().trim());
            request.setDob(dobValue);
            request.setGender(gender);
            request.setAddress(address.getText().toString().trim());
            request.setCity(city.getText().toString().trim());
            request.setStateid(stateId);
            // The SMS preference is sent as "1" when the switch is on and "0" when it is off.
            request.setAllowSmsNotification(smsSwitch.isChecked() ? "1" : "0");
            request.setPincode(pin.getText().toString().trim());
            // The callback shows a modal, non-cancelable progress dialog in onStart and dismisses
            // it in onFinish.
            presenter.saveMyProfile(request, new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    // The success payload is read as an ErrorModel.Error to get its message, and
                    // then the profile is fetched again so the screen shows the saved data.
                    showSuccessMessage(rootView.findViewById(R.id.main_rel), "", ((ErrorModel.Error) response).getMsgText());
                    presenter.getProfile(createProfileCallback());
                }

                @Override
                public void onStart() {
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(getString(R.string.network_call));
                    progressDialog.show();
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFinish() {
                    CommonUtils.dismissProgress(progressDialog);
                }

                @Override
                public void onError(ErrorModel errorModel) {
                    showErrorMessage(rootView.findViewById(R.id.main_rel), "", errorModel.getError().getMsgText());
                }
            });
        }
    }

    /**
     * Case-insensitive name lookup. On a match it stores the list index in id and the server id as
     * text in name. With no match it returns a new States with whatever its constructor leaves.
     */
    private static States findStateByName(QuickCheckResponse data, String stateName) {
        States state = new States();
        for (int i = 0; i < data.getStates().size(); i++) {
            if (data.getStates().get(i).getName().equalsIgnoreCase(stateName)) {
                state.setId(i);
                state.setName(data.getStates().get(i).getId() + "");
                break;
            }
        }
        return state;
    }

    /**
     * Created in the save callback's onStart and dismissed in its onFinish.
     */
    ProgressDialog progressDialog;

    /**
     * Selecting highlights the female row, updates both tags, and unhighlights male through
     * selectMale(false, false), which keeps gender because isValidated is false. Deselecting
     * clears gender only when isValidated is true, that is, when the user taps an already selected
     * row.
     */
    private void selectFemale(boolean value, boolean isValidated) {
        if (value) {
            female_rel.setBackgroundResource(R.drawable.shape_green_border);
            female_icon.setImageResource(R.drawable.female_icn_selected);
            male_rel.setTag(GenderSelection.not_selected.name());
            female_rel.setTag(GenderSelection.selected.name());
            selectMale(false, false);
            gender = GenderSelection.female.name();
        } else {
            if (isValidated) {
                gender = "";
            }
            female_rel.setBackgroundResource(R.drawable.shape_grey_border);
            female_icon.setImageResource(R.drawable.female_icn);
        }
    }

    /**
     * Mirror of selectFemale. gender is set before selectFemale(false, false) runs, and that call
     * leaves it alone because isValidated is false.
     */
    private void selectMale(boolean value, boolean isValidated) {
        if (value) {
            male_rel.setBackgroundResource(R.drawable.shape_green_border);
            male_icon.setImageResource(R.drawable.male_icn_selected);
            female_rel.setTag(GenderSelection.not_selected.name());
            gender = GenderSelection.male.name();
            male_rel.setTag(GenderSelection.selected.name());
            selectFemale(false, false);

        } else {
            if (isValidated) {
                gender = "";
            }
            male_rel.setBackgroundResource(R.drawable.shape_grey_border);
            male_icon.setImageResource(R.drawable.male_icn);
        }
    }

    /**
     * The row's tag holds a GenderSelection name. The test must look for not_selected, because
     * "selected" is a substring of "not_selected" and would match both states.
     */
    @OnClick(R.id.female)
    public void onFemaleClick(View v) {

        String selection = (String) v.getTag();
        if (selection.contains(GenderSelection.not_selected.name())) {
            v.setTag(GenderSelection.selected.name());
            selectFemale(true, false);
        } else {
            v.setTag(GenderSelection.not_selected.name());
            selectFemale(false, true);
        }

    }

    /**
     * Same toggle as the female row: the first tap selects, and a second tap deselects and clears
     * gender.
     */
    @OnClick(R.id.male)
    public void onMaleClick(View v) {

        String selection = (String) v.getTag();
        if (selection.contains(GenderSelection.not_selected.name())) {
            v.setTag(GenderSelection.selected.name());
            selectMale(true, false);
        } else {
            v.setTag(GenderSelection.not_selected.name());
            selectMale(false, true);
        }
    }

    /**
     * The names double as view tags (selected, not_selected) and as the gender strings sent on
     * save (male, female).
     */
    private enum GenderSelection {
        not_selected,
        selected,
        male,
        female
    }

    /**
     * Bound to the credits value view in the player-info card, and used here to show and lock the
     * team name.
     */
    @BindView(R.id.tv_player_info_credits_value)
    CustomTextView teamName;

    /**
     * Fills a profile row's icon, title, subtitle and secondary text, and makes the row open
     * targetActivity. When uc is false the intent also carries callFrom "My Profile".
     */
    private void setupRow(View accountSetting, String title, String subtitle, int iconId, String secondaryText,
                          final Class targetActivity, final boolean uc) {
        ImageView image = (ImageView) accountSetting.findViewById(R.id.iv_my_profile_row_icon);
        image.setImageResource(iconId);
        TextView title_tv = (TextView) accountSetting.findViewById(R.id.tv_my_profile_row_tilte);
        title_tv.setText(title);
        TextView sub_title_tv = (TextView) accountSetting.findViewById(R.id.tv_my_profile_row_sub_title);
        sub_title_tv.setText(subtitle);
        TextView verifySecondaryText = (TextView) accountSetting.findViewById(R.id.tv_my_profile_row_title_secondary);
        verifySecondaryText.setText(secondaryText);
        accountSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getContext(), targetActivity);
                if (!uc) {
                    in.putExtra("callFrom", "My Profile");
                }
                startActivity(in);
            }
        });
    }

    /**
     * onStart can run many times, so registration is guarded to avoid registering the same
     * subscriber twice. It is undone in onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers posted Strings here. Only "profile_refresh", compared ignoring case,
     * triggers a toast and a reload.
     */
    public void onEvent(String msg) {
        if ("profile_refresh".equalsIgnoreCase(msg)) {
            ToastHelper.showToast(getContext(), "Refreshing...");
            presenter.getProfile(createProfileCallback());
        }
    }

    /**
     * A MyProfileUpdate of type profile_refresh reloads the profile and shows its message as a
     * success notice.
     */
    public void onEvent(MyProfileUpdate update) {
        if ("profile_refresh".equalsIgnoreCase(update.getType())) {
            presenter.getProfile(createProfileCallback());
            showSuccessMessage(rootView.findViewById(R.id.main_rel), "", update.getMess());
        }
    }

    /**
     * Opens SaveTeamName. The button is only visible when the profile allows a team-name change.
     */
    @OnClick(R.id.button_my_profile_name_change)
    public void onChangeTeamClick() {
        Intent in = new Intent(getContext(), SaveTeamName.class);
        startActivity(in);
    }
}
