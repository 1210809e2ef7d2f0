/*
 * Runs the mobile-number and email steps of a verification screen. The FetchVerificationResponse
 * passed in the fragment arguments decides which sections are visible, and the email and social
 * login controls stay disabled until the mobile number is verified. Sending a ten-digit number
 * requests an OTP through VerificationService. The code is then confirmed either by the Confirm
 * button or at once when an OtpReceivedEvent arrives over EventBus. Email verification posts an
 * update-email request, and Facebook or Google sign-in results go to the app's social login
 * manager, which posts "ver_refresh" on success. Each server call shows the shared progressDialog,
 * and its ResultCallback dismisses it before updating the views.
 */
package com.app.dream11.Verification;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.FacebookLoginCallback;
import com.app.dream11.Dream11.LoginHelper;
import com.app.dream11.Dream11.SignInResponseCallback;
import com.app.dream11.Model.EmailRequest;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.Model.GetOtpRequest;
import com.app.dream11.Model.SendOtpRequest;
import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.service.RetryCallback;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileFragment extends BaseFragment implements View.OnClickListener {
    Context fragmentContext;
    RelativeLayout mobileVerifiedLayout;
    CardView emailRelCard;
    RelativeLayout noRelLayout;
    RelativeLayout enterOtpLayout;
    RelativeLayout enterNoLayout;
    CustomButton sendButton, confirmButton, emailVerifyButton;
    CustomEditTextView mobileEditText, otpEditText, emailEditText;
    CustomTextView mobileNumText, emailIdText, resendOtpText, sendEmailAgainText;
    CardView emailRetryCard, emailVerifiedCard;
    /**
     * Wrapping layouts for the three inputs. Validation errors are set on these, and the text
     * watchers in onCreateView clear them whenever the matching field is edited.
     */
    @BindView(R.id.mobile_input)
    TextInputLayout mobile_input;
    @BindView(R.id.email_input)
    TextInputLayout email_input;
    @BindView(R.id.otp_input)
    TextInputLayout otp_input;
    /**
     * Created in onCreateView. Its apiService holds the HTTP client that requestOtp, submitOtp and
     * sendEmail use to build their calls.
     */
    VerificationService verificationService;
    /**
     * Replaced by a new dialog on every showProgressDialog call. Callbacks dismiss whichever
     * dialog this field holds when the reply arrives, not necessarily the one shown for their own
     * request.
     */
    ProgressDialog progressDialog;
    /**
     * Read from the "type" argument in onCreate.
     */
    boolean mobileFlag;
    /**
     * Registered for SMS_RECEIVED in onResume and unregistered in onPause, so it only listens
     * while the fragment is resumed.
     */
    SmsBroadcastReceiver smsReceiver = new SmsBroadcastReceiver();
    /**
     * mobileNumber holds the trimmed number captured when Send is clicked. It is reused by the
     * permission callback, the resend link and the verified label. emailAddress keeps the last
     * address submitted for verification, so Send Again can refill the field with it.
     */
    String mobileNumber, emailAddress;
    /**
     * Deserialized from the "data" argument in onCreate. onCreateView reads it and its email id
     * without null checks, so the argument must be present.
     */
    FetchVerificationResponse verificationResponse;
    @BindView(R.id.fblogin)
    RelativeLayout fblogin;
    @BindView(R.id.googlelogin)
    RelativeLayout googlelogin;
    /**
     * Both are created in onCreateView for the Facebook callback. socialLoginManager also performs
     * the Google token login in onEvent(GoogleSignInResult).
     */
    LoginHelper facebookLoginHelper;
    com.app.dream11.Login.LoginManager socialLoginManager;
    /**
     * Built from the host activity in onCreateView, and stopped and disconnected in both onPause
     * and onDestroy.
     */
    GoogleApiClient googleApiClient;
    /**
     * Inner layout used as the anchor for every success and error message. It is not the view
     * returned by onCreateView.
     */
    RelativeLayout rootView;

    /**
     * otpRequestCount starts at 1 and grows by one on each requestOtp call, so after the first OTP
     * request it is 2.
     */
    public MobileFragment() {
        this.otpRequestCount = 1;
        this.initialCount = 1;
    }

    @OnClick(R.id.fblogin)
    public void onFbClick() {
        FragmentActivity activity = getActivity();
        // Drop any existing Facebook session before starting a new login
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
        // Only the email read permission is requested. The login result reaches the
        // FacebookLoginCallback registered in onCreateView through LoginHelper.callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email"));
    }

    @OnClick(R.id.googlelogin)
    public void onGoogleClick() {
        // The activity, not this fragment, receives the sign-in result under
        // GOOGLE_SIGN_IN_REQUEST_CODE. This fragment handles a GoogleSignInResult delivered over
        // EventBus in onEvent.
        getActivity().startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(this.googleApiClient), VerificationActivity.GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must return a bundle, or this line throws. A missing "type" key reads as
        // false.
        this.mobileFlag = getArguments().getBoolean("type");
        this.verificationResponse = (FetchVerificationResponse) getArguments().getSerializable("data");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dialogs, permission checks and the keyboard service. onEvent casts it to
        // Activity to check isFinishing, and skips the OTP while it is still null.
        this.fragmentContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params come from the container. The local
        // rootView is the returned view, while the field of the same name is an inner layout found
        // below.
        View rootView = inflater.inflate(R.layout.mobile_fragment, null);
        // Binds the @BindView input layouts and the @OnClick social login handlers. The other
        // views are looked up manually after this.
        ButterKnife.bind(this, rootView);
        this.sendButton = (CustomButton) rootView.findViewById(R.id.send);
        this.confirmButton = (CustomButton) rootView.findViewById(R.id.confirm);
        this.emailRelCard = (CardView) rootView.findViewById(R.id.emailRel);
        this.noRelLayout = (RelativeLayout) rootView.findViewById(R.id.noRel);
        this.enterOtpLayout = (RelativeLayout) rootView.findViewById(R.id.enterOtp);
        this.enterNoLayout = (RelativeLayout) rootView.findViewById(R.id.enterNo);
        this.otpEditText = (CustomEditTextView) rootView.findViewById(R.id.otp);
        this.mobileEditText = (CustomEditTextView) rootView.findViewById(R.id.number);
        this.resendOtpText = (CustomTextView) rootView.findViewById(R.id.view22);
        this.emailVerifyButton = (CustomButton) rootView.findViewById(R.id.emailVer);
        this.emailEditText = (CustomEditTextView) rootView.findViewById(R.id.email);
        this.mobileVerifiedLayout = (RelativeLayout) rootView.findViewById(R.id.mobileVerified);
        this.sendEmailAgainText = (CustomTextView) rootView.findViewById(R.id.sendEmailAgain);
        this.emailRetryCard = (CardView) rootView.findViewById(R.id.emailRetry);
        this.emailVerifiedCard = (CardView) rootView.findViewById(R.id.emailVerifiy);
        this.mobileNumText = (CustomTextView) rootView.findViewById(R.id.view17);
        this.emailIdText = (CustomTextView) rootView.findViewById(R.id.emailId);
        this.rootView = (RelativeLayout) rootView.findViewById(R.id.rootView);
        // The link-styled text is HTML rendered through Html.fromHtml, and the whole TextView acts
        // as the click target for sendEmailAgain.
        this.sendEmailAgainText.setText(Html.fromHtml("Not received verification email yet?, <font color='#27c8f9'><u>Send Again</u></font>."));
        this.sendEmailAgainText.setOnClickListener(this);
        this.resendOtpText.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.emailVerifyButton.setOnClickListener(this);
        this.verificationService = new VerificationService();
        // Each watcher clears the error on its own TextInputLayout after any edit, so a message
        // set by onClick disappears on the next keystroke.
        this.mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                MobileFragment.this.mobile_input.setError(null);
                MobileFragment.this.mobile_input.setErrorEnabled(false);
            }
        });
        this.emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                MobileFragment.this.email_input.setError(null);
                MobileFragment.this.email_input.setErrorEnabled(false);
            }
        });
        this.otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                MobileFragment.this.otp_input.setError(null);
                MobileFragment.this.otp_input.setErrorEnabled(false);
            }
        });
        // Only the string "1", in any case, counts as verified; a null or any other value leaves
        // the email and social login controls disabled.
        if ("1".equalsIgnoreCase(this.verificationResponse.getIsMobileVerified())) {
            this.noRelLayout.setVisibility(View.GONE);
            this.mobileVerifiedLayout.setVisibility(View.VISIBLE);
            this.mobileNumText.setText(this.verificationResponse.getCommMobNum());
            this.emailVerifyButton.setClickable(true);
            this.emailVerifyButton.setAlpha(1.0f);
            this.emailEditText.setEnabled(true);
            this.googlelogin.setEnabled(true);
            this.googlelogin.setAlpha(1.0f);
            this.fblogin.setEnabled(true);
            this.fblogin.setAlpha(1.0f);
        } else {
            // Email verification stays locked until the mobile number is verified
            this.emailVerifyButton.setClickable(false);
            this.emailVerifyButton.setAlpha(0.5f);
            this.emailEditText.setEnabled(false);
            this.googlelogin.setEnabled(false);
            this.googlelogin.setAlpha(0.5f);
            this.fblogin.setEnabled(false);
            this.fblogin.setAlpha(0.5f);
        }
        // getCommEmailId must not be null. An address of one character or less counts as none, so
        // the email entry card keeps its layout visibility.
        if (this.verificationResponse.getCommEmailId().length() > 1) {
            if ("1".equalsIgnoreCase(this.verificationResponse.getIsCommEmailVerified())) {
                this.emailVerifiedCard.setVisibility(View.VISIBLE);
                this.emailRelCard.setVisibility(View.GONE);
                this.emailIdText.setText(this.verificationResponse.getCommEmailId());
                // Tab status 2 is posted when the stored email is already verified. submitOtp
                // posts status 1 after a successful mobile verification.
                TabInfo statusEvent = new TabInfo("", 2);
                EventBus.getDefault().post(statusEvent);
            } else {
                // An unverified address shows the retry card instead. Its Send Again link reopens
                // the entry card in onClick.
                this.emailRelCard.setVisibility(View.GONE);
                this.emailRetryCard.setVisibility(View.VISIBLE);
            }
        }
        this.facebookLoginHelper = new LoginHelper();
        this.socialLoginManager = new com.app.dream11.Login.LoginManager();
        LoginHelper loginHelper = this.facebookLoginHelper;
        Context context = getContext();
        com.app.dream11.Login.LoginManager loginManager = this.socialLoginManager;
        // On success the plain string event "ver_refresh" is posted for other subscribers. On
        // failure the message is shown on rootView.
        LoginHelper.LoginResultCallback loginResultCallback = new LoginHelper.LoginResultCallback() {
            @Override
            public final void onSuccess() {
                EventBus.getDefault().post("ver_refresh");
            }

            @Override
            public final void onFailure(String message) {
                MobileFragment.this.showErrorMessage(MobileFragment.this.rootView, "", message);
            }
        };
        // Links Facebook results delivered through LoginHelper.callbackManager to the app's social
        // login flow, with loginResultCallback reporting the outcome.
        LoginManager.getInstance().registerCallback(LoginHelper.callbackManager, new FacebookLoginCallback(loginHelper, context, loginManager, loginResultCallback));
        this.googleApiClient = CommonUtils.getGoogleApiClient(getActivity());
        return rootView;
    }

    @Override
    public void onStart() {
        // Guarded because onStart can run many times while the fragment lives, but unregistration
        // happens only in onDestroy. EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered((Object) this)) {
            EventBus.getDefault().register((Object) this);
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause unregisters this same receiver instance, so the two calls must stay paired.
        // Unregistering a receiver that is not registered throws.
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        getContext().registerReceiver(this.smsReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering or from the Google client, which onPause may already
        // have stopped, is printed and ignored so teardown continues.
        try {
            this.otpRequestCount = 0;
            EventBus.getDefault().unregister(this);
            this.googleApiClient.stopAutoManage(getActivity());
            this.googleApiClient.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getContext().unregisterReceiver(this.smsReceiver);
        this.googleApiClient.stopAutoManage(getActivity());
        this.googleApiClient.disconnect();
    }

    public void onEvent(OtpReceivedEvent otpReceivedEvent) {
        // Ignored before onAttach or once the host activity is finishing. Otherwise the code is
        // placed in the OTP field and submitted at once, without the Confirm button's length
        // check.
        if (this.fragmentContext != null && !((Activity) this.fragmentContext).isFinishing()) {
            this.otpEditText.setText(otpReceivedEvent.code);
            submitOtp();
        }
    }

    /**
     * Sends the text currently in the mobile and OTP fields. Success is decided only by the
     * boolean "successfull" key in the JSON reply, and a false value leaves the screen as it is.
     */
    private void submitOtp() {
        showProgressDialog();
        VerificationService service = this.verificationService;
        String mobileNumber = this.mobileEditText.getText().toString();
        String otp = this.otpEditText.getText().toString();
        ResultCallback otpCallback = new ResultCallback() {
            @Override
            public final void onSuccess(Object response) {
                // Dismissed before parsing, so the dialog closes even when the body cannot be read
                // or parsed.
                CommonUtils.dismissProgress(MobileFragment.this.progressDialog);
                try {
                    // ResponseBody.string() consumes the body and can throw IOException, which is
                    // caught below along with JSON errors.
                    ResponseBody httpResponse = (ResponseBody) response;
                    JSONObject jsonObject = new JSONObject(httpResponse.string());
                    if (jsonObject.getBoolean("successfull")) {
                        MobileFragment.this.showSuccessMessage(MobileFragment.this.rootView, "", "Mobile verified successfully");
                        MobileFragment.this.noRelLayout.setVisibility(View.GONE);
                        MobileFragment.this.mobileVerifiedLayout.setVisibility(View.VISIBLE);
                        // Shows the number captured by the Send click rather than the field's
                        // current text.
                        MobileFragment.this.mobileNumText.setText(MobileFragment.this.mobileNumber);
                        MobileFragment.this.emailVerifyButton.setClickable(true);
                        MobileFragment.this.emailVerifyButton.setAlpha(1.0f);
                        MobileFragment.this.emailEditText.setEnabled(true);
                        MobileFragment.this.googlelogin.setEnabled(true);
                        MobileFragment.this.googlelogin.setAlpha(1.0f);
                        MobileFragment.this.fblogin.setEnabled(true);
                        MobileFragment.this.fblogin.setAlpha(1.0f);
                        // Tells other EventBus subscribers that the mobile step is complete.
                        TabInfo statusEvent = new TabInfo("", 1);
                        EventBus.getDefault().post(statusEvent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onError(ErrorModel errorModel) {
                CommonUtils.dismissProgress(MobileFragment.this.progressDialog);
                // Assumes errorModel carries an Error object, and shows its message text on
                // rootView.
                MobileFragment.this.showErrorMessage(MobileFragment.this.rootView, "", errorModel.getError().getMsgText());
            }
        };
        // The call is sendOtp. Its reply passes through RetryCallback and
        // ApiResponseForwardCallback to SendOtpListener, which hands the result to otpCallback.
        DocumentUploader apiClient = service.apiService;
        SendOtpListener serviceCallback = new SendOtpListener(service, otpCallback);
        SendOtpRequest request = new SendOtpRequest();
        request.setMobileNum(mobileNumber);
        request.setOtp(otp);
        apiClient.apiClient.getApi().sendOtp(request).enqueue(new RetryCallback(new ApiResponseForwardCallback(apiClient, serviceCallback)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] grantResults) {
        switch (requestCode) {
            // 125 is the request code the Send click uses when asking for RECEIVE_SMS.
            case 125:
                // The OTP is requested whether or not SMS auto-read was granted
                if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    requestOtp(this.mobileNumber);
                    break;
                } else {
                    requestOtp(this.mobileNumber);
                    break;
                }
            default:
                super.onRequestPermissionsResult(requestCode, strArr, grantResults);
                break;
        }
    }

    private void showProgressDialog() {
        // Uses the attached context, so it must run after onAttach. The dialog is not cancelable,
        // so the user waits for a reply callback to dismiss it.
        this.progressDialog = new ProgressDialog(this.fragmentContext);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage(this.fragmentContext.getString(R.string.network_call));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The resend link returns to the number step with the OTP cleared and the previous
            // number restored, so pressing Send again requests a new code.
            case R.id.view22:
                this.enterNoLayout.setVisibility(View.VISIBLE);
                this.enterOtpLayout.setVisibility(View.GONE);
                this.otpEditText.setText("");
                this.mobileEditText.setText(this.mobileNumber);
                break;
            case R.id.confirm:
                // A trimmed OTP of three or more characters is submitted. For example, "12" shows
                // ver_otp_invalid, while "123" hides the keyboard and goes to submitOtp.
                if (this.otpEditText.getText().toString().trim().length() > 2) {
                    try {
                        ((InputMethodManager) this.fragmentContext.getSystemService("input_method")).hideSoftInputFromWindow(this.otpEditText.getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    submitOtp();
                    break;
                }
                this.otp_input.setError(getString(R.string.ver_otp_invalid));
                break;
            case R.id.emailVer:
                // Stored before validation, so Send Again later refills even an address that
                // failed the check.
                this.emailAddress = this.emailEditText.getText().toString();
                if (CommonUtils.isValidEmail(this.emailAddress)) {
                    try {
                        ((InputMethodManager) this.fragmentContext.getSystemService("input_method")).hideSoftInputFromWindow(this.emailEditText.getWindowToken(), 0);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // true marks a new verification request, and it is sent to the server as the
                    // string "true".
                    sendEmail(this.emailAddress, true);
                    break;
                }
                this.email_input.setError("Please enter valid email id");
                break;
            case R.id.send:
                // Exactly ten characters after trimming are accepted. For example, " 9876543210 "
                // trims to 10 and passes, while "98765 43210" stays at 11 and shows
                // ver_invalid_mobile.
                this.mobileNumber = this.mobileEditText.getText().toString().trim();
                if (this.mobileNumber.length() == 10) {
                    // On API 23 and above, RECEIVE_SMS is a runtime permission. Without it the
                    // request waits for onRequestPermissionsResult, while older versions request
                    // the OTP immediately.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int hasPermission = ContextCompat.checkSelfPermission(this.fragmentContext, "android.permission.RECEIVE_SMS");
                        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{"android.permission.RECEIVE_SMS"}, 125);
                            break;
                        }
                        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                            requestOtp(this.mobileNumber);
                        }
                        break;
                    }
                    requestOtp(this.mobileNumber);
                    break;
                }
                this.mobile_input.setError(getString(R.string.ver_invalid_mobile));
                break;
            case R.id.sendEmailAgain:
                // Reopens the email entry card and posts a ResendEmailEvent. The field is refilled
                // with the last submitted address if it has more than one character, otherwise
                // with the address from the verification response.
                this.emailRelCard.setVisibility(View.VISIBLE);
                this.emailRetryCard.setVisibility(View.GONE);
                ResendEmailEvent resendEmailEvent = new ResendEmailEvent();
                EventBus.getDefault().post(resendEmailEvent);
                if (this.emailAddress != null && this.emailAddress.length() > 1) {
                    this.emailEditText.setText(this.emailAddress);
                    break;
                }
                this.emailEditText.setText(this.verificationResponse.getCommEmailId());
                break;
            default:
                break;
        }
    }

    /**
     * otpRequestCount is changed by the constructor, requestOtp and onDestroy. initialCount is
     * only set in the constructor.
     */
    int otpRequestCount;
    int initialCount;

    /**
     * Asks the server to send an OTP to mobileNumber. On a true "successfull" reply it swaps the
     * number step for the OTP step, sets the resend link text, opens the keyboard and focuses the
     * OTP field.
     */
    private void requestOtp(final String mobileNumber) {
        showProgressDialog();
        this.otpRequestCount++;
        // When false, the resend link only appears after a 15 second delay
        final boolean showResendImmediately = true;
        VerificationService service = this.verificationService;
        ResultCallback otpCallback = new ResultCallback() {
            @Override
            public final void onSuccess(Object response) {
                ResponseBody httpResponse = (ResponseBody) response;
                // Uses the progressDialog field as it is when the reply arrives, which is the last
                // dialog any call created.
                CommonUtils.dismissProgress(progressDialog);
                try {
                    JSONObject jsonObject = new JSONObject(httpResponse.string());
                    if (jsonObject.getBoolean("successfull")) {
                        enterNoLayout.setVisibility(View.GONE);
                        enterOtpLayout.setVisibility(View.VISIBLE);
                        if (showResendImmediately) {
                            resendOtpText.setText(Html.fromHtml("Not received OTP yet, <font color='#27c8f9'><u>Send Again</u></font>."));
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    resendOtpText.setText(Html.fromHtml("Not received OTP yet, <font color='#27c8f9'><u>Send Again</u></font>."));
                                    resendOtpText.setVisibility(View.VISIBLE);
                                }
                            }, 15000L);
                        }
                        ((InputMethodManager) getActivity().getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        // Focus moves to the OTP field so the code can be typed straight after the
                        // keyboard opens.
                        otpEditText.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onError(ErrorModel errorModel) {
                // The dialog closes before the server's message is shown, so the user can retry
                // Send.
                CommonUtils.dismissProgress(progressDialog);
                showErrorMessage(rootView, "", errorModel.getError().getMsgText());
            }
        };
        // The call is getOtp. Its reply passes through RetryCallback and ApiResponseCallback to
        // GetOtpListener, which forwards it to otpCallback.
        DocumentUploader apiClient = service.apiService;
        GetOtpListener serviceCallback = new GetOtpListener(service, otpCallback);
        GetOtpRequest request = new GetOtpRequest();
        request.setMobileNum(mobileNumber);
        apiClient.apiClient.getApi().getOtp(request).enqueue(new RetryCallback(new ApiResponseCallback(apiClient, serviceCallback)));
    }

    /**
     * Posts the address as the alternate email id together with the new-request flag. On success,
     * the reply is cast to ErrorModel.Error, its message text is shown through showErrorMessage,
     * and the retry card replaces the entry card.
     */
    private void sendEmail(String email, boolean isNewVerificationRequest) {
        showProgressDialog();
        VerificationService otpService = this.verificationService;
        ResultCallback emailCallback = new ResultCallback() {
            @Override
            public final void onSuccess(Object response) {
                ErrorModel.Error result = (ErrorModel.Error) response;
                CommonUtils.dismissProgress(progressDialog);
                showErrorMessage(rootView, "", result.getMsgText());
                emailRelCard.setVisibility(View.GONE);
                emailRetryCard.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onError(ErrorModel errorModel) {
                CommonUtils.dismissProgress(progressDialog);
                showErrorMessage(rootView, "", errorModel.getError().getMsgText());
            }
        };
        // The call is updateEmail. Its reply passes through RetryCallback and ErrorCallback to
        // UpdateEmailListener, which feeds emailCallback.
        DocumentUploader apiClient = otpService.apiService;
        UpdateEmailListener serviceCallback = new UpdateEmailListener(otpService, emailCallback);
        EmailRequest emailRequest = new EmailRequest();
        emailRequest.setIsNewVerificationReq(String.valueOf(isNewVerificationRequest));
        emailRequest.setAltEmailId(email);
        apiClient.apiClient.getApi().updateEmail(emailRequest).enqueue(new RetryCallback(new ErrorCallback(apiClient, serviceCallback)));
    }

    /**
     * Only successful results are handled. LoginHelper shows its progress, and the account's ID
     * token is sent with provider "google". A failed result is dropped with no message.
     */
    public void onEvent(GoogleSignInResult result) {
        Context context = getContext();
        com.app.dream11.Login.LoginManager loginManager = this.socialLoginManager;
        LoginHelper.SignInCallback loginResultCallback = new LoginHelper.SignInCallback() {
            @Override
            public final void onSuccess() {
                EventBus.getDefault().post("ver_refresh");
            }

            @Override
            public final void onFailure(String message) {
                MobileFragment.this.showErrorMessage(MobileFragment.this.rootView, "", message);
            }
        };
        GoogleSignInAccount acct;
        if (result.isSuccess()) {
            LoginHelper.showProgress(context);
            acct = result.getSignInAccount();
            loginManager.socialLogin("google", acct.getIdToken(), new SignInResponseCallback(loginResultCallback));
        }
    }
}
