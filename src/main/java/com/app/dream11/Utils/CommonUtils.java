/*
 * Static helpers used across the app's screens: email and text checks, span highlighting, error
 * and success snackbars, post-login navigation, sport id and name mapping, FAQ and web launching,
 * and JSON-to-map conversion. A session-expired code passed to either snackbar method turns into a
 * logout dialog instead of a snackbar. Most methods stand alone. The shared state is the cached
 * GoogleApiClient and the weak reference to the activity it was built for, and only the
 * synchronized getGoogleApiClient reads or replaces them. Many methods catch and print any
 * exception, so a failure there shows nothing rather than crashing.
 */
package com.app.dream11.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Dream11.WebViewerActivity;
import com.app.dream11.LeagueListing.LeagueActivity;
import com.app.dream11.Login.LoginSelectionActivity;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.NewHome.HomeActivity;
import com.app.dream11.NewHome.HomeController;
import com.app.dream11.OnBoarding.OnBoardingActivity;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.core.device.DeviceInfo;
import com.app.dream11.dialog.RoundLockDialog;
import com.app.dream11.topsnackbar.TSnackbar;
import com.freshdesk.hotline.FaqOptions;
import com.freshdesk.hotline.Hotline;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.safetynet.SafetyNet;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public final class CommonUtils {
  /**
   * Server timestamp pattern. The 'Z' is a quoted literal, so the zone is not read from the string
   * and must be set on the formatter, as setGmtTimeZone does, to read these values as GMT.
   */
  public static String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
  /**
   * Sport ids are matched against the string from DreamApplication.getSportId(). getSportType
   * turns 1, 10 and 34 into the game types 1, 2 and 3 below.
   */
  public static int SPORT_ID_CRICKET = 1;
  public static int SPORT_ID_FOOTBALL = 10;
  public static int SPORT_ID_KABADDI = 34;

  public static int GAME_TYPE_CRICKET = 1;
  public static int GAME_TYPE_FOOTBALL = 2;
  public static int GAME_TYPE_KABADDI = 3;

  /**
   * Built by getGoogleApiClient and kept while the activity it was built for is alive.
   */
  private static GoogleApiClient googleApiClient;
  /**
   * Weak, so the cache does not keep a finished activity alive. getGoogleApiClient reads it to
   * decide whether the cached client can be reused.
   */
  private static WeakReference<Activity> googleApiClientActivity;

  /**
   * Matches the whole input against the platform email pattern. A null input throws inside the
   * matcher and is reported as false.
   */
  public static boolean isValidEmail(final CharSequence email) {
    boolean isValid = false;
    try {
      isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isValid;
  }

  /**
   * Changes the given formatter in place, so it parses and formats in GMT rather than the device
   * zone.
   */
  public static void setGmtTimeZone(SimpleDateFormat simpleDateFormat) {
    TimeZone gmtTime = TimeZone.getTimeZone("GMT");
    simpleDateFormat.setTimeZone(gmtTime);
  }

  /**
   * Sets the text as spannable, then colors only the first occurrence of textToHighlight. That
   * substring must occur in textToShow, since a -1 from indexOf is not a valid span start.
   * Example: showing "Win 100" and highlighting "100" colors characters 4 to 7.
   */
  public static void highlightText(CustomTextView tv, String textToShow, String textToHighlight,
      int color) {
    tv.setText(textToShow, TextView.BufferType.SPANNABLE);
    Spannable wordToSpan = (Spannable) tv.getText();
    int start = textToShow.indexOf(textToHighlight);
    wordToSpan.setSpan(new ForegroundColorSpan(color), start, start + textToHighlight.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  /**
   * Unpacks the server error's code and text and hands them to showErrorSnackbar, so a
   * session-expired code here also leads to the logout dialog.
   */
  public static void showError(final Context context, final View view, final ErrorModel error) {
    showErrorSnackbar(context, view, error.getError().getMsgCode(), error.getError().getMsgText());
  }

  /**
   * A session-expired code opens the logout dialog instead of a snackbar. Any other code is shown
   * as a long, error-colored top snackbar. A null errorCode, or any failure while building the
   * snackbar, is caught and printed, so nothing is shown.
   */
  public static void showErrorSnackbar(final Context context, final View view,
      final String errorCode, final String errorMsg) {
    try {
      if (errorCode.equals(AppConstants.SESSION_EXPIRED_CODE)) {

        showSessionExpiredDialog(context);
      } else {
        final TSnackbar snackbar =
            TSnackbar.make(view, errorCode, errorMsg)
                .setBackgroundColor(context.getResources().getColor(R.color.snackBar_error))
                .styleMessageText();
        snackbar.duration = Snackbar.LENGTH_LONG;
        snackbar.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Follows the same flow as showErrorSnackbar but uses the green background. The session-expired
   * check still comes first, so a success call with that code logs the user out.
   */
  public static void showSuccessSnackbar(final Context context, final View view,
      final String errorCode, final String errorMsg) {
    int redColor, greenColor;
    try {
      redColor = context.getResources().getColor(R.color.snackBar_error);
      greenColor = context.getResources().getColor(R.color.green);

      if (errorCode.equals(AppConstants.SESSION_EXPIRED_CODE)) {

        showSessionExpiredDialog(context);
      } else {
        final TSnackbar snackbar =
            TSnackbar.make(view, errorCode, errorMsg).setBackgroundColor(greenColor).styleMessageText();
        snackbar.duration = Snackbar.LENGTH_LONG;
        snackbar.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds an OK-only dialog. Pressing OK logs out, clears the session, starts the login chooser
   * as a fresh task and finishes the current screen. context must be an Activity, since the click
   * handler casts it in order to finish it.
   */
  private static void showSessionExpiredDialog(final Context context) {
    final HomeController controller = new HomeController();

    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        HomeController.logout(context);
        controller.session.clear();
        final Intent sessionTimeoutIntent = new Intent(context, LoginSelectionActivity.class);
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back from the login chooser
        // cannot return to screens of the expired session.
        sessionTimeoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(sessionTimeoutIntent);
        ((Activity) context).finish();
      }
    });

    alertDialog.setMessage("Your Session Expired");

    final AlertDialog alert = alertDialog.create();
    if (alert != null) {
      // show() can throw when the activity's window is gone, for example after the activity
      // finished. That is caught, so a late error does not crash the app.
      try {
        alert.show();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * True only for null or zero length. Whitespace such as " " counts as non-empty.
   */
  public static boolean isEmpty(final String field) {
    if (field == null || field.isEmpty()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Null-safe, and only dismisses a dialog that is showing. Any exception from dismissing is
   * printed and ignored.
   */
  public static void dismissProgress(ProgressDialog progressDialog) {
    try {
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  /**
   * Shows the round-lock dialog unless the caller is already the league screen. OK opens
   * LeagueActivity on the joined-leagues list, passed by enum name under "StartKey".
   */
  public static void openLeagueDialog(final int startValue, final Activity activity) {
    if (startValue != BaseActivity.ActivityType.LEAGUE) {

      final RoundLockDialog roundLockDialog = new RoundLockDialog(activity);
      roundLockDialog.listener = new RoundLockDialog.ClickListener() {
        @Override public void onOkClicked() {
          final Intent leagueInfoIntent = new Intent(activity, LeagueActivity.class);
          leagueInfoIntent.putExtra("StartKey",
              AppConstants.LeagueListType.MY_JOINED_LEAGUES.name());
          activity.startActivity(leagueInfoIntent);
        }

      };
      roundLockDialog.show();
    }
  }

  private static GoogleApiClient.OnConnectionFailedListener connectionFailedListener =
      new GoogleApiClient.OnConnectionFailedListener() {
        @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        }
      };

  /**
   * When a client is built, mCtx must be a FragmentActivity, because of the auto-manage cast.
   * Later calls return the cached client while the activity it was built for is alive.
   */
  public static synchronized GoogleApiClient getGoogleApiClient(Context mCtx) {
    // The cached client is kept when asked for by the same activity it was built for, even if that
    // activity is finishing, or when its owner is still alive.
    if (googleApiClient != null) {
      Activity owner = googleApiClientActivity != null ? googleApiClientActivity.get() : null;
      // isDestroyed exists only from API 17, so older devices judge liveness by isFinishing alone.
      if (owner == mCtx || (owner != null && !owner.isFinishing()
          && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !owner.isDestroyed()))) {
        return googleApiClient;
      }
    }

    // Sign-in asks for email, an ID token and a server auth code, both tokens issued for the
    // server_client_id string resource.
    GoogleSignInOptions gso = new GoogleSignInOptions
        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestIdToken(mCtx.getString(R.string.server_client_id))
        .requestServerAuthCode(mCtx.getString(R.string.server_client_id))
        .build();

    // enableAutoManage ties connect and disconnect to the activity's lifecycle and needs a
    // FragmentActivity. Any other context makes this cast throw ClassCastException.
    googleApiClient = new GoogleApiClient.Builder(mCtx)
        .enableAutoManage((FragmentActivity) mCtx, connectionFailedListener)
        .addOnConnectionFailedListener(connectionFailedListener)
        .addApi(SafetyNet.API)
        .addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
    googleApiClientActivity = new WeakReference<Activity>((FragmentActivity) mCtx);
    return googleApiClient;
  }

  /**
   * Parses the string as-is and queues it with the system download manager. Its notification stays
   * visible while the download runs.
   */
  public static void downloadFile(String uRl) {
    DownloadManager mgr = DreamApplication.getDownloadManager();

    Uri downloadUri = Uri.parse(uRl);
    DownloadManager.Request request = new DownloadManager.Request(downloadUri);

    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

    mgr.enqueue(request);
  }

  /**
   * Builds a drawable name from the lowercased team name, an underscore and name, then looks it up
   * in this app's package. getIdentifier returns 0 when no such drawable exists. Example: team
   * "MI" and name "1" give "mi_1".
   */
  public static int getDrawableId(String name, String userTeamName) {

    if ((userTeamName.toLowerCase() + "_" + name).equalsIgnoreCase("bowl_2")) {
      return DreamApplication.getInstance()
          .getResources()
          .getIdentifier("bowl_2", "drawable", DreamApplication.getInstance().getPackageName());
    }
    return DreamApplication.getInstance()
        .getResources()
        .getIdentifier(userTeamName.toLowerCase() + "_" + name, "drawable",
            DreamApplication.getInstance().getPackageName());
  }

  public static void navigateAfterLogin(final Activity activity, final String eligibility) {
    // Writes email_status 2 on every call. VerificationManager.onTick only fetches while this
    // value is 1, so this stops its requests.
    DeviceInfo.getInstance(activity).getStorage().getPreferences().putInt("email_status", 2);
    // Only a logged-in user whose eligibility is exactly "false" takes the restricted path. Any
    // other string, or a logged-out state, goes through navigateToHome.
    if (!eligibility.equals("false") || !DreamApplication.getServiceLocator().getAuthManager().isLoggedIn()) {
      navigateToHome(activity);
    } else {
      Intent homeIntent = new Intent(activity, HomeActivity.class);
      homeIntent.putExtra("NonEligible", true);
      activity.startActivity(homeIntent);
      // Posts "finish" on the default event bus before finishing this activity, so subscribers to
      // that string can close as well.
      EventBus.getDefault().post("finish");
      activity.finish();
    }
  }

  /**
   * Picks the next screen in order. A pending onboarding store gets the login success while a
   * loading dialog shows; otherwise onboarding opens if the app requires it; otherwise home opens.
   * Every branch ends by setting result 1111 and finishing the activity.
   */
  public static void navigateToHome(Activity activity) {

    if (DreamApplication.getServiceLocator().getAuthManager().onBoardingStore != null) {
      LoadingDialog loadingDialog = new LoadingDialog(activity);
      loadingDialog.show();
      EventBus.getDefault().post("finish");
      DreamApplication.getServiceLocator().getAuthManager().onBoardingStore.onLoginSuccess();
    } else if (DreamApplication.isOnboardingRequired()) {
      activity.startActivity(new Intent(activity, OnBoardingActivity.class));
    } else {
      activity.startActivity(new Intent(activity, HomeActivity.class));
    }
    activity.setResult(1111, new Intent());
    activity.finish();
  }

  /**
   * Formats with the en-IN number format. If that throws, it falls back to String.valueOf, e.g.
   * "1234.5".
   */
  public static String formatAmount(final double amount) {
    String strAmount;
    try {
      NumberFormat nf = NumberFormat.getNumberInstance(new Locale("en", "IN"));
      strAmount = nf.format(amount);
    } catch (Exception e) {
      strAmount = String.valueOf(amount);
    }
    return strAmount;
  }

  /**
   * Uses the device's default locale and time zone, so the day name is lowercased in that locale's
   * language, e.g. "monday" in English.
   */
  public static String getCurrentDayName() {
    return new SimpleDateFormat("EEEE").format(new Date()).toLowerCase();
  }

  /**
   * True when any character is not an ASCII letter, digit or space. "abc 12" gives false, "a_b"
   * gives true, and an empty string gives false.
   */
  public static boolean containsSpecialChars(String text) {
    final Pattern p = Pattern.compile("[^A-Za-z0-9 ]");
    Matcher m = p.matcher(text);
    boolean b = m.find();
    return b;
  }

  /**
   * Maps the stored sport id string to a game type: "1" to 1, "10" to 2 and "34" to 3. Any other
   * id returns SPORT_ID_CRICKET, which is 1.
   */
  public static int getSportType() {
    if (DreamApplication.getSportId().equalsIgnoreCase("" + SPORT_ID_CRICKET)) {
      return GAME_TYPE_CRICKET;
    } else if (DreamApplication.getSportId().equalsIgnoreCase("" + SPORT_ID_FOOTBALL)) {
      return GAME_TYPE_FOOTBALL;
    } else if (DreamApplication.getSportId().equalsIgnoreCase("" + SPORT_ID_KABADDI)) {
      return GAME_TYPE_KABADDI;
    } else {
      return SPORT_ID_CRICKET;
    }
  }

  /**
   * Uses the same matching as getSportType but returns the matching AppConstants id parsed as an
   * int. An unknown stored id returns SPORT_ID_CRICKET.
   */
  public static int getSportId() {
    if (DreamApplication.getSportId().equalsIgnoreCase("" + SPORT_ID_CRICKET)) {
      return Integer.parseInt(AppConstants.CRICKET_ID);
    } else if (DreamApplication.getSportId().equalsIgnoreCase("" + SPORT_ID_FOOTBALL)) {
      return Integer.parseInt(AppConstants.FOOTBALL_ID);
    } else if (DreamApplication.getSportId().equalsIgnoreCase("" + SPORT_ID_KABADDI)) {
      return Integer.parseInt(AppConstants.KABADDI_ID);
    } else {
      return SPORT_ID_CRICKET;
    }
  }

  /**
   * Any id other than 10 or 34 yields "Cricket".
   */
  public static String getSportName(int id) {
    String sportName = "Cricket";
    if (id == SPORT_ID_CRICKET) {
      sportName = "Cricket";
    } else if (id == SPORT_ID_FOOTBALL) {
      sportName = "Football";
    } else if (id == SPORT_ID_KABADDI) {
      sportName = "Kabaddi";
    }
    return sportName;
  }

  /**
   * Compares getSportId(), which returns AppConstants ids, against the SPORT_ID constants. When
   * none match, the result is the empty string, unlike getSportName.
   */
  public static String getCurrentSportName() {
    String sportName = "";
    if (getSportId() == SPORT_ID_CRICKET) {
      sportName = "Cricket";
    } else if (getSportId() == SPORT_ID_FOOTBALL) {
      sportName = "Football";
    } else if (getSportId() == SPORT_ID_KABADDI) {
      sportName = "Kabaddi";
    }

    return sportName;
  }

  /**
   * Counts characters after trimming, so whitespace-only input has length 0.
   */
  public static int getTextLength(EditText editText) {
    return editText.getText().toString().trim().length();
  }

  /**
   * Hides the soft keyboard for the window that holds view. Any exception, such as one from a null
   * view, is caught and printed.
   */
  public static void hideKeyboard(Context context, View view) {
    try {
      InputMethodManager imm =
          (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Labels segment codes 1 to 7, and any other code gives the empty string. isRegisteredNoTeam
   * below checks for code 1, the first label.
   */
  public static String getUserSegmentName(int segment) {
    String segmentName = "";
    switch (segment) {
      case 1:
        segmentName = "Registered but not team created yet";
        break;
      case 2:
        segmentName = "Has only played free leagues";
        break;
      case 3:
        segmentName = "Has played paid leagues";
        break;
      case 4:
        segmentName = "Winner Paid User";
        break;
      case 5:
        segmentName = "Deserters";
        break;
      case 6:
        segmentName = "Bankrupts";
        break;
      case 7:
        segmentName = "Created a team but never joined a league.";
        break;
      default:
        segmentName = "";
    }

    return segmentName;
  }

  public static boolean isRegisteredNoTeam(int segment) {
    return segment == 1;
  }

  /**
   * Delegates to convertJsonObject. A JSONException from reading a key propagates to the caller.
   */
  public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
    Map<String, Object> retMap = new HashMap<String, Object>();

    retMap = CommonUtils.convertJsonObject(json);
    return retMap;
  }

  /**
   * Walks the keys once and recurses into each nested object, so depth follows the JSON nesting.
   * JSONObject.NULL and primitive values are stored unchanged. Example: {"a":{"b":1},"c":[2]}
   * gives a -> {b -> 1} and c -> the original JSONArray.
   */
  private static Map<String, Object> convertJsonObject(JSONObject object) throws JSONException {

    Map<String, Object> map = new HashMap<String, Object>();
    Iterator<String> keysItr = object.keys();
    while (keysItr.hasNext()) {
      String key = keysItr.next();
      Object value = object.get(key);

      // Nested objects become maps; arrays are kept as they are
      if (value instanceof JSONObject) {
        value = CommonUtils.convertJsonObject((JSONObject) value);
      }
      map.put(key, value);
    }
    return map;
  }

  /**
   * Acts only when splitting by delimiter, read as a regular expression, gives at least nine
   * pieces. It then paints the ninth piece white on the squash color, from where that piece's text
   * first appears up to the next literal delimiter or the end. Example: "0,1,2,3,4,5,6,7,8,9" with
   * "," highlights characters 16 to 17, the "8". Fewer pieces leave the text untouched.
   */
  public static void highlightSplitText(Context context, CustomTextView tv,
      String delimiter) {
    String originalText = tv.getText().toString();
    int start, end;
    start = 0;
    end = originalText.length();
    String arr[] = originalText.split(delimiter);
    int indexToFind = 8;
    if (indexToFind <= arr.length - 1) {
      if (arr.length > 1) {
        String delimiterString = arr[indexToFind];
        start = originalText.indexOf(delimiterString);

        int nextDelimiterIndex = originalText.indexOf(delimiter, start);
        if (nextDelimiterIndex == -1) {
          end = originalText.length();
        } else {
          end = nextDelimiterIndex;
        }
      }

      Spannable text = new SpannableString(originalText);
      // An empty state set matches every state, so the text is white in all states.
      ColorStateList colorStateList =
          new ColorStateList(new int[][] {
              new int[] {  }
          }, new int[] {
              Color.WHITE
          });

      // A size of -1 and a null family keep the current size and font, so only the color changes.
      TextAppearanceSpan textApp = new TextAppearanceSpan(null, Typeface.NORMAL, -1, colorStateList, null);

      BackgroundColorSpan bgColorSpan = new BackgroundColorSpan(context.getResources().getColor(R.color.squash));

      text.setSpan(textApp, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      text.setSpan(bgColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      tv.setText(text);
    }
  }

  /**
   * When isFreeVersion() is true, the point-system web page loads, with its host built from the
   * lowercased sport name (e.g. sport id 10 gives football). Otherwise the FAQ screen opens,
   * filtered to the current sport's tag, with contact options off.
   */
  public static void openPointSystem(Context context) {
    String pointSystemUrl = "";
    if (CommonUtils.isFreeVersion()) {
      pointSystemUrl =
          "https://fantasy" + getSportName(Integer.parseInt(DreamApplication.getSportId())).toLowerCase() + ".sportsleague.example/in/points-system-android";
      Intent pointSystemIntent = new Intent(context, WebViewerActivity.class);
      pointSystemIntent.putExtra(WebViewerActivity.URL_EXTRA, pointSystemUrl);
      pointSystemIntent.putExtra(WebViewerActivity.TITLE_EXTRA, "Fantasy Point System");
      context.startActivity(pointSystemIntent);
    } else {
      FaqOptions faqOptions = new FaqOptions();
      List<String> tags = new ArrayList<>();
      // No tag is added when getSportId() matches none of the three ids, so the filter list stays
      // empty.
      if (CommonUtils.getSportId() == CommonUtils.SPORT_ID_KABADDI) {
        tags.add("fps_kabaddi");
      } else if (CommonUtils.getSportId() == CommonUtils.SPORT_ID_CRICKET) {
        tags.add("fps_cricket");
      } else if (CommonUtils.getSportId() == CommonUtils.SPORT_ID_FOOTBALL) {
        tags.add("fps_football");
      }

      faqOptions.filterByTags(tags, "Fantasy Point System");
      Hotline.showFAQs(context, configureFaq(faqOptions));
    }
  }

  /**
   * Tries the Play Store app through the market scheme first. If no activity can handle that, it
   * opens the store page in a browser instead, and a failure of that second start is not caught.
   */
  public static void openPlayStore(Activity activity) {
    final String appPackageName = activity.getPackageName();
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
          + appPackageName)));
    } catch (ActivityNotFoundException anfe) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
          + appPackageName)));
    }
  }

  /**
   * Opens FAQs tagged "cashback" under the "CashBack" title, with every contact-us entry hidden by
   * configureFaq.
   */
  public static void openCashbackFaq(Context context) {
    FaqOptions faqOptions = new FaqOptions();
    List<String> tags = new ArrayList<>();
    tags.add("cashback");
    faqOptions.filterByTags(tags, "CashBack");
    Hotline.showFAQs(context, configureFaq(faqOptions));
  }

  /**
   * Copies each entry into the intent under its key with the matching typed putExtra. Values of
   * other types, such as Float or List, and null values are skipped without notice.
   */
  public static void putMapExtras(Map<String, Object> params, Intent i) {
    for (String key : params.keySet()) {
      Object obj = params.get(key);
      if (obj instanceof Integer) {
        i.putExtra(key, (Integer) obj);
      } else if (obj instanceof String) {
        i.putExtra(key, (String) obj);
      } else if (obj instanceof Byte) {
        i.putExtra(key, (Byte) obj);
      } else if (obj instanceof Double) {
        i.putExtra(key, (Double) obj);
      } else if (obj instanceof Long) {
        i.putExtra(key, (Long) obj);
      } else if (obj instanceof Boolean) {
        i.putExtra(key, (Boolean) obj);
      } else if (obj instanceof byte[]) {
        i.putExtra(key, (byte[]) obj);
      } else if (obj instanceof String[]) {
        i.putExtra(key, (String[]) obj);
      } else if (obj instanceof int[]) {
        i.putExtra(key, (int[]) obj);
      } else if (obj instanceof short[]) {
        i.putExtra(key, (short[]) obj);
      } else if (obj instanceof float[]) {
        i.putExtra(key, (float[]) obj);
      } else if (obj instanceof char[]) {
        i.putExtra(key, (char[]) obj);
      }
    }
  }

  public static boolean isFreeVersion() {
    return "free".contains("free");
  }

  public static boolean isPaidVersion() {
    return !"free".contains("free");
  }

  /**
   * True for paid builds, or for free builds when freeVersionOverride is set.
   */
  public static boolean canAccess(final boolean freeVersionOverride) {
    return !isFreeVersion() || freeVersionOverride;
  }

  /**
   * The system chooses the handler from the URL's scheme, e.g. an http URL opens a browser.
   */
  public static void openUrl(final Context context, final String url) {
    context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
  }

  /**
   * Turns off contact-us on the FAQ-not-helpful prompt, the FAQ screens and the app bar. It
   * returns the same instance, so calls can wrap it inline.
   */
  public static FaqOptions configureFaq(final FaqOptions options) {
    options.showContactUsOnFaqNotHelpful(false);
    options.showContactUsOnFaqScreens(false);
    options.showContactUsOnAppBar(false);
    return options;
  }
}
