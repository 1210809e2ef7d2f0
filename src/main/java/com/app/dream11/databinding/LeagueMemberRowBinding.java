/*
 * Binds one leaderboard row to three values (a LeagueMemberItem, a TeamSwitchHolder and a status
 * string stored in points) and handles taps on the row. setVariable stores a value, marks its
 * dirty bit and requests a rebind. executeBindings snapshots and clears those bits, derives more
 * bits (current user, winner, empty status, completed match) and writes background, texts, colors
 * and visibilities only for the branches the bits select. A tap on the root layout logs an
 * analytics event and, unless the match has not started, enqueues a Retrofit call for that
 * member's team while a loading dialog shows.
 */
package com.app.dream11.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.LeagueListing.LeagueDetailsFragment;
import com.app.dream11.LeagueListing.MemberFetchCallback;
import com.app.dream11.LeagueListing.LeagueListingManager;
import com.app.dream11.LeagueListing.LeagueListingRepository;
import com.app.dream11.LeagueListing.ManagerMyTeamCallback;
import com.app.dream11.LeagueListing.RepositoryMyTeamCallback;
import com.app.dream11.Model.FetchMemberRequest;
import com.app.dream11.Model.LeagueMemberItem;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.core.service.RetryCallback;
import com.app.dream11.generated.callback.OnClickListener;

import retrofit2.Call;

