/*
 * Shows a match's leagues in two expandable sections, practice and cash, along with a balance menu
 * item, a cashback banner and a footer with joined-league and team counters. onCreateView inflates
 * and binds the layout once, then starts the balance, offer and league listing requests, and their
 * callbacks fill the views and the static balance fields. The listing callback sorts each received
 * league into the repository's league types by category. It builds the composite adapter on the
 * first response and afterwards only pushes new data into the stored section and league adapters.
 * Pull-to-refresh, join outcomes and EventBus events all go through refreshLeagues, which repeats
 * the same requests.
 */
package com.app.dream11.LeagueListing;

import android.content.Intent;
import android.improvised.adapter.CompositeAdapter;
import android.improvised.adapter.ExpandController;
import android.improvised.adapter.ExpandableAdapter;
import android.improvised.widget.LinearLayoutManager;
import android.improvised.widget.MasterRecyclerView;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.AvailableBalanceDialog;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Model.AccountBalance;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.InvCodeMess;
import com.app.dream11.Model.JoinedLeagues;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.Model.LeagueListingResponse;
import com.app.dream11.Model.LeagueType;
import com.app.dream11.Model.OfferRes;
import com.app.dream11.Model.PageNavigation;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.Payment.RefillFragment;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.LeaguesJoinedIndicatorView;
import com.app.dream11.UI.MyTeamIndicatorView;
import com.app.dream11.UI.ToastHelper;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.account.AccountRepository;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.ui.FragmentNavigator;
import com.appsee.Appsee;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LeagueListingFragment extends BaseFragment {

  /**
   * Balances from the last successful balance fetch. They are static, so every instance shares
   * them; showBalanceDialog reads them and totalBalance is passed to the refill screen.
   */
  public static double winningBalance = 0.0D;
  public static double cashBonusBalance = 0.0D;
  public static double depositBalance = 0.0D;
  public static double totalBalance = 0.0D;
  String title = "Leagues";
  AccountRepository accountBalanceLoader;
  FragmentNavigator navigator;
  LoginManager loginSession;
  /**
   * Taken from the "call" argument. When it equals JOINED_LEAGUE, the first successful listing
   * posts a JoinLeague event and then resets it to empty, so later refreshes don't post it again.
   */
  String callFrom = "";
  JoinedLeagues joinedLeagues;
  @BindView(R.id.indicator_leagues_joined) LeaguesJoinedIndicatorView indicatorLeaguesJoined;
  @BindView(R.id.invite_header) LinearLayout invite_header;
  /**
   * Null until the first successful listing. Whether it is null decides if onSuccess builds the
   * section adapters or only updates the existing ones.
   */
  CompositeAdapter adapter;
  @BindView(R.id.list_leagues) MasterRecyclerView listLeagues;
  /**
   * The section header and league list adapters are kept by league type name, so later responses
   * can swap in new data without rebuilding the composite adapter.
   */
  LeagueInfoAdapter practiceAdapter;
  @BindView(R.id.mainRel) RelativeLayout mainRel;
  @BindView(R.id.action_league_listing_my_teams) MyTeamIndicatorView myTeamCount;
  LeagueInfoAdapter cashAdapter;
  LeagueTypeAdapter practiceSection;
  @BindView(R.id.onboarding_step) CustomTextView onBoarding_step;
  LeagueTypeAdapter cashSection;
  @BindView(R.id.pBar) ProgressBar pBar;
  @BindView(R.id.pull_refresh) SwipeRefreshLayout pull_refresh;
  @BindView(R.id.section_league_listing_footer) LinearLayout footerRel;
  String matchStatus;
  @BindView(R.id.cbRel) RelativeLayout cbRel;
  @BindView(R.id.cbTxt) CustomTextView cbTxt;
  /**
   * Kept across view recreation, so onCreateView inflates, binds and starts requests only once per
   * fragment instance.
   */
  private View rootView;
  private LeagueListingManager leagueListingLoader;
  private Menu menu;
  /**
   * One callback object handles the first load and every refresh.
   */
  private ResponseCallback<LeagueListingResponse, ErrorModel> leagueListingCallback =
      new ResponseCallback<LeagueListingResponse, ErrorModel>() {

        // Hides the loader, stops the refresh spinner, shows the list as it already was, and shows
        // the server's error text over mainRel.
        @Override public void onError(@NonNull ErrorModel errorModel) {
          pBar.setVisibility(View.GONE);
          if (pull_refresh.isRefreshing()) {
            pull_refresh.setRefreshing(false);
          }
          listLeagues.setVisibility(View.VISIBLE);
          showErrorMessage(mainRel, "", errorModel.getError().getMsgText());
        }

        @Override public void onSuccess(@NonNull LeagueListingResponse leagueListingResponse) {
          pBar.setVisibility(View.GONE);
          listLeagues.setVisibility(View.VISIBLE);
          joinedLeagues = leagueListingResponse.getJoinedLeagues();
          // Round info is posted on the EventBus before joined leagues and kept in the session for
          // the private league and share screens. matchStatus is kept here because the adapters
          // built below take it.
          if (leagueListingResponse != null && leagueListingResponse.getRoundInfo() != null) {
            OnBoardingSession.getInstance().roundInfo = leagueListingResponse.getRoundInfo();
            EventBus.getDefault().post(leagueListingResponse.getRoundInfo());
            matchStatus = leagueListingResponse.getRoundInfo().getMatchStatus();
          }
          if (joinedLeagues != null) {
            EventBus.getDefault().post(joinedLeagues);
          }
          if (callFrom.equalsIgnoreCase(
              AppConstants.LeagueListType.JOINED_LEAGUE.name())) {
            EventBus.getDefault().post(
                new NameValuePair<>(LeagueActivity.LeagueActivityEvent.JoinLeague.name(),
                    joinedLeagues));
            callFrom = "";
          }

          // During onboarding the step hint is shown and the invite header is hidden; outside
          // onboarding it is the other way round.
          if (SessionManager.isOnboardingFlow()) {
            onBoarding_step.setVisibility(View.VISIBLE);
          } else {
            onBoarding_step.setVisibility(View.GONE);
          }
          if (SessionManager.isOnboardingFlow()) {
            invite_header.setVisibility(View.GONE);
          } else {
            invite_header.setVisibility(View.VISIBLE);
          }

          // Sort the received leagues into the practice and cash sections.
          int typeCount = leagueListingLoader.repository.leagueTypes.size();
          for (int i = 0; i < typeCount; i++) {
            leagueListingLoader.repository.leagueTypes.get(i).getChildItemList().clear();
          }
          // A FREE league is added to every type named exactly "PRACTICE LEAGUES", and a PAID
          // league to every type named "CASH LEAGUES". A league of any other category is not
          // placed in any section.
          for (LeagueInfo leagueInfo : leagueListingResponse.getLeagueInfo()) {
            LeagueInfo.LeagueCategory category =
                LeagueInfo.LeagueCategory.fromCategoryString(leagueInfo.getLeagueCategory());
            if (category.equals(LeagueInfo.LeagueCategory.FREE)) {
              for (LeagueType leagueType : leagueListingLoader.repository.leagueTypes) {
                if (leagueType.getName().equals("PRACTICE LEAGUES")) {
                  leagueType.addLeague(leagueInfo);
                }
              }
            } else if (category.equals(LeagueInfo.LeagueCategory.PAID)) {
              for (LeagueType leagueType : leagueListingLoader.repository.leagueTypes) {
                if (leagueType.getName().equals("CASH LEAGUES")) {
                  leagueType.addLeague(leagueInfo);
                }
              }
            }
          }

          // Join outcomes handed to each league adapter. Opening a league and a failed join both
          // reload the listing. openHome either jumps to onboarding page 7 or asks the activity
          // for the league info screen.
          LeagueJoinNavigator leagueJoinNavigator = new LeagueJoinNavigator() {
            @Override public void openLeague(String requestedLeagueName) {
              refreshLeagues();
            }

            @Override public void openHome() {
              if (SessionManager.isOnboardingFlow()) {
                LeagueNavigation.getInstance().navigator = navigator;
                EventBus.getDefault().post(new PageNavigation(7));
              } else {
                EventBus.getDefault().post(
                    new NameValuePair<>(LeagueActivity.LeagueActivityEvent.LEAGUE_INFO.name(), ""));
              }
            }

            @Override public void onJoinFailed() {
              refreshLeagues();
            }
          };

          // A new navigator is made for each response and stored in the shared LeagueNavigation
          // instance. The league adapters keep the navigator they were given when they were first
          // built.
          navigator =
              new FragmentNavigator(getFragmentManager(), R.id.fragment_place);
          LeagueNavigation.getInstance().navigator = navigator;
          // Built once. For each league type, an ExpandableAdapter pairs a header
          // (LeagueTypeAdapter) with its content (LeagueInfoAdapter), and each of the two has its
          // data observer registered. All of them share one ExpandController listener, and the
          // composite adapter holds them in league type order.
          if (adapter == null) {
            adapter = new CompositeAdapter();
            ExpandController expandController = new ExpandController();

            for (int i = 0; i < leagueListingLoader.repository.leagueTypes.size(); i++) {
              final LeagueType leagueType =
                  leagueListingLoader.repository.leagueTypes.get(i);
              final ExpandableAdapter baseExpandableAdapter = new ExpandableAdapter();
              final LeagueTypeAdapter leagueTypeAdapter =
                  new LeagueTypeAdapter(leagueType);

              // The team count falls back to 0 when the response has no joined leagues.
              final LeagueInfoAdapter leagueInfoAdapter = new LeagueInfoAdapter(navigator,
                  leagueJoinNavigator, joinedLeagues != null ? joinedLeagues.getTeamsCreated() : 0,
                  rootView.findViewById(
                  R.id.mainRel), (List) leagueType.getChildItemList(), getActivity(), matchStatus,
                  LeagueListingFragment.this.appComponent);

              expandController.items.add(baseExpandableAdapter);
              baseExpandableAdapter.listeners.add(expandController.listener);
              if (leagueType.getName().equals("CASH LEAGUES")) {
                cashSection = leagueTypeAdapter;
                cashAdapter = leagueInfoAdapter;
              } else if (leagueType.getName().equals("PRACTICE LEAGUES")) {
                practiceSection = leagueTypeAdapter;
                practiceAdapter = leagueInfoAdapter;
              }
              baseExpandableAdapter.content = leagueInfoAdapter;
              baseExpandableAdapter.content.registerAdapterDataObserver(baseExpandableAdapter.contentObserver);
              baseExpandableAdapter.header = leagueTypeAdapter;
              baseExpandableAdapter.header.registerAdapterDataObserver(baseExpandableAdapter.headerObserver);
              // In the free version every section starts expanded.
              if (CommonUtils.isFreeVersion()) {
                baseExpandableAdapter.expanded = true;
                baseExpandableAdapter.refresh();
              }
              adapter.addAdapter(baseExpandableAdapter);
            }

            listLeagues.setAdapter(adapter);
          } else {
            // Later responses reuse the stored adapters: the header of each named type gets the
            // new type, and its league adapter gets the new child list. Types with other names are
            // not updated.
            for (LeagueType leagueType : leagueListingLoader.repository.leagueTypes) {

              if (leagueType.getName().equals("CASH LEAGUES")) {
                cashSection.setLeagueType(leagueType);
                cashAdapter.setLeagues((List) leagueType.getChildItemList());
              }
              if (leagueType.getName().equals("PRACTICE LEAGUES")) {
                practiceSection.setLeagueType(leagueType);
                practiceAdapter.setLeagues((List) leagueType.getChildItemList());
              }
            }
          }
          if (pull_refresh.isRefreshing()) {
            pull_refresh.setRefreshing(false);
          }

          // The footer counters come from this response's joined leagues: how many leagues were
          // joined and how many teams were created.
          if (SessionManager.isOnboardingFlow()) {
            footerRel.setVisibility(View.GONE);
          } else {
            footerRel.setVisibility(View.VISIBLE);
            indicatorLeaguesJoined.setNumLeagues(leagueListingResponse.getJoinedLeagues()
                .getLeagues().size());
            myTeamCount.setNumLeagues(leagueListingResponse.getJoinedLeagues().getTeamsCreated());
          }
          if (pull_refresh.isRefreshing()) {
            pull_refresh.setRefreshing(false);
          }
        }
      };

  /**
   * The balance options menu is requested only outside the onboarding flow, so during onboarding
   * onCreateOptionsMenu is not called and menu stays unset.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!SessionManager.isOnboardingFlow()) {
      setHasOptionsMenu(true);
    }
  }

  /**
   * The call value becomes callFrom in onCreateView. Passing JOINED_LEAGUE's name makes the first
   * successful listing post a JoinLeague event.
   */
  public static LeagueListingFragment newInstance(String call) {
    Bundle args = new Bundle();
    LeagueListingFragment fragment = new LeagueListingFragment();
    args.putString("call", call);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // When the view already exists, only the toolbar title is set again and the same view is
    // returned, without new requests.
    if (rootView != null) {
      setToolbarTitle(com.app.dream11.Dream11.DreamApplication.getInstance().getString(R.string.leagues));
    } else {
      rootView = inflater.inflate(R.layout.layout_league_listing, container, false);
      ButterKnife.bind(this, rootView);
      if (getArguments() != null) {
        callFrom = getArguments().getString("call");
      }

      // Marks the activity's fragment tagged "6" as current; onResume does the same again.
      android.support.v4.app.Fragment fragment =
          getActivity().getSupportFragmentManager().findFragmentByTag("6");
      setCurrentFragment(fragment);

      pBar.setVisibility(View.VISIBLE);
      listLeagues.setVisibility(View.GONE);

      loginSession =
          new LoginManager();
      accountBalanceLoader = new AccountRepository();
      leagueListingLoader = new LeagueListingManager();
      // Balance and offers are fetched only for a logged-in user, while the listing is fetched
      // either way.
      if (loginSession.appComponent.isLoggedIn()) {
        accountBalanceLoader.fetchAccountBalance(this.createBalanceCallback());
        leagueListingLoader.fetchOffers(createOfferCallback());
      }
      leagueListingLoader.fetchLeagueListing(leagueListingCallback);
      listLeagues.setLayoutManager(new NonScrollingLayoutManager());
      pull_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override public void onRefresh() {
          refreshLeagues();
        }
      });

    }

    return rootView;
  }

  /**
   * Receives every EventBus post of any type while this fragment is registered. Events are told
   * apart by their toString text (compared case-insensitively) or by their type. The two refresh
   * strings and an invite code message reload the listing, and the message also shows a success
   * snackbar. "showBalance" opens the balance dialog, and anything else is ignored.
   */
  public void onEvent(Object obj) {
    if ("league_refresh".equalsIgnoreCase(obj.toString())) {
      refreshLeagues();
    } else if ("joined_league_refresh".equalsIgnoreCase(obj.toString())) {
      refreshLeagues();
    } else if (obj instanceof InvCodeMess) {
      CommonUtils
          .showSuccessSnackbar(getContext(), mainRel, "", ((InvCodeMess) obj).getMess());
      refreshLeagues();
    } else if ("showBalance".equalsIgnoreCase(obj.toString())) {
      showBalanceDialog();
    }
  }

  /**
   * Errors are ignored, so the balances and the menu title keep their previous values.
   */
  @NonNull private ResponseCallback<AccountBalance, ErrorModel> createBalanceCallback() {
    return new ResponseCallback<AccountBalance, ErrorModel>() {

      public void onError(@NonNull ErrorModel errorModel) {
      }

      // Stores all four balances, then sets the first menu item's title to the currency string
      // followed by the total; a total of 250.0 gives the symbol plus "250.0". Any exception while
      // updating the menu is printed, and the stored balances stay as set.
      public void onSuccess(@NonNull AccountBalance accountBalance) {
        winningBalance = accountBalance.getAccDetail().getWinningBal();
        cashBonusBalance = accountBalance.getAccDetail().getCashBonusBal();
        depositBalance = accountBalance.getAccDetail().getDepositBal();
        totalBalance = accountBalance.getAccDetail().getTotalBal();
        try {
          if (menu.getItem(0) != null) {
            menu.getItem(0).setTitle(
                LeagueListingFragment.this.getString(R.string.Rs) + totalBalance);
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    };
  }

  @Override public void onPause() {
    super.onPause();
  }

  /**
   * Fills the dialog from the static balances of the last fetch, with balanceType 0 and the rupee
   * string as currency symbol.
   */
  private void showBalanceDialog() {
    AvailableBalanceDialog balanceDialog = new AvailableBalanceDialog(getActivity());
    balanceDialog.balanceType = 0;
    balanceDialog.currencySymbol = getString(R.string.Rs);
    balanceDialog.winnings = winningBalance;
    balanceDialog.unusedCash = depositBalance;
    balanceDialog.bonus = cashBonusBalance;
    balanceDialog.addCashListener = new AvailableBalanceDialog.AddCashListener() {
      @Override public void onAddCashClicked() {
        // Before the refill screen opens, a listener is set on the shared listing repository. On
        // success it shows a message and reloads the balance when logged in; on failure it shows
        // an error message.
        DreamApplication.getServiceLocator().getLeagueListingRepository().listener = new QuickCheckListener() {
          @Override public void onSuccess(String successMsg) {
            ToastHelper.showToast(getContext(), "Refreshing...");
            showSuccessMessage(mainRel, "", LeagueListingFragment.this.getString(R.string.payment_success));
            if (loginSession.appComponent.isLoggedIn()) {
              accountBalanceLoader.fetchAccountBalance(createBalanceCallback());
            }
          }

          @Override public void onFailure(String errorMsg) {
            showErrorMessage(mainRel, "", LeagueListingFragment.this.getString(R.string.payment_failed));
          }
        };
        // navigator is set only by the listing callback, so before any listing has arrived the
        // refill screen doesn't open.
        if (navigator != null) {
          navigator.showFragment(
              RefillFragment.newInstance(totalBalance, 0.0, "", "",
                  AppConstants.RefillSource.BALANCE_DIALOG.name(), 0.0), "refill_screen");
        }
      }
    };
    balanceDialog.show();
  }

  @OnClick(R.id.action_league_listing_my_teams) public void onMyTeamClick() {
    EventBus.getDefault().post(
        new NameValuePair<>(LeagueActivity.LeagueActivityEvent.MyTeamFragment.name(), ""));
  }

  /**
   * Passes the joinedLeagues of the last listing, which is still null before any listing has
   * arrived.
   */
  @OnClick(R.id.indicator_leagues_joined) public void onJoinedLeagueClick() {
    EventBus.getDefault().post(new NameValuePair<>(LeagueActivity.LeagueActivityEvent.JoinLeague.name(),
        joinedLeagues
    ));
  }

  /**
   * During onboarding this goes to page 7; otherwise it posts a "private" event carrying the team
   * count shown in the footer.
   */
  @OnClick(R.id.private_league) public void onPrivateLeagueClick() {
    if (SessionManager.isOnboardingFlow()) {
      EventBus.getDefault().post(new PageNavigation(7));
    } else {
      EventBus.getDefault().post(
          new NameValuePair<>("private",
              myTeamCount
                  .getNum()));
    }
  }

  @OnClick(R.id.invite_league) public void onInvleagueClick() {
    Intent intent =
        new Intent(getContext(), InviteActivity.class);
    // Marks the league screen as the source for the invite screen.
    intent.putExtra("callFrom",
        InviteActivity.InviteSource.LEAGUE_SCREEN.name());
    startActivity(intent);
  }

  /**
   * Keeps the menu so that the balance callback can write the total into item 0.
   */
  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_balance, menu);
    this.menu = menu;
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.menu_league_balance) {
      showBalanceDialog();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Repeats the first load's requests; each response goes through the same callbacks, so the
   * adapters are updated, not rebuilt.
   */
  final void refreshLeagues() {
    if (loginSession.appComponent.isLoggedIn()) {
      accountBalanceLoader.fetchAccountBalance(this.createBalanceCallback());
      leagueListingLoader.fetchOffers(createOfferCallback());
    }
    leagueListingLoader.fetchLeagueListing(leagueListingCallback);
  }

  /**
   * The banner is shown only when the first offer has a money-back cap above zero. An error leaves
   * the banner as it was.
   */
  @NonNull private ResponseCallback<OfferRes, ErrorModel> createOfferCallback() {
    return new ResponseCallback<OfferRes, ErrorModel>() {
      public void onError(@NonNull ErrorModel errorModel) {

      }

      public void onSuccess(@NonNull OfferRes offerRes) {
        // Skipped once the fragment is detached, so no views or resources are touched then.
        if (!isDetachedFromActivity() && offerRes != null) {
          try {
            if (offerRes.getOffers().size() > 0
                && offerRes.getOffers().get(0).getMoneyBackMaxAmount() > 0) {
              cbRel.setVisibility(View.VISIBLE);
              String rsSymbol = getString(R.string.rs_symbol);
              // A cap of 100 gives "...Up to " followed by the symbol and "100". The whole
              // sentence is coloured grey, then a clickable blue " T&C" without underline is
              // appended, which opens the cashback FAQ.
              String amount = rsSymbol + offerRes
                  .getOffers().get(0).getMoneyBackMaxAmount();
              // LinkMovementMethod lets the appended ClickableSpan receive taps.
              cbTxt.setMovementMethod(LinkMovementMethod.getInstance());
              String text = "100% Cashback on your 1st Cash league! Up to " + amount;
              Spannable wordtoSpan = new SpannableString(text);
              wordtoSpan.setSpan(
                  new ForegroundColorSpan(getResources().getColor(R.color.greyish_brown)), 0,
                  wordtoSpan.length(),
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              cbTxt.setText(wordtoSpan);
              Spannable wordtoSpan_2 = new SpannableString(" T&C");
              wordtoSpan_2.setSpan(new ClickableSpan() {
                @Override public void onClick(View widget) {
                  CommonUtils.openCashbackFaq(getContext());
                }

                @Override public void updateDrawState(TextPaint ds) {
                  ds.setColor(com.app.dream11.Dream11.DreamApplication.getInstance().getResources()
                      .getColor(R.color.flat_blue));
                  ds.setUnderlineText(false);
                }
              }, 0, wordtoSpan_2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              cbTxt.append(wordtoSpan_2);
            } else {
              cbRel.setVisibility(View.GONE);
            }
          } catch (IllegalStateException ex) {
            ex.printStackTrace();
            DreamApplication.logException(ex);
          }
        }
      }
    };
  }

  /**
   * Registers only if not yet registered, because EventBus throws on a second registration.
   * Unregistering happens only in onDestroy, so events are still handled while the fragment is
   * stopped.
   */
  @Override public void onStart() {
    super.onStart();
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onResume() {
    super.onResume();
    android.support.v4.app.Fragment fragment =
        getActivity().getSupportFragmentManager().findFragmentByTag("6");
    setCurrentFragment(fragment);
    // Reports this screen under the name "Leagues" for screen tracking.
    Appsee.startScreen("Leagues");
  }

  /**
   * Linear layout manager for the league list that never scrolls vertically.
   **/
  private static final class NonScrollingLayoutManager extends LinearLayoutManager {

    public NonScrollingLayoutManager() {
      super();
    }

    /**
     * Returning false keeps the list from scrolling vertically by itself.
     */
    @Override public boolean canScrollVertically() {
      return false;
    }
  }
}
