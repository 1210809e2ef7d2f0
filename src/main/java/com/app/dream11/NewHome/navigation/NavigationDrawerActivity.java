/*
 * Provides an abstract base activity that hosts a navigation drawer, so subclasses only supply
 * their screen content through setChildsContent. The drawer header shows the user name, the
 * verification status and the selected sport. onCreate binds the views and routes drawer-item taps
 * to activities or actions. It also picks the starting sport from launch data or the stored sport,
 * and attaches a balance view to the third menu item. The sport drop-down swaps the drawer menu
 * between the main menu and a sport picker; resetMenu restores the main menu and redraws the
 * cached balance. Chat timings live in a static map shared by all instances and decide whether
 * contact options appear on the help FAQ screen.
 */
package com.app.dream11.NewHome.navigation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.UserRating;
import com.app.dream11.Dream11.WebViewerActivity;
import com.app.dream11.LeagueListing.InviteActivity;
import com.app.dream11.Login.LoginSelectionActivity;
import com.app.dream11.Login.MyProfileActivity;
import com.app.dream11.Model.ChatTimingModel;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.NewHome.HomeController;
import com.app.dream11.Promotions.PromotionManager;
import com.app.dream11.R;
import com.app.dream11.Referral.Advocate.ReferralAdvocateActivity;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Verification.VerificationActivity;
import com.app.dream11.account.MyAccountActivity;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.device.DeviceInfo2;
import com.app.dream11.LeagueListing.InviteActivity.InviteSource;
import com.appsee.Appsee;
import com.freshdesk.hotline.FaqOptions;
import com.freshdesk.hotline.Hotline;
import com.freshdesk.hotline.HotlineUser;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NavigationDrawerActivity extends AppCompatActivity {

    /**
     * Public so that subclasses or callers can fill in the user name and verification text after
     * loading the profile.
     */
    public TextView userNameText;
    public TextView verifyStatusText;
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private NavigationView navigationView;
    DrawerLayout drawerLayout;
    private FrameLayout contentFrame;
    private View headerView;
    private TextView selectedSportText;
    private ImageView switchSportArrow;
    /**
     * True while the sport picker menu is inflated; the drop-down click uses it to choose between
     * opening the picker and calling resetMenu.
     */
    private boolean isSportMenuOpen = false;
    private TextView balanceText;
    /**
     * Last value accepted by updateBalance, kept so that resetMenu can redraw it on the freshly
     * inflated balance view.
     */
    private double balance = 0;
    HomeController homeController;
    Context activityContext;
    private View userDetailView, sportDetailView, sportDropDownView;
    /**
     * Static, so it is shared by every drawer activity and set through setChatTimings; while it is
     * null, isChatActive reports no chat.
     */
    static HashMap<String, ChatTimingModel> chatTimings;
    /**
     * Config of the current sport as resolved in selectSport; it stays null if no config could be
     * resolved.
     */
    public GameConfig selectedGame;

    private final int sportMenuSize = 2;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Exceptions thrown while saving state are printed and swallowed, so saving state cannot
        // crash the activity.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, and the drawer header must be the
        // navigation view's first header (index 0).
        setContentView(R.layout.activity_home);
        contentFrame = (FrameLayout) findViewById(R.id.main_content_frame);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbar_title);
        activityContext = this;
        headerView = navigationView.getHeaderView(0);
        switchSportArrow = (ImageView) headerView.findViewById(R.id.switch_sport_arrow);
        selectedSportText = (TextView) headerView.findViewById(R.id.selected_sport);
        userNameText = (TextView) headerView.findViewById(R.id.user_name);
        verifyStatusText = (TextView) headerView.findViewById(R.id.user_verify_status);
        userDetailView = headerView.findViewById(R.id.user_detail_view);
        sportDetailView = headerView.findViewById(R.id.sport_detail_view);
        sportDropDownView = headerView.findViewById(R.id.select_sport_dropDown);
        homeController = new HomeController();
        setSupportActionBar(toolbar);
        // The action bar title is blanked because the visible title is the custom toolbarTitle
        // view, which is set through setToolbarTitle.
        getSupportActionBar().setTitle("");
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Every branch falls through to closing the drawers and returning true, so each
                // tap counts as handled, even unknown ids.
                switch (menuItem.getItemId()) {
                    case R.id.nav_logout:
                        Appsee.addEvent("Logout Tapped");
                        // The local session is cleared before the server logout call, and both
                        // callback outcomes open the login screen and finish this activity, so
                        // logging out proceeds even when the server call fails.
                        HomeController.clearSession(getApplicationContext());
                        homeController.authManager.logout(new ResponseCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                startActivity(new Intent(getApplicationContext(), LoginSelectionActivity.class));
                                finish();
                            }

                            @Override
                            public void onError(Object data) {
                                startActivity(new Intent(getApplicationContext(), LoginSelectionActivity.class));
                                finish();
                            }
                        });
                        break;
                    case R.id.nav_my_account:
                        // When a promotion may be shown for this tag, the tap is tracked and the
                        // promotion is shown instead of the account screen; otherwise
                        // MyAccountActivity opens directly.
                        if (PromotionManager.canShowPromotion(PromotionManager.PromotionTag.side_menu_my_account.name())) {
                            DeviceInfo2 deviceInfo2 = DreamApplication.getAppComponent();
                            NewEvents myAccountClicked = new NewEvents("My Account Clicked").addProperty("deviceid", deviceInfo2.getDeviceId()).addProperty("userid", DreamApplication.getCurrentUserId()).addProperty("userAgent", deviceInfo2.getUserAgent()).addProperty("source", "sideMenu");
                            Analytics.trackEvent(NavigationDrawerActivity.this, myAccountClicked);
                            PromotionManager.showPromotion(NavigationDrawerActivity.this, myAccountClicked, PromotionManager.PromotionTag.side_menu_my_account.name());
                        } else {
                            startActivity(new Intent(getApplicationContext(), MyAccountActivity.class));
                        }
                        break;
                    case R.id.nav_my_profile:
                        startActivity(new Intent(getApplicationContext(), MyProfileActivity.class));
                        break;
                    case R.id.nav_fps:
                        CommonUtils.openPointSystem(activityContext);
                        break;
                    case R.id.nav_feedback:
                        Intent feedbackIntent = new Intent(getApplicationContext(), UserRating.class);
                        feedbackIntent.putExtra("callFrom", "Side Menu");
                        startActivity(feedbackIntent);
                        break;
                    case R.id.nav_howtoPlay:
                        // The URL embeds the lowercased name of the current sport; the stored
                        // sport id is parsed as an int, so a non-numeric id throws
                        // NumberFormatException here.
                        String url = "https://fantasy" + CommonUtils.getSportName(Integer.parseInt(DreamApplication.getSportId())).toLowerCase() + ".sportsapp.example/in/how-to-play-android";
                        Intent intent = new Intent(getApplicationContext(), WebViewerActivity.class);
                        intent.putExtra(WebViewerActivity.URL_EXTRA, url);
                        intent.putExtra(WebViewerActivity.TITLE_EXTRA, getString(R.string.how_to_play));
                        startActivity(intent);
                        break;
                    case R.id.nav_inv_league:
                        Intent inviteIntent = new Intent(activityContext, InviteActivity.class);
                        inviteIntent.putExtra("callFrom", InviteSource.HOME_SCREEN.name());
                        startActivity(inviteIntent);
                        break;
                    case R.id.nav_refer_friend:
                        // Same promotion-or-screen choice as the account item, with the
                        // invite-friend tag and the referral screen as the fallback.
                        if (PromotionManager.canShowPromotion(PromotionManager.PromotionTag.side_menu_invite_friend.name())) {
                            DeviceInfo2 deviceInfo2 = DreamApplication.getAppComponent();
                            NewEvents inviteFriendClicked = new NewEvents("Refer Friend Clicked").addProperty("deviceid", deviceInfo2.getDeviceId()).addProperty("userid", DreamApplication.getCurrentUserId()).addProperty("userAgent", deviceInfo2.getUserAgent()).addProperty("source", "sideMenu");
                            Analytics.trackEvent(NavigationDrawerActivity.this, inviteFriendClicked);
                            PromotionManager.showPromotion(NavigationDrawerActivity.this, inviteFriendClicked, PromotionManager.PromotionTag.side_menu_invite_friend.name());
                        } else {
                            Intent referFriendIntent = new Intent(getApplicationContext(), ReferralAdvocateActivity.class);
                            referFriendIntent.putExtra("callFrom","Menu");
                            startActivity(referFriendIntent);
                        }
                        break;
                    case R.id.nav_helpdesk:
                        // Before the FAQ screen opens, the support user gets the stored email and
                        // user id plus extra properties. Contact-us buttons appear only when
                        // isChatActive holds for the keys faq_main and faq_not_helpful.
                        HotlineUser user = Hotline.getInstance(NavigationDrawerActivity.this).getUser();
                        user.setEmail(DreamApplication.getPreferences().getString("email_id"));
                        user.setExternalId(String.valueOf(DreamApplication.getPreferences().getInt("user_id")));
                        Hotline.getInstance(NavigationDrawerActivity.this).updateUser(user);
                        Map<String, String> userProperties = new HashMap<String, String>();
                        userProperties.put("Nation", "INDIA");
                        userProperties.put("teamname", DreamApplication.getPreferences().getString("team_name"));
                        userProperties.put("from", "Contact Us");
                        Hotline.getInstance(NavigationDrawerActivity.this).updateUserProperties(userProperties);
                        Hotline.showFAQs(NavigationDrawerActivity.this, new FaqOptions().showFaqCategoriesAsGrid(true).showContactUsOnFaqScreens(isChatActive("faq_main")).showContactUsOnFaqNotHelpful(isChatActive("faq_not_helpful")));
                        break;
                    // These sport ids come only from the picker menu; selectSport resets the
                    // drawer to the main menu when the sport actually changes.
                    case R.id.nav_cricket:
                        selectSport(AppConstants.CRICKET_ID);
                        break;
                    case R.id.nav_kabaddi:
                        selectSport(AppConstants.KABADDI_ID);
                        break;
                    case R.id.nav_football:
                        selectSport(AppConstants.FOOTBALL_ID);
                        break;
                    default:
                        break;
                }
                drawerLayout.closeDrawers();
                return true;
            }
        });

        // The overrides only call super; the toggle mainly links the toolbar's drawer button to
        // the drawer layout.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        // syncState makes the toolbar indicator match whether the drawer is currently open or
        // closed.
        mDrawerToggle.syncState();
        // If refreshSport changes the sport, resetMenu already re-inflates the menu and attaches
        // the balance view, and the next two lines attach it again either way.
        refreshSport();
        // The balance view hangs off the menu item at index 2, so it must be re-attached after
        // every menu inflation, as resetMenu does; otherwise balanceText points at a view that is
        // no longer shown.
        navigationView.getMenu().getItem(2).setActionView(R.layout.nav_menu_right);
        balanceText = (TextView) navigationView.getMenu().getItem(2).getActionView().findViewById(R.id.nav_menu_item_right_view);

        sportDropDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the picker clears the main menu, inflates the sport menu, hides its
                // three entries, and then shows only those whose game name contains a configured
                // sport type. For example, a config named "Fantasy Cricket" lowercases to contain
                // "cricket" and makes item 0 visible.
                if (!isSportMenuOpen) {
                    navigationView.getMenu().clear();
                    switchSportArrow.setRotation(360);
                    switchSportArrow.setImageResource(R.drawable.up_arrow);
                    navigationView.inflateMenu(R.menu.home_navigation_switch_team_menu);
                    // A fresh controller is created here only to read the loaded game configs.
                    HomeController homeController = new HomeController();
                    // Indices 0, 1 and 2 are assumed to be the cricket, football and kabaddi
                    // entries of the picker menu, matching the checks in the loop below.
                    navigationView.getMenu().getItem(0).setVisible(false);
                    navigationView.getMenu().getItem(1).setVisible(false);
                    navigationView.getMenu().getItem(2).setVisible(false);
                    // show only the sports that are configured
                    for (GameConfig gameConfig : homeController.sportConfigLoader.gameConfigs) {
                        String gameName = gameConfig.getGameName().toLowerCase();
                        if (gameName.contains(AppConstants.SportType.CRICKET.name().toLowerCase())) {
                            navigationView.getMenu().getItem(0).setVisible(true);
                        } else if (gameName.contains(AppConstants.SportType.FOOTBALL.name().toLowerCase())) {
                            navigationView.getMenu().getItem(1).setVisible(true);
                        } else if (gameName.contains(AppConstants.SportType.KABADDI.name().toLowerCase())) {
                            navigationView.getMenu().getItem(2).setVisible(true);
                        }
                    }
                    isSportMenuOpen = true;
                } else {
                    // A second tap on the drop-down closes the picker by restoring the main menu.
                    resetMenu();
                }
            }
        });

        userVerifyStatusClick();

    }

    /**
     * User verification status click action
     */
    private void userVerifyStatusClick() {
        verifyStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NavigationDrawerActivity.this, VerificationActivity.class);
                intent.putExtra("callFrom", "Side menu");
                startActivity(intent);
            }
        });
    }

    /**
     * Get launch game id if launched by other app, else the current sport id
     */
    private String getLaunchGameId() {
        // A launchData extra is parsed as JSON, and its gameID wins when present. For example,
        // {"gameID":"3"} returns "3". A missing extra, a missing key or malformed JSON falls back
        // to the stored sport id as a string.
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey("launchData")) {
            try {
                JSONObject launchData = new JSONObject(b.getString("launchData"));
                if (launchData.has("gameID")) {
                    return launchData.getString("gameID");
                }
            } catch (JSONException ignored) {
            }
        }
        return "" + CommonUtils.getSportId();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(Gravity.START | Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public final void updateBalance(double balance) {
        // In the free version the call is ignored and the cached balance stays unchanged;
        // otherwise the value is cached and shown as the currency symbol plus the formatted
        // amount.
        if (!CommonUtils.isFreeVersion()) {
            this.balance = balance;
            balanceText.setText(DreamApplication.getInstance().getString(R.string.rs_symbol) + CommonUtils.formatAmount(balance));
        }
    }

    public void setChildsContent(View view) {
        // Views are added without removing existing children, so repeated calls stack views in the
        // content frame.
        contentFrame.addView(view);
    }

    /**
     * Set title to toolbar
     */
    public final void setToolbarTitle(String str) {
        toolbarTitle.setText(str);
        // A null typeface with BOLD keeps the view's default font family and renders it bold.
        toolbarTitle.setTypeface(null, Typeface.BOLD);
    }


    /**
     * Refresh sport
     */
    public final void refreshSport() {
        String newSportId = getLaunchGameId();
        if (newSportId != null)
            selectSport(newSportId);
    }

    /**
     * Sport change action
     */
    final void selectSport(String newSportId) {
        // A null or empty id leaves both the sport and the title untouched.
        if (newSportId == null || newSportId.equals("")) {
            return;
        }
        // If no config is selected yet, cricket is set first so that a current game exists before
        // comparing ids.
        selectedGame = homeController.sportConfigLoader.getSelectedConfig();
        if (selectedGame == null) {
            homeController.setSport(AppConstants.CRICKET_ID);
            selectedGame = homeController.sportConfigLoader.getSelectedConfig();
        }
        // The sport switches only when the new id differs from the stored sport id; for example,
        // the stored id 1 with "1" skips the switch and only refreshes the title. Integer.valueOf
        // throws on a non-numeric id.
        if (!Integer.valueOf(newSportId).equals(CommonUtils.getSportId()) && selectedGame != null) {
            // The previous config's id is remembered so that it can be restored if the new sport
            // yields no config.
            String oldSportId = homeController.sportConfigLoader.getSelectedConfig().getWlsId();
            // The current sport name is captured before setSport so that the analytics event can
            // report the sport being left.
            String currentSportName = CommonUtils.getCurrentSportName();
            homeController.setSport(newSportId);
            selectedGame = homeController.sportConfigLoader.getSelectedConfig();
            if (selectedGame == null) {
                homeController.setSport(oldSportId);
                selectedGame = homeController.sportConfigLoader.getSelectedConfig();
            }
            selectedSportText.setText(selectedGame.getGameName().toUpperCase());
            // A plain "refresh_home" string is posted on the default EventBus so that subscribers
            // reload the home content for the new sport.
            EventBus.getDefault().post("refresh_home");
            Analytics.trackEvent(this, new NewEvents("Sport Selected").addProperty("sportName", CommonUtils.getSportName(Integer.parseInt(newSportId))).addProperty("previousSportName", currentSportName));
            // After a sport is picked from the picker, the drawer returns to the main menu with
            // the balance redrawn.
            resetMenu();
        }
        // The title is refreshed on every valid call, even without a sport change; for example, a
        // game named "Cricket" yields "FANTASY CRICKET".
        if (selectedGame != null)
            setToolbarTitle("FANTASY " + selectedGame.getGameName().toUpperCase());
    }

    /**
     * Whether chat is available now for the given key, based on its GMT start and end times.
     * Unparseable timings count as available.
     */
    static boolean isChatActive(String event) {
        // A missing timing map or a missing key means chat is not offered.
        if (chatTimings == null) {
            return false;
        }
        ChatTimingModel timing = chatTimings.get(event);
        if (timing == null) {
            return false;
        }

        // Start, end and current time are all parsed as HH:mm in GMT, so the comparison is by time
        // of day on the same base date. For example, a 04:30–16:30 window is active at 10:00 GMT
        // and inactive at 17:00.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date dateStart;
        Date dateEnd;
        Date currentTime;
        try {
            dateStart = format.parse(timing.getStartTime());
            dateEnd = format.parse(timing.getEndTime());
            // Formatting the current time and parsing it back drops the date part, so it lines up
            // with the parsed start and end.
            currentTime = format.parse(format.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
        if (currentTime.before(dateStart)) {
            return false;
        }
        // Both bounds are inclusive: exactly 04:30 or 16:30 in the example still counts as active.
        return !currentTime.after(dateEnd);
    }

    /**
     * Restores the main menu after the picker or a sport change and marks the picker as closed, so
     * the next drop-down tap opens it again.
     */
    private void resetMenu() {
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.home_navigation_menu);
        // The same arrow image is rotated 180 degrees here, against 360 while the picker is open,
        // so it flips direction between the two states.
        switchSportArrow.setRotation(180);
        switchSportArrow.setImageResource(R.drawable.up_arrow);
        // The balance view is re-attached to the freshly inflated item at index 2, and the cached
        // balance is redrawn on it.
        navigationView.getMenu().getItem(2).setActionView(R.layout.nav_menu_right);
        balanceText = (TextView) navigationView.getMenu().getItem(2).getActionView().findViewById(R.id.nav_menu_item_right_view);
        updateBalance(balance);
        isSportMenuOpen = false;
    }

    public static void setChatTimings(HashMap<String, ChatTimingModel> chatTimings1) {
        // Replaces the shared map for all instances; passing null makes isChatActive return false
        // for every key.
        chatTimings = chatTimings1;
    }
}
