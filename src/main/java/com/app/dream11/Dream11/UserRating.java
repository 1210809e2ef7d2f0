/*
 * Shows a rating prompt with three choices and a later button, then collects feedback and offers a
 * referral. onClick maps each choice to showState(1), showState(3) or showState(5), which swaps
 * the selection layout for the rate layout and gives actionButton a handler for that state. The
 * handler requires a comment, shows a progress dialog and sends a UserRatingRequest whose rating
 * is the state number; the reply comes back through SaveRatingCallback inside RetryCallback. A
 * reply whose successfull flag is true leads to showState(10), the thank-you state with a
 * refer-a-friend action. In the free version, state 5 opens the store instead of sending a
 * request.
 */
package com.app.dream11.Dream11;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.dream11.Login.AuthManager;
import com.app.dream11.Login.SaveRatingCallback;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FeedReviewModel;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.UserRatingRequest;
import com.app.dream11.Promotions.PromotionManager;
import com.app.dream11.R;
import com.app.dream11.Referral.Advocate.ReferralAdvocateActivity;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.device.DeviceInfo2;
import com.app.dream11.core.service.RetryCallback;
import com.appsee.Appsee;

import okhttp3.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRating extends BaseActivity implements OnClickListener {
    /**
     * Hidden until a choice is made; showState makes it visible in place of selectionLayout.
     */
    RelativeLayout rateLayout;
    RelativeLayout selectionLayout;
    CustomButton improveButton;
    CustomButton greatButton;
    CustomButton hopelessButton;
    /**
     * This field, nextText, messageText, commentInput, imageView and titleText are looked up in
     * showState, so they stay null until the first choice is made.
     */
    CustomButton actionButton;
    CustomTextView nextText;
    CustomTextView messageText;
    CustomButton laterButton;
    /**
     * Created anew for each submission and dismissed by whichever callback answers.
     */
    ProgressDialog progressDialog;
    /**
     * Gives submissions access to appComponent, the AuthManager whose serviceFactory supplies the
     * API.
     */
    LoginManager loginController;
    CustomEditTextView commentInput;
    ImageView imageView;
    CustomTextView titleText;
    String callFrom;
    /**
     * Anchor view for every error snackbar in this class.
     */
    RelativeLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_rating);
        this.greatButton = (CustomButton) findViewById(R.id.great);
        // With this set, a touch outside the window finishes the activity when it is shown as a
        // floating window.
        this.setFinishOnTouchOutside(true);

        this.hopelessButton = (CustomButton) findViewById(R.id.hopeless);

        this.improveButton = (CustomButton) findViewById(R.id.improve);
        this.rateLayout = (RelativeLayout) findViewById(R.id.rate);
        this.laterButton = (CustomButton) findViewById(R.id.later);
        this.selectionLayout = (RelativeLayout) findViewById(R.id.selection);
        this.mainLayout = (RelativeLayout) findViewById(R.id.mainRel);
        Intent intent = getIntent();

        // callFrom stays null when there is no intent or no callFrom extra.
        if (intent != null) {
            callFrom = intent.getStringExtra("callFrom");
        }

        // The three choices and the later button all route to onClick below.
        hopelessButton.setOnClickListener(this);
        improveButton.setOnClickListener(this);
        greatButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);

        loginController = new LoginManager();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name to Appsee on every resume, not only on creation.
        Appsee.startScreen("Soft App Review");
    }

    /**
     * Switches the dialog to the given state. Views are looked up again on each call and
     * actionButton's listener is replaced, so only the handler of the latest state runs, and a
     * call with 10 after a successful submit reuses the same views. Any state other than 1, 3, 5
     * and 10 only swaps the layouts and wires the next text.
     */
    public void showState(int state) {
        messageText = (CustomTextView) findViewById(R.id.txt);
        titleText = (CustomTextView) findViewById(R.id.title);
        this.commentInput = (CustomEditTextView) findViewById(R.id.edit);
        nextText = (CustomTextView) findViewById(R.id.next);
        actionButton = (CustomButton) findViewById(R.id.action);
        // In every state the next text simply finishes the activity; state 10 only relabels it
        // Close.
        nextText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Repeating this swap is harmless, because state 10 is reached after a rating state has
        // already made it.
        this.rateLayout.setVisibility(View.VISIBLE);
        selectionLayout.setVisibility(View.GONE);
        imageView = (ImageView) findViewById(R.id.imageView);
        switch (state) {
            case 1: {
                titleText.setText("HMMM!");
                commentInput.setHint("Tell us what’s wrong");
                imageView.setImageResource(R.drawable.graphicimprove);
                actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any non-empty text passes, including spaces only: a single space has
                        // length 1.
                        boolean valid = commentInput.getText().toString().length() > 0;
                        if (!valid) {
                            CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", "Please enter valid comment");
                        } else {
                            // The dialog cannot be cancelled, so the user waits for a reply;
                            // onSuccess and onError each dismiss it before reporting.
                            progressDialog = new ProgressDialog(UserRating.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setMessage(getString(R.string.network_call));
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            UserRatingRequest userRatingRequest = new UserRatingRequest();
                            userRatingRequest.setComments(commentInput.getText().toString());
                            // state is the method parameter captured by this listener, so in this
                            // case the rating string sent is 1.
                            userRatingRequest.setRating(String.valueOf(state));
                            ResponseCallback ratingCallback = new ResponseCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    CommonUtils.dismissProgress(progressDialog);
                                    ResponseBody response = (ResponseBody) object;
                                    try {
                                        // The body is parsed as JSON, and its successfull key
                                        // decides the outcome. A missing key makes getBoolean
                                        // throw JSONException, which shows the same retry message
                                        // as a false flag.
                                        JSONObject jsonObject = new JSONObject(response.string());
                                        if (jsonObject.getBoolean("successfull")) {
                                            // Moving to state 10 replaces this listener, so the
                                            // same button no longer resubmits the rating.
                                            showState(10);

                                        } else {
                                            CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", "Something went wrong, Please try again");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", "Something went wrong, Please try again");

                                    } catch (IOException e) {
                                        // On IOException the dialog is already dismissed and the
                                        // same message is shown.
                                        e.printStackTrace();
                                        CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", "Something went wrong, Please try again");
                                    }
                                }

                                @Override
                                public void onError(Object object) {
                                    // Errors arrive as ErrorModel, and its msgText is shown as it
                                    // is in the snackbar.
                                    ErrorModel body = (ErrorModel) object;
                                    CommonUtils.dismissProgress(progressDialog);
                                    CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", body.getError().getMsgText());

                                }
                            };
                            // The call is enqueued asynchronously; its result reaches
                            // ratingCallback through SaveRatingCallback, which also receives the
                            // AuthManager, wrapped in a RetryCallback.
                            AuthManager authManager = loginController.appComponent;
                            authManager.serviceFactory.getApi().saveRating(userRatingRequest)
                                    .enqueue(new RetryCallback(new SaveRatingCallback(authManager, ratingCallback)));
                        }

                    }
                });
                break;
            }
            // Same flow as state 1 with a different title; the rating string sent is 3.
            case 3: {
                titleText.setText("HMMM..");
                commentInput.setHint("Tell us what’s wrong");
                imageView.setImageResource(R.drawable.graphicimprove);
                actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean valid = commentInput.getText().toString().length() > 0;
                        if (!valid) {
                            CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", "Please enter valid comment");
                        } else {
                            progressDialog = new ProgressDialog(UserRating.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setMessage(getString(R.string.network_call));
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            UserRatingRequest userRatingRequest = new UserRatingRequest();
                            userRatingRequest.setComments(commentInput.getText().toString());
                            userRatingRequest.setRating(String.valueOf(state));
                            ResponseCallback ratingCallback = new ResponseCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    CommonUtils.dismissProgress(progressDialog);
                                    ResponseBody response = (ResponseBody) object;
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.string());
                                        if (jsonObject.getBoolean("successfull")) {
                                            showState(10);

                                        } else {
                                            CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", "Something went wrong, Please try again");

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", "Something went wrong, Please try again");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", "Something went wrong, Please try again");
                                    }
                                }

                                @Override
                                public void onError(Object object) {
                                    ErrorModel body = (ErrorModel) object;
                                    CommonUtils.dismissProgress(progressDialog);
                                    CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", body.getError().getMsgText());

                                }
                            };
                            AuthManager authManager = loginController.appComponent;
                            authManager.serviceFactory.getApi().saveRating(userRatingRequest)
                                    .enqueue(new RetryCallback(new SaveRatingCallback(authManager, ratingCallback)));
                        }
                    }
                });
                break;
            }
            // The top choice. In the free version the comment box and the mess view are hidden,
            // the action is relabelled, and pressing it opens the store through
            // CommonUtils.openPlayStore with no request sent; otherwise it follows the same submit
            // flow as states 1 and 3 with rating 5.
            case 5: {
                commentInput.setHint("");
                titleText.setText("WOOHOO!");
                imageView.setImageResource(R.drawable.graphicwoohoo);
                if (CommonUtils.isFreeVersion()) {
                    commentInput.setVisibility(View.GONE);
                    findViewById(R.id.mess).setVisibility(View.INVISIBLE);
                }
                if (CommonUtils.isFreeVersion())
                    actionButton.setText(getString(R.string.user_rating_action));
                actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The free-version check is repeated at click time and matches the check
                        // above, so the click follows the same branch that set the visibility.
                        if (CommonUtils.isFreeVersion()) {
                            CommonUtils.openPlayStore(UserRating.this);
                        } else {
                            boolean valid = commentInput.getText().toString().length() > 0;
                            if (!valid) {
                                CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", "Please enter valid comment");
                            } else {
                                progressDialog = new ProgressDialog(UserRating.this);
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progressDialog.setMessage(getString(R.string.network_call));
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                UserRatingRequest userRatingRequest = new UserRatingRequest();
                                userRatingRequest.setComments(commentInput.getText().toString());
                                userRatingRequest.setRating(String.valueOf(state));
                                ResponseCallback ratingCallback = new ResponseCallback() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        CommonUtils.dismissProgress(progressDialog);
                                        ResponseBody response = (ResponseBody) object;
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.string());
                                            if (jsonObject.getBoolean("successfull")) {
                                                showState(10);

                                            } else {
                                                CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", "Something went wrong, Please try again");

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", "Something went wrong, Please try again");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", "Something went wrong, Please try again");
                                        }
                                    }

                                    @Override
                                    public void onError(Object object) {
                                        ErrorModel body = (ErrorModel) object;
                                        CommonUtils.dismissProgress(progressDialog);
                                        CommonUtils.showErrorSnackbar(UserRating.this, mainLayout, "", body.getError().getMsgText());

                                    }
                                };
                                AuthManager authManager = loginController.appComponent;
                                authManager.serviceFactory.getApi().saveRating(userRatingRequest)
                                        .enqueue(new RetryCallback(new SaveRatingCallback(authManager, ratingCallback)));
                            }
                        }

                    }
                });
                break;
            }
            // Within this class this state is reached only after a successful submission. A
            // FeedReviewModel with isRefreshed 1 is posted on the default EventBus for any
            // subscriber. The comment box is hidden, the message views are shown, and the buttons
            // become Refer a Friend and Close.
            case 10: {
                FeedReviewModel reviewModel = new FeedReviewModel();
                reviewModel.setIsRefreshed(1);
                EventBus.getDefault().post(reviewModel);
                this.commentInput.setVisibility(View.GONE);
                titleText.setText("");
                imageView.setImageResource(R.drawable.thanks);
                findViewById(R.id.mess).setVisibility(View.VISIBLE);
                actionButton.setText("Refer a Friend");
                messageText.setVisibility(View.VISIBLE);
                nextText.setText("Close");
                actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The paid version opens ReferralAdvocateActivity with callFrom set to
                        // user rating and closes this dialog. Otherwise the click tracks an event
                        // and shows the side-menu invite promotion, but only when PromotionManager
                        // allows that tag; when it does not, the click has no effect.
                        if (CommonUtils.isPaidVersion()) {
                            final Intent intent = new Intent(getApplicationContext(), ReferralAdvocateActivity.class);
                            intent.putExtra("callFrom", "user rating");
                            startActivity(intent);
                            finish();
                        } else {
                            if (PromotionManager.canShowPromotion(PromotionManager.PromotionTag.side_menu_invite_friend.name())) {
                                // The event records the device id, current user id and user agent,
                                // with source sideMenu.
                                DeviceInfo2 deviceInfo = DreamApplication.getAppComponent();
                                NewEvents navigateEvent = new NewEvents("Refer Friend Clicked")
                                        .addProperty("deviceid", deviceInfo.getDeviceId())
                                        .addProperty("userid", DreamApplication.getCurrentUserId())
                                        .addProperty("userAgent", deviceInfo.getUserAgent())
                                        .addProperty("source", "sideMenu");
                                Analytics.trackEvent(UserRating.this, navigateEvent);

                                PromotionManager.showPromotion(UserRating.this, navigateEvent, PromotionManager.PromotionTag.side_menu_invite_friend.name());
                            }
                        }
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hopeless:
                showState(1);
                break;
            case R.id.improve:
                showState(3);
                break;
            case R.id.great:
                showState(5);
                break;
            case R.id.later:
                finish();
                break;
        }
    }
}