public final class LeagueMemberRowBinding extends ViewDataBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sBindingComponent = null;
  /**
   * Maps view ids that carry no binding expression to their slots 7 to 10 in the bindings array,
   * so mapBindings can find them without a layout tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final ImageView rankImage;
  public final ImageView winMessageImage;
  public final ImageView winnerImage;

  private LeagueMemberItem member;
  private LeagueDetailsFragment.TeamSwitchHolder listener;
  private String points;
  // dirty bits: 1 = member, 2 = listener, 4 = points, 8 = initial bind
  private long dirtyFlags = -1L;
  private final View.OnClickListener clickHandler;

  public final CustomTextView nameText;
  public final LinearLayout rankLayout;
  public final CustomTextView pointsText;
  private final RelativeLayout rootLayout;
  public final CustomTextView rankText;
  public final CustomTextView winAmountText;
  public final CustomTextView winMessageText;
  public final LinearLayout winnerLayout;

  static {
    sViewsWithIds.put(R.id.rankLayout, 7);
    sViewsWithIds.put(R.id.imgRank, 8);
    sViewsWithIds.put(R.id.imgWinner, 9);
    sViewsWithIds.put(R.id.imgWinMessage, 10);
  }

  private LeagueMemberRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);

    // Fills an 11-slot array. Slots 0 to 6 are views tagged by the layout, whose tags are cleared
    // below; slots 7 to 10 come from sViewsWithIds and keep their tags.
    Object[] bindings = mapBindings(bindingComponent, root, 11, sBindingComponent, sViewsWithIds);

    this.rankImage = (ImageView) bindings[8];
    this.winMessageImage = (ImageView) bindings[10];
    this.winnerImage = (ImageView) bindings[9];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText = (CustomTextView) bindings[6];
    this.nameText.setTag(null);
    this.rankLayout = (LinearLayout) bindings[7];
    this.pointsText = (CustomTextView) bindings[3];
    this.pointsText.setTag(null);
    this.rankText = (CustomTextView) bindings[4];
    this.rankText.setTag(null);
    this.winMessageText = (CustomTextView) bindings[1];
    this.winMessageText.setTag(null);
    this.winAmountText = (CustomTextView) bindings[2];
    this.winAmountText.setTag(null);
    this.winnerLayout = (LinearLayout) bindings[5];
    this.winnerLayout.setTag(null);

    setRootTag(root);
    // Must exist before executeBindings runs with bit 8, which attaches it to the root layout.
    this.clickHandler = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigning bit 8 rather than OR-ing it still recomputes everything, because each
      // view-writing branch in executeBindings tests a mask (9 or 0xd) that contains bit 8.
      this.dirtyFlags = 8L;
    }

    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Nonzero bits mean executeBindings has not yet consumed a change.
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;

    // Ids 13, 14 and 15 select listener, member and points. Any other id returns false and leaves
    // all state unchanged.
    switch (variableId) {

      case 13:
        listener = (LeagueDetailsFragment.TeamSwitchHolder)variable;
        synchronized (this) {
          // Bit 2 appears in no mask of executeBindings, so a new listener changes no view; it is
          // read only when the row is tapped.
          dirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
        break;
      case 14:
        member = (LeagueMemberItem)variable;
        synchronized (this) {
          dirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
        break;
      case 15:
        points = (String)variable;
        synchronized (this) {
          dirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes 0 observable field slots to the superclass, so field changes never
    // mark this binding dirty.
    return false;
  }

  @Override
  protected final void executeBindings() {
    // Copying and zeroing the flags under the lock means a setVariable during this pass sets fresh
    // bits for the next one instead of being lost.
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    String localPoints = null;
    boolean localMemberCurrentUser = false;
    int winnerBackgroundColor = 0;
    boolean matchCompleted = false;
    LeagueMemberItem localMember = member;
    int backgroundColor = 0;
    String localStatus = points;
    int winAmountVisibility;
    String localMemberWinMessage;
    int winnerLayoutVisibility;
    String teamLabel;
    int rankColor;
    String localMemberWinAmount;
    boolean localMemberWinner;
    int localMemberMaxLength;
    // Mask 9 is bit 1 or bit 8, so member values are recomputed when the member changed or on the
    // initial bind. A null member yields false, 0 and null defaults.
    if ((dirtyFlags & 9L) != 0L) {
      boolean localMemberShowWinAmount;
      int localMemberTeamId;
      String localMemberTeamName;
      boolean localMemberShouldShowWinMesssage;
      if (localMember != null) {
        localMemberCurrentUser = localMember.isCurrentUser();
        localMemberShouldShowWinMesssage = localMember.isShouldShowWinMesssage();
        localMemberWinner = localMember.isWinner();
        localMemberTeamId = localMember.getTeamId();
        localMemberMaxLength = localMember.getMaxLength();
        localMemberWinMessage = localMember.getWinMessage();
        localMemberShowWinAmount = localMember.isShowWinAmount();
        localMemberTeamName = localMember.getTeamName();
        localMemberWinAmount = localMember.getWinAmount();
      } else {
        localMemberWinAmount = null;
        localMemberTeamName = null;
        localMemberWinner = false;
        localMemberMaxLength = 0;
        localMemberShowWinAmount = false;
        localMemberShouldShowWinMesssage = false;
        localMemberWinMessage = null;
        localMemberTeamId = 0;
      }
      if ((dirtyFlags & 9L) != 0L) {
        if (localMemberCurrentUser) {
          // Bits above 8 are derived within this pass only. 0x20000 marks the current user's row
          // and later selects the highlighted background.
          dirtyFlags |= 0x20000L;
        } else {
          dirtyFlags |= 0x10000L;
        }
      }
      if ((dirtyFlags & 0x20000L) != 0L) {
        if (localMemberWinner) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 9L) != 0L) {
        if (localMemberWinner) {
          dirtyFlags |= 0x8000L;
        } else {
          dirtyFlags |= 0x4000L;
        }
      }
      // Winners get the squash_two rank color and everyone else gets lightBlack.
      rankColor = localMemberWinner
          ? getColorFromResource(this.rankText, R.color.squash_two)
          : getColorFromResource(this.rankText, R.color.lightBlack);
      String teamNamePrefix = localMemberTeamName + " (T";
      if ((dirtyFlags & 9L) != 0L) {
        if (localMemberShouldShowWinMesssage) {
          dirtyFlags |= 0x80000L;
        } else {
          dirtyFlags |= 0x40000L;
        }
      }
      if ((dirtyFlags & 9L) != 0L) {
        if (localMemberShowWinAmount) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }
      winnerLayoutVisibility = localMemberShouldShowWinMesssage ? View.VISIBLE : View.GONE;
      winAmountVisibility = localMemberShowWinAmount ? View.VISIBLE : View.GONE;
      // For example, team name Kings with team id 3 gives the label Kings (T3).
      teamLabel = teamNamePrefix + localMemberTeamId + ")";
    } else {
      // These defaults are never written to views, because the writes below test the same mask 9.
      winAmountVisibility = 0;
      localMemberCurrentUser = false;
      rankColor = 0;
      localMemberWinMessage = null;
      localMemberWinAmount = null;
      winnerLayoutVisibility = 0;
      teamLabel = null;
      localMemberMaxLength = 0;
      localMemberWinner = false;
    }
    boolean localStatusEmpty;
    // Mask 0xd is bits 1, 4 and 8. Only the empty string counts as empty; a null status counts as
    // non-empty.
    if ((dirtyFlags & 0xdL) != 0L) {
      if (localStatus != null) {
        localStatusEmpty = localStatus.equalsIgnoreCase("");
      } else {
        localStatusEmpty = false;
      }
      if ((dirtyFlags & 0xdL) != 0L) {
        if (localStatusEmpty) {
          // An empty status sets 0x20 and 0x2000. A non-empty status sets 0x10 and 0x1000, which
          // gate the points lookup and the match-completed test.
          dirtyFlags = dirtyFlags | 0x20L | 0x2000L;
        } else {
          dirtyFlags = dirtyFlags | 0x10L | 0x1000L;
        }
      }
    } else {
      localStatusEmpty = false;
    }
    // Only the current user's row is highlighted: lightOrange when winning, duckEggBlue otherwise.
    // Other rows get white below.
    if ((dirtyFlags & 0x20000L) != 0L) {
      winnerBackgroundColor = localMemberWinner
          ? getColorFromResource(this.rootLayout, R.color.lightOrange)
          : getColorFromResource(this.rootLayout, R.color.duckEggBlue);
    }
    if ((dirtyFlags & 0x1000L) != 0L) {
      if (localStatus != null) {
        // The status is compared, ignoring case, with the matchCompleted string resource. A match
        // sets 0x80 so the rank shows as #n; otherwise 0x40 sets a plain n.
        matchCompleted = localStatus.equalsIgnoreCase(
            this.rankText.getResources().getString(R.string.matchCompleted));
      } else {
        matchCompleted = false;
      }
      if ((dirtyFlags & 0x1000L) != 0L) {
        if (matchCompleted) {
          dirtyFlags = 0x80L | dirtyFlags;
        } else {
          dirtyFlags = 0x40L | dirtyFlags;
        }
      }
    }
    // The member's point is read only for a non-empty status; an empty status shows a dash
    // instead.
    String localMemberPoint = (dirtyFlags & 0x10L) != 0L && localMember != null ? localMember.getPoint() : null;
    if ((dirtyFlags & 0xdL) != 0L) {
      localPoints = localStatusEmpty ? "-" : localMemberPoint;
    }
    if ((dirtyFlags & 9L) != 0L) {
      backgroundColor = localMemberCurrentUser
          ? winnerBackgroundColor
          : getColorFromResource(this.rootLayout, R.color.white);
    }
    String localRank;
    String plainRank;
    // Trace with rank 5: a status equal to matchCompleted gives #5, any other non-empty or null
    // status gives 5, and an empty status gives a dash.
    if ((dirtyFlags & 0xc0L) != 0L) {
      int localMemberRank;
      if (localMember != null) {
        localMemberRank = localMember.getRank();
      } else {
        localMemberRank = 0;
      }
      localRank = (dirtyFlags & 0x80L) != 0L ? "#" + localMemberRank : null;
      plainRank = (dirtyFlags & 0x40L) != 0L ? String.valueOf(localMemberRank) : null;
    } else {
      plainRank = null;
      localRank = null;
    }
    // Without 0x1000, as with an empty status, the rank is cleared here and then replaced by a
    // dash below.
    if ((dirtyFlags & 0x1000L) != 0L) {
      if (!matchCompleted) {
        localRank = plainRank;
      }
    } else {
      localRank = null;
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      if (localStatusEmpty) {
        localRank = "-";
      }
    } else {
      localRank = null;
    }
    if ((dirtyFlags & 9L) != 0L) {
      // nameText receives the win message, and winMessageText receives the team label capped at
      // the member's max length. The win amount text and winner layout follow their show flags.
      ViewBindingAdapter.setBackground(this.rootLayout, new ColorDrawable(backgroundColor));
      TextViewBindingAdapter.setText(this.nameText, localMemberWinMessage);
      this.rankText.setTextColor(rankColor);
      TextViewBindingAdapter.setText(this.winMessageText, teamLabel);
      TextViewBindingAdapter.setMaxLength(this.winMessageText, localMemberMaxLength);
      TextViewBindingAdapter.setText(this.winAmountText, localMemberWinAmount);
      this.winAmountText.setVisibility(winAmountVisibility);
      this.winnerLayout.setVisibility(winnerLayoutVisibility);
    }
    // The click handler is attached only on the initial-bind pass, and later passes leave it in
    // place.
    if ((dirtyFlags & 8L) != 0L) {
      this.rootLayout.setOnClickListener(this.clickHandler);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      TextViewBindingAdapter.setText(this.pointsText, localPoints);
      TextViewBindingAdapter.setText(this.rankText, localRank);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    LeagueMemberItem user = member;
    LeagueDetailsFragment.TeamSwitchHolder boyName = listener;
    // A tap does nothing until a TeamSwitchHolder is set. Once one is set, member must be set too,
    // because its player id is read without a null check.
    boolean userId = (boyName != null ? true : false);
    if (userId) {
      int flawFetchMemberRequest = user.getPlayerId();
      // A tap on one's own row logs own team preview and always goes on to the fetch. Another
      // player's row logs other team preview first.
      if (flawFetchMemberRequest == DreamApplication.getCurrentUserId()) {
        NewEvents flag = new NewEvents("Leaderboard Interacted")
            .addProperty("interactionElements", "own team preview");
        Analytics.trackEvent(boyName.fragment.getContext(), flag);
      } else {
        NewEvents flag = new NewEvents("Leaderboard Interacted")
            .addProperty("interactionElements", "other team preview");
        Analytics.trackEvent(boyName.fragment.getContext(), flag);
        String request = boyName.fragment.leagueResponse.getMatchStatus();
        // For another player's team, an empty match status in the fragment's league response shows
        // a not-started message and returns before any request is made.
        if (request.equalsIgnoreCase("")) {
          String LocalMessage = "Please wait, Match has not started yet";
          boyName.fragment.showErrorMessage(boyName.fragment.mainRel, "", LocalMessage);
          return;
        }
      }

      LoadingDialog EventTypeToString = new LoadingDialog(boyName.fragment.getContext());
      // The request carries the tapped member's team, league and player ids.
      FetchMemberRequest clean_up_downgrade = new FetchMemberRequest();

      int finish = user.getTeamId();
      clean_up_downgrade.setTeamId(finish);
      int j = user.getLeagueId();
      clean_up_downgrade.setLeagueId(j);
      int k = user.getPlayerId();
      clean_up_downgrade.setPlayerId(k);

      EventTypeToString.show();
      LeagueListingManager manager = boyName.fragment.leaderboardLoader;
      MemberFetchCallback fetchCallback = new MemberFetchCallback(boyName, EventTypeToString, user);
      LeagueListingRepository repository = manager.repository;
      ManagerMyTeamCallback managerCallback = new ManagerMyTeamCallback(manager, fetchCallback);
      Call call = repository.service.getApi().fetchmemberteam(clean_up_downgrade);
      RepositoryMyTeamCallback repositoryCallback = new RepositoryMyTeamCallback(repository, managerCallback);
      // The callbacks nest as RetryCallback, then RepositoryMyTeamCallback, then
      // ManagerMyTeamCallback, then MemberFetchCallback, which holds the holder, the shown dialog
      // and the member. enqueue runs the call asynchronously.
      call.enqueue(new RetryCallback(repositoryCallback));
    }
  }

  public static LeagueMemberRowBinding bind(View root, DataBindingComponent bindingComponent) {
    // Rejects a root view that lacks this row layout's tag, so the slot casts in the constructor
    // always match the views.
    if (!"layout/layout_league_member_row_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new LeagueMemberRowBinding(bindingComponent, root);
  }

}
