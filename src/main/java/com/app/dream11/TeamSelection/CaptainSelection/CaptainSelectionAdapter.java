/*
 * Lists the picked squad in sections by player type and lets the user tap one player as captain
 * and one as vice-captain. Sections follow the key order of a static map from type id to players.
 * The map, the load listener and the current captain and vice-captain picks are all static, so
 * every adapter and holder shares them and the latest constructor overwrites them. bindItem stores
 * each row's position on its player so that setCaptain2 and setViceCaptain can find the previous
 * pick again. Role changes post a CaptainToggleEvent on the default EventBus and then notify the
 * listener.
 */
package com.app.dream11.TeamSelection.CaptainSelection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Model.PlayersBean;
import com.app.dream11.R;
import com.app.dream11.TeamSelection.PlayerInfoActivity;
import com.app.dream11.TeamSelection.SelectionState;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.PlayerInfoView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Utils.DrawableTinter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CaptainSelectionAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {

  /**
   * Keyed by the player type id as a string, which is how setCaptain2 and setViceCaptain look the
   * previous pick back up.
   */
  private static Map<String, List<PlayersBean>> players;
  private Context context;
  private Drawable jersey;
  private static SquadLoadListener listener;
  private SquadSaver squadRepo;
  private static PlayersBean captainPlayer = null;
  private static PlayersBean vcPlayer = null;

  public CaptainSelectionAdapter(Context contexts, Map<String, List<PlayersBean>> playersByType,
      SquadLoadListener squadLoadListener, SquadSaver squadSaver, PlayersBean captainPlayer,
      PlayersBean vcPlayer) {
    super();
    players = playersByType;
    context = contexts;
    listener = squadLoadListener;
    squadRepo = squadSaver;
    // These assignments write the static fields, so the picks passed in replace whatever an
    // earlier adapter held.
    this.captainPlayer = captainPlayer;
    this.vcPlayer = vcPlayer;
    jersey = contexts.getResources().getDrawable(R.drawable.jersey);
  }

  @Override
  public int getSectionCount() {
    return players.size();
  }

  @Override
  public int getItemCountInSection(int section) {
    int children = 0;
    // Sections map to keys by the map's key-set order, copied afresh on every call, so a map whose
    // iteration order changed between calls would move rows between sections; an empty map yields
    // 0.
    List<String> keys = new ArrayList<>(players.keySet());
    if (keys.size() > 0) {
      Object key = keys.get(section);
      children = players.get(key).size();
    }

    return children;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, boolean isHeader) {
    View v;
    RecyclerView.ViewHolder holder;
    if (isHeader) {
      v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.captain_selection_row_header, parent, false);
      holder = new SectionViewHolders(v);
    } else {
      v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.captain_selection_row, parent, false);
      holder = new ViewHolder(v);
    }

    return holder;
  }

  @Override
  public void bindHeader(RecyclerView.ViewHolder holder, int section) {
    List<String> playerTypesId = new ArrayList<>(players.keySet());
    for (int i = 0; i < playerTypesId.size(); i++) {
      // Every pass reads the key for section, not i, so the header shows the full name of that one
      // type from the selected config.
      String key = playerTypesId.get(section).toString();
      ((SectionViewHolders) holder).section.setText(
          squadRepo.appComponent.services.getSelectedConfig().getPlayerTypeById(key)
              .getGamePlayerFullType());
    }
  }

  @Override
  public void bindItem(RecyclerView.ViewHolder holder, final int section, int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    List<String> playerTypesId = new ArrayList<>(players.keySet());
    for (int i = 0; i < playerTypesId.size(); i++) {
      Object key = playerTypesId.get(section);
      List<PlayersBean> children = players.get(key);

      final PlayersBean player = children.get(position);
      // Storing the row position is what lets the role setters index back into players to clear a
      // previous pick.
      player.setPos(position);
      String title = children.get(position).getSquadPlayerName();
      viewHolder.playerName.setText(title);
      viewHolder.team.setText(
          CommonUtils.formatAmount(player.getTotalPoints()) + " " + "Points");
      // A jersey color that Color.parseColor rejects is printed and skipped, and setImage is not
      // called for that row.
      try {
        int color = Color.parseColor(player.getjerseyColor());
        Drawable drawable = DrawableTinter.tint(jersey, color);
        viewHolder.playerInfoView.setImage(drawable);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Binding syncs the static picks with the model; the captain check comes first, so a player
      // flagged as both is recorded only as captain.
      if (player.isCaptain() == 1) {
        captainPlayer = player;
      } else if (player.isviceCaptain() == 1) {
        vcPlayer = player;
      }
      viewHolder.playerInfoView.setTitle(player.getSquadShortName());
      // Both role buttons carry the player as their tag, and the setters read it back from the
      // clicked view.
      viewHolder.captain.setTag(player);
      viewHolder.viceCaptain.setTag(player);
      if (player.isCaptain() == 1 || player.isviceCaptain() == 1) {
        viewHolder.selected.setVisibility(View.VISIBLE);
        int bType;
        if (player.isCaptain() == 1) {
          bType = R.drawable.captainselection;
        } else {
          bType = R.drawable.vicecaptainlabel;
        }
        viewHolder.selected.setImageResource(bType);
        updateRoleViews(viewHolder, player);
      } else {
        viewHolder.selected.setVisibility(View.GONE);
        updateRoleViews(viewHolder, player);
      }
      viewHolder.playerInfoView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The clicked view's tag is handed to SelectionState with its listener cleared, then
          // PlayerInfoActivity opens with the player and a captainSelection source marker.
          View view = (View) v.getTag();
          SelectionState.getInstance().listener = null;
          SelectionState.getInstance().view = view;
          Intent intent = new Intent(context, PlayerInfoActivity.class);
          intent.putExtra("player", player);
          intent.putExtra("callFrom", "captainSelection");
          context.startActivity(intent);
        }
      });
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name) public CustomTextView playerName;
    @BindView(R.id.cRel) public RelativeLayout captain;
    @BindView(R.id.vcRel) public RelativeLayout viceCaptain;
    @BindView(R.id.selectionType) public ImageView selected;
    @BindView(R.id.captain) CustomTextView captainTxt;
    @BindView(R.id.vc) CustomTextView viceCaptainTxt;
    @BindView(R.id.team) CustomTextView team;
    @BindView(R.id.playerInfoView) PlayerInfoView playerInfoView;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // The model is updated before onAdapterChanged, so whatever the listener redraws already
      // sees the new flags.
      captain.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          setCaptain2(view);
          listener.onAdapterChanged();
        }
      });

      viceCaptain.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          setViceCaptain(view);
          listener.onAdapterChanged();
        }
      });
    }
  }

  /**
   * Paints both role buttons from the player's flags: an active role gets a filled border and
   * white text, an inactive one a white border and warm grey text. Each active role also posts a
   * true CaptainToggleEvent, so rebinding a captain or vice-captain row announces it again;
   * inactive roles post nothing.
   */
  private void updateRoleViews(ViewHolder holderTemp, PlayersBean player) {
    if (player.isCaptain() == 1) {
      boolean send;
      if (player.isCaptain() == 1) {
        send = true;
      } else {
        send = false;
      }
      CaptainToggleEvent event = new CaptainToggleEvent(send, "c");
      EventBus.getDefault().post(event);
      holderTemp.captain.setBackgroundResource(R.drawable.circle_squash_border);
      holderTemp.captainTxt.setTextColor(context.getResources().getColor(R.color.white));
    } else {
      holderTemp.captain.setBackgroundResource(R.drawable.circle_white_border);
      holderTemp.captainTxt.setTextColor(context.getResources().getColor(R.color.warm_grey));
    }

    if (player.isviceCaptain() == 1) {
      boolean captainSubstitute;
      if (player.isviceCaptain() == 1) {
        captainSubstitute = true;
      } else {
        captainSubstitute = false;
      }

      CaptainToggleEvent event = new CaptainToggleEvent(captainSubstitute, "vc");
      EventBus.getDefault().post(event);
      holderTemp.viceCaptain.setBackgroundResource(R.drawable.circle_blue_border);
      holderTemp.viceCaptainTxt.setTextColor(context.getResources().getColor(R.color.white));
    } else {
      holderTemp.viceCaptain.setBackgroundResource(R.drawable.circle_white_border);
      holderTemp.viceCaptainTxt.setTextColor(context.getResources().getColor(R.color.warm_grey));
    }
  }

  public static void setCaptain2(View view) {
    PlayersBean p = (PlayersBean) view.getTag();
    // The previous captain is cleared unless it is the same row: a different position always
    // clears it, and the same position clears it only when the type differs, because positions
    // repeat across sections. Example: with the captain at position 2 of type 1, tapping position
    // 2 of type 3 clears the old flag.
    if (captainPlayer != null) {
      if (captainPlayer.getSquadPlayerTypeId() != p.getSquadPlayerTypeId()
          && captainPlayer.getPos() == p.getPos()
          || captainPlayer.getPos() != p.getPos()) {
        players.get(String.valueOf(captainPlayer.getSquadPlayerTypeId())).get(captainPlayer.getPos())
            .setCaptain(0);
      }
    }
    captainPlayer = p;
    // Tapping the current captain again skips the clearing above and flips the flag off, so a
    // second tap removes the captain.
    p.setCaptain(p.isCaptain() == 1 ? 0 : 1);
    boolean ob;
    if (p.isCaptain() == 1) {
      ob = true;
    } else {
      ob = false;
    }
    CaptainToggleEvent event = new CaptainToggleEvent(ob, "c");
    EventBus.getDefault().post(event);
    // Any tap here drops a vice-captain flag on the same player and posts a false vc event, so
    // afterwards the player holds at most the captain role.
    if (p.isviceCaptain() == 1) {
      p.setIsviceCaptain(0);
      CaptainToggleEvent event2 = new CaptainToggleEvent(false, "vc");
      EventBus.getDefault().post(event2);
    }
  }

  public static void setViceCaptain(View view) {
    PlayersBean p = (PlayersBean) view.getTag();
    if (vcPlayer != null) {
      // Unlike the captain path, a failed lookup of the previous vice-captain is printed and
      // ignored, so the new pick still goes through.
      try {
        if (vcPlayer.getSquadPlayerTypeId() != p.getSquadPlayerTypeId()
            && vcPlayer.getPos() == p.getPos()
            || vcPlayer.getPos() != p.getPos()) {
          players.get(String.valueOf(vcPlayer.getSquadPlayerTypeId())).get(vcPlayer.getPos())
              .setIsviceCaptain(0);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    vcPlayer = p;
    p.setIsviceCaptain(p.isviceCaptain() == 1 ? 0 : 1);
    boolean ob;
    if (p.isviceCaptain() == 1) {
      ob = true;
    } else {
      ob = false;
    }
    CaptainToggleEvent event = new CaptainToggleEvent(ob, "vc");
    EventBus.getDefault().post(event);
    // Mirrors the captain setter: the tapped player loses any captain flag, and a false c event
    // follows.
    if (p.isCaptain() == 1) {
      p.setCaptain(0);
      CaptainToggleEvent event2 = new CaptainToggleEvent(false, "c");
      EventBus.getDefault().post(event2);
    }
  }

  public static class SectionViewHolders extends RecyclerView.ViewHolder {
    @BindView(R.id.section_name) public CustomTextView section;

    public SectionViewHolders(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
