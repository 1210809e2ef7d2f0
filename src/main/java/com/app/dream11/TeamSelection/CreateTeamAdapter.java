/*
 * Lists players for team building and toggles a player's selection when a row is tapped, or
 * through PlayerInfoActivity when a jersey is tapped. Selecting runs limit checks in a fixed order
 * against TeamValidator's shared static state and the presenter's repository (selected players,
 * remaining credits, game config). A pass marks the player and turns the row green; a failure
 * shakes the row and flashes it red. The LoadCallback hears both outcomes. Each bound player
 * records its list position, and toggleSelection uses it to update the list entry.
 */
package com.app.dream11.TeamSelection;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.Model.TeamErrorModel;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.PlayerInfoView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Utils.DrawableTinter;
import com.app.dream11.core.storage.Keys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CreateTeamAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Loaded once in the constructor, then tinted per row with that player's jersey colour.
     */
    private Drawable jerseyDrawable;
    List<PlayersBean> players;
    LoadCallbacks.LoadCallback loadCallback;
    /**
     * Its repository supplies the selected players, remaining credits and game config that the
     * selection checks read.
     */
    PlayerInfoPresenter presenter;

    public CreateTeamAdapter(Context context, List<PlayersBean> players,
                             LoadCallbacks.LoadCallback loadCallback,
                             PlayerInfoPresenter presenter) {
        this.context = context;
        this.players = players;
        this.loadCallback = loadCallback;
        jerseyDrawable = context.getResources().getDrawable(R.drawable.jersey);
        this.presenter = presenter;
    }

    @Override
    public final int getItemCount() {
        return players.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_selection_row, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        final PlayersBean bean = players.get(position);
        // The background follows the bean's checked flag, so a recycled row shows the state of its
        // new player.
        updateBackground(viewHolder.itemView, bean.isChecked());

        // Remember the position in the bean so that the row's click handler
        // can find the player in the list.
        bean.setPos(position);

        viewHolder.name.setText(bean.getSquadPlayerName());
        viewHolder.points.setText(CommonUtils
                .formatAmount(bean.getTotalPoints()) + "");
        viewHolder.credits.setText("" + CommonUtils
                .formatAmount(bean.getPlayerPrice()));
        viewHolder.playerInfoView.setTitle(bean.getSquadShortName());
        // Color.parseColor throws on a colour string it cannot parse. The exception is printed and
        // the rest of the row is still bound, but no tinted image is set.
        try {
            viewHolder.playerInfoView.setImage(DrawableTinter
                    .tint(jerseyDrawable, Color.parseColor(bean.getjerseyColor())));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        viewHolder.itemView.setTag(bean);
        // The jersey view carries its row, so its click handler can store that row for the later
        // toggle.
        viewHolder.playerInfoView.setTag(viewHolder.itemView);
        viewHolder.playerInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View rowView = (View) view.getTag();
                // Only one pending toggle is kept. Each jersey tap replaces the listener and the
                // stored row, and onPlayerClick applies to that stored row.
                SelectionState.getInstance().listener = new PlayerSelectListener() {
                    @Override
                    public final void onPlayerClick(final PlayersBean bean) {

                        final View view = SelectionState.getInstance().view;
                        toggleSelection(bean, view);
                    }
                };

                // Stored after the listener is set. The activity started next gets the bean as the
                // "player" extra, and a later onPlayerClick toggles this row.
                SelectionState.getInstance().view = rowView;
                Intent intent = new Intent(context, PlayerInfoActivity.class);
                intent.putExtra("player", bean);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Green marks a selected player and white an unselected one; red is set only in
     * toggleSelection for a rejected pick.
     */
    static void updateBackground(View view, boolean isChecked) {
        if (isChecked) {
            view.setBackgroundResource(R.drawable.green_box);
        } else {
            view.setBackgroundResource(R.drawable.white_box);
        }
    }

    // Deselects a selected player, or selects the player if the team rules allow it.
    private void toggleSelection(final PlayersBean bean, final View view) {
        // Deselecting has no checks. The row turns white, and checked, captain and vice-captain
        // are cleared on both the passed bean and the list entry at its stored position, so the
        // list stays in step even when the two are different objects.
        if (bean.isChecked()) {
            view.setBackgroundResource(R.drawable.white_box);
            bean.setChecked(false);
            bean.setCaptain(0);
            bean.setIsviceCaptain(0);
            players.get(bean.getPos()).setChecked(false);
            players.get(bean.getPos()).setCaptain(0);
            players.get(bean.getPos()).setIsviceCaptain(0);
            loadCallback.onPlayerSelected(bean);
        } else {

            TeamSelectionModel model = presenter.repository;
            GameConfig gameConfig = model.gameConfig;
            // The validator is created once, with the first game config seen, and kept in a static
            // field.
            if (TeamValidator.instance == null) {
                TeamValidator.instance = new TeamValidator(gameConfig);
            }
            // Reload the limits when the selected sport differs from the cached config
            if (!DreamApplication.getAppComponent().getStorage().getPreferences().getString(Keys.siteIdKey)
                    .equalsIgnoreCase(TeamValidator.gameConfig.getWlsId())) {
                // Every static limit is recomputed from the repository's config, and a fresh
                // TeamErrorModel replaces the shared one; the trigger compares the stored site id
                // with the cached wlsId, ignoring case.
                TeamValidator.gameConfig = gameConfig;
                TeamValidator.maxPlayersPerTeam = gameConfig.getMaxPlayersPerTeam();
                TeamValidator.maxPlayers = TeamValidator.gameConfig.getMaxPlayers();
                TeamValidator.playerTypes = TeamValidator.gameConfig.getPlayerTypesInOrder();
                TeamValidator.minTeamSize = TeamValidator.computeMinTeamSize();
                TeamValidator.errorModel = new TeamErrorModel();
            }
            TeamValidator validator = TeamValidator.instance;
            ArrayList<PlayersBean> selectedPlayers = (ArrayList<PlayersBean>) model.selectedPlayers;
            // Copied on every selection attempt, so the validator works from the repository's
            // current credits.
            validator.creditsLeft = model.remainingCredits;
            // Number of selected players from the same team
            int sameTeamCount = Collections.frequency(selectedPlayers, new Object() {
                // Collections.frequency calls this object's equals with each list element, so
                // overriding equals turns the call into a count by squad short name. With selected
                // squads A, A, B and a new player from A, the count is 2.
                @Override
                public boolean equals(Object other) {
                    return other instanceof PlayersBean
                            && bean.getSquadShortName().equals(((PlayersBean) other).getSquadShortName());
                }
            });
            TeamErrorModel errorModel;
            // Checks run in this order and the first failure wins: total players, credits, type
            // limit, per-team limit, then validate.
            if (selectedPlayers.size() >= TeamValidator.maxPlayers) {
                TeamValidator.errorModel.setError(true);
                TeamValidator.errorModel.setTitle("");
                TeamValidator.errorModel.setMessage(DreamApplication.getInstance().getResources()
                        .getString(R.string.max_player_perGame, "" + TeamValidator.maxPlayers));
                errorModel = TeamValidator.errorModel;
            } else if (validator.creditsLeft < bean.getPlayerPrice()) {
                TeamValidator.errorModel.setError(true);
                TeamValidator.errorModel.setTitle("");
                TeamValidator.errorModel.setMessage("Only " + validator.creditsLeft + " credits left");
                errorModel = TeamValidator.errorModel;
            } else {
                // Number of selected players of the same player type
                int sameTypeCount = Collections.frequency(selectedPlayers, new Object() {
                    // The same counting trick, matching on player type id; both ids go through
                    // String.valueOf before comparing.
                    @Override
                    public boolean equals(Object other) {
                        return other instanceof PlayersBean
                                && String.valueOf(bean.getSquadPlayerTypeId())
                                .equals(String.valueOf(((PlayersBean) other).getSquadPlayerTypeId()));
                    }
                });
                // The limit comes from the config's player type whose id equals this player's type
                // id.
                int maxOfType = TeamValidator.gameConfig
                        .getPlayerTypeById(String.valueOf(bean.getSquadPlayerTypeId())).getMaxPlayers();
                TeamErrorModel typeError;
                if (sameTypeCount >= maxOfType) {
                    TeamValidator.errorModel.setError(true);
                    TeamValidator.errorModel.setTitle("");
                    // A limit of 1 gives a message of the form "Only 1 <type> allowed"; a larger
                    // limit gives "Max N <type> allowed", e.g. "Max 4 <type> allowed".
                    if (maxOfType == 1) {
                        TeamValidator.errorModel.setMessage("Only " + maxOfType + " "
                                + TeamValidator.gameConfig.getPlayerTypeById(String.valueOf(bean.getSquadPlayerTypeId()))
                                .getGamePlayerFullType() + " allowed");
                    } else {
                        TeamValidator.errorModel.setMessage("Max " + maxOfType + " "
                                + TeamValidator.gameConfig.getPlayerTypeById(String.valueOf(bean.getSquadPlayerTypeId()))
                                .getGamePlayerFullType() + " allowed");
                    }
                    typeError = TeamValidator.errorModel;
                } else {
                    // Clears the flag on the shared model so that the checks after this one start
                    // from no error.
                    TeamValidator.errorModel.setError(false);
                    typeError = TeamValidator.errorModel;
                }
                if (typeError.isError()) {
                    errorModel = TeamValidator.errorModel;
                } else if (sameTeamCount >= TeamValidator.maxPlayersPerTeam) {
                    TeamValidator.errorModel.setError(true);
                    TeamValidator.errorModel.setTitle("");
                    TeamValidator.errorModel.setMessage(DreamApplication.getInstance().getResources()
                            .getString(R.string.max_player_per_team, Integer.valueOf(TeamValidator.maxPlayersPerTeam)));
                    errorModel = TeamValidator.errorModel;
                } else if (validator.validate(selectedPlayers, bean).isError()) {
                    errorModel = TeamValidator.errorModel;
                } else {
                    // Every check passed, so the shared model's flag is cleared and the code below
                    // treats the pick as accepted.
                    TeamValidator.errorModel.setError(false);
                    errorModel = TeamValidator.errorModel;
                }
            }

            // Both the list entry and the passed bean are marked before the callback reports the
            // new pick.
            if (!errorModel.isError()) {
                players.get(bean.getPos()).setChecked(true);
                bean.setChecked(true);
                updateBackground(view, true);
                loadCallback.onPlayerSelected(bean);
            } else {

                // Pixel offsets swing by 50 each way, then by 12, and end at 0 over 1200 ms.
                ObjectAnimator.ofFloat(view, "translationX",
                        0, 50, -50, 50, -50, 50, -50, 12, -12, 0)
                        .setDuration(1200)
                        .start(); // shake
                view.setBackgroundResource(R.drawable.red_box);
                // Handler with no arguments posts to the looper of the thread running the click.
                // The row returns to white after 1200 ms, as the shake ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setBackgroundResource(R.drawable.white_box);
                    }
                }, 1200);
                // The callback gets the shared static error model, whose contents are overwritten
                // on the next attempt.
                loadCallback.onTeamError(errorModel);
            }
        }
    }

    @Override
    public final long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * An inner class so that its click handler can call this adapter's toggleSelection.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        CustomTextView name;
        @BindView(R.id.points)
        CustomTextView points;

        @BindView(R.id.credits)
        CustomTextView credits;

        @BindView(R.id.playerType)
        PlayerInfoView playerInfoView;

        @BindView(R.id.main)
        LinearLayout mainRel;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The tag set in onBindViewHolder holds the bean for the row's current
                    // position, and the tapped row itself is the view that gets recoloured.
                    @SuppressWarnings("TypeMayBeWeakened")
                    PlayersBean bean = (PlayersBean) view.getTag();

                    toggleSelection(bean, view);

                }
            });
        }


    }
}
