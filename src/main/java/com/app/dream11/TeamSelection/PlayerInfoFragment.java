/*
 * Shows one player's details in a DialogFragment. The screen has a player-type icon, credits and
 * total points, a cricket-only details table, and a list of the player's tour performances. It
 * also has an add or remove button unless it was opened for captain selection. The player and a
 * mode string arrive through the arguments built by newInstance and are read in onCreate.
 * onCreateView builds the view once, shows a progress bar and starts an asynchronous player-info
 * request, whose success callback fills the screen and feeds TourStatsAdapter through the
 * playerInfo field. Pressing the button passes the player to the selection listener and closes the
 * host activity.
 */
package com.app.dream11.TeamSelection;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PlayerDetails;
import com.app.dream11.Model.PlayerInfo;
import com.app.dream11.Model.PlayerInfoRequest;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.Model.TourPerformance;
import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class PlayerInfoFragment extends DialogFragment {


    /**
     * The trailing 'Z' is quoted, so it is matched as a literal letter and does not set the time
     * zone; the parser is set to UTC where it is used.
     */
    public static String ISO_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Read from the "param1" argument. The value "captainSelection", in any case, hides the bottom
     * bar.
     */
    String mode;
    private RecyclerView statsList;
    private PlayersBean playerBean;
    private PlayerInfoPresenter presenter;
    private View rootView;
    /**
     * Output format for match dates, using the device's default locale and time zone, for example
     * "Mar 05, 2017".
     */
    private SimpleDateFormat matchDateFormat = new SimpleDateFormat("MMM dd, yyyy");
    /**
     * Parses the server's match time. Its zone is set to UTC in onBindViewHolder before each
     * parse.
     */
    private SimpleDateFormat matchTimeFormat = new SimpleDateFormat(ISO_DATE_PATTERN);
    /**
     * Set only in the success callback. The adapter reads it, so it must be assigned before the
     * adapter is attached.
     */
    private PlayerInfo playerInfo;
    @BindView(R.id.button_player_info_add_to_my_team)
    CustomButton save;

    @BindView(R.id.progressBar6)
    ProgressBar progressBar6;
    @BindView(R.id.main_content)
    RelativeLayout main_content;
    @BindView(R.id.iv_player_info_player)
    ImageView player_icon;
    @BindView(R.id.rl_player_info_bottom_bar)
    RelativeLayout bootmBar;
    @BindView(R.id.include_player_info_list_header)
    LinearLayout include_player_info_list_header;
    @BindView(R.id.no)
    CustomTextView no;

    /**
     * Packs the mode and the player into the arguments, which survive fragment recreation, instead
     * of setting fields directly. PlayersBean is stored as a Serializable.
     */
    public static PlayerInfoFragment newInstance(String param, PlayersBean playersBean) {
        PlayerInfoFragment fragment = new PlayerInfoFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        args.putSerializable("player", playersBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            playerBean = (PlayersBean) getArguments().getSerializable("player");
            mode = getArguments().getString("param1");
        }
        presenter = new PlayerInfoPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A cached view is returned as is, so recreating the view neither reissues the request nor
        // rebinds.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_player_info, container, false);
        statsList = (RecyclerView) rootView.findViewById(R.id.rv_player_info);
        // The list is set up by hand before ButterKnife.bind, because its id is not among the
        // bound fields.
        statsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        statsList.addItemDecoration(new LineDividerDecoration(getActivity()));
        ButterKnife.bind(this, rootView);
        // The icon is chosen from the player's type id, turned into a string, together with the
        // type name.
        player_icon.setBackgroundResource(CommonUtils.getDrawableId(String.valueOf(playerBean.getSquadPlayerTypeId()), playerBean.getSquadPlayerTypeName()));
        if ("captainSelection".equalsIgnoreCase(mode)) {
            bootmBar.setVisibility(View.GONE);
        } else {
            bootmBar.setVisibility(View.VISIBLE);
            // The button text reflects whether the player is already picked: a checked player
            // shows the remove label, otherwise the add label is shown.
            if (playerBean.isChecked()) {
                save.setText(getString(R.string.remove_from_my_team));
            } else {
                save.setText(getString(R.string.add_to_my_team));
            }
        }


        // The progress bar stays until either callback hides it.
        progressBar6.setVisibility(View.VISIBLE);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(Object errorModel) {
                // The error object is expected to be an ErrorModel. Its message text is shown in a
                // snackbar anchored on mainRel.
                ErrorModel errorModel1 = (ErrorModel) errorModel;
                progressBar6.setVisibility(View.GONE);
                CommonUtils.showErrorSnackbar(getContext(), rootView.findViewById(R.id.mainRel), "", errorModel1.getError().getMsgText());
            }

            @Override
            public void onSuccess(Object object) {

                PlayerInfo pi = (PlayerInfo) object;
                // The response may arrive after the fragment has been detached, and isAdded skips
                // all view updates in that case.
                if (isAdded()) {
                    progressBar6.setVisibility(View.GONE);
                    main_content.setVisibility(View.VISIBLE);
                    playerInfo = pi;
                    // With at least one tour entry, the header and list are shown and a new
                    // adapter reads playerInfo. With none, only the "no" text is shown.
                    if (playerInfo.getTourPerformance().size() > 0) {
                        include_player_info_list_header.setVisibility(View.VISIBLE);
                        statsList.setVisibility(View.VISIBLE);
                        no.setVisibility(View.GONE);
                        TourStatsAdapter adapter = new TourStatsAdapter();
                        statsList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        statsList.setVisibility(View.GONE);
                        include_player_info_list_header.setVisibility(View.GONE);
                        no.setVisibility(View.VISIBLE);
                    }
                    View v = getView();
                    TableLayout tb = (TableLayout) v.findViewById(R.id.tl_player_info_table);
                    // The details table is only shown for cricket
                    if (CommonUtils.getSportId() == Integer.valueOf(AppConstants.CRICKET_ID)) {
                        tb.setVisibility(View.VISIBLE);
                        ((TextView) v.findViewById(R.id.tv_player_info_credits_value)).setText(playerBean.getPlayerPrice() + "");
                        ((TextView) v.findViewById(R.id.tv_player_info_total_points_value)).setText(playerBean.getTotalPoints() + "");
                        PlayerDetails pDetails = playerInfo.getDetails();
                        TextView batCol = (TextView) v.findViewById(R.id.include_player_info_card_top_row).findViewById(R.id.tv_player_info_column_left_lower);
                        TextView bowlsCol = (TextView) v.findViewById(R.id.include_player_info_card_top_row).findViewById(R.id.tv_player_info_column_right_lower);
                        TextView natCol = (TextView) v.findViewById(R.id.include_player_info_card_bottom_row).findViewById(R.id.tv_player_info_column_left_lower);
                        TextView dobCol = (TextView) v.findViewById(R.id.include_player_info_card_bottom_row).findViewById(R.id.tv_player_info_column_right_lower);
                        TextView batTv = (TextView) v.findViewById(R.id.include_player_info_card_top_row).findViewById(R.id.tv_player_info_column_left_upper);
                        TextView bowlTv = (TextView) v.findViewById(R.id.include_player_info_card_top_row).findViewById(R.id.tv_player_info_column_right_upper);
                        TextView natTv = (TextView) v.findViewById(R.id.include_player_info_card_bottom_row).findViewById(R.id.tv_player_info_column_left_upper);
                        TextView dobTv = (TextView) v.findViewById(R.id.include_player_info_card_bottom_row).findViewById(R.id.tv_player_info_column_right_upper);
                        // The labels are set in code because the top and bottom rows reuse one
                        // included layout with the same child ids. Each row is looked up first to
                        // tell its columns apart.
                        batTv.setText("BATS");
                        bowlTv.setText("BOWLS");
                        natTv.setText("NATIONALITY");
                        dobTv.setText("BIRTHDAY");
                        // TextUtils.isEmpty is true for null as well as "", so a missing value
                        // shows "--".
                        if (!TextUtils.isEmpty(pDetails.getBattingStyle())) {
                            batCol.setText(pDetails.getBattingStyle());
                        } else {
                            batCol.setText("--");
                        }
                        if (!TextUtils.isEmpty(pDetails.getBowlingStyle())) {
                            bowlsCol.setText(pDetails.getBowlingStyle());
                        } else {
                            bowlsCol.setText("--");
                        }
                        if (!TextUtils.isEmpty(pDetails.getMajorTeam())) {
                            natCol.setText(pDetails.getMajorTeam());
                        } else {
                            natCol.setText("--");
                        }
                        if (!TextUtils.isEmpty(pDetails.getDateOfBirth())) {
                            dobCol.setText(pDetails.getDateOfBirth());
                        } else {
                            dobCol.setText("--");
                        }
                    } else {
                        // Outside cricket, only the credits and total points are filled, both
                        // taken from playerBean rather than the response.
                        tb.setVisibility(View.GONE);
                        ((TextView) v.findViewById(R.id.tv_player_info_credits_value)).setText(playerBean.getPlayerPrice() + "");
                        ((TextView) v.findViewById(R.id.tv_player_info_total_points_value)).setText(playerBean.getTotalPoints() + "");
                    }

                }
            }
        };
        // Request the player's details and tour performance
        TeamSelectionModel repository = presenter.repository;
        // The player id is sent as a string built from the numeric id, so 1234 becomes "1234".
        PlayerInfoRequest request = new PlayerInfoRequest();
        request.setPlayerId("" + playerBean.getPlayerId());
        // PlayerInfoResponseCallback hands the PlayerInfo on to the callback.
        PlayerInfoResponseCallback handler = new PlayerInfoResponseCallback(repository, callback);
        // RetryCallback wraps the handler, which wraps callback. The call is enqueued, so
        // onCreateView returns at once and the UI is filled in later.
        repository.apiProvider.getApi().getPlayerInfo(request).enqueue(new RetryCallback(handler));


        return rootView;
    }


    @OnClick(R.id.button_player_info_add_to_my_team)
    public void createTeam() {
        // The listener held by the SelectionState singleton receives the player, then the host
        // activity is finished, closing this screen with it.
        SelectionState.getInstance().listener.onPlayerClick(playerBean);
        getActivity().finish();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Reads playerInfo directly, so it must only be attached after playerInfo is set. It is
     * created only in onSuccess.
     */
    final class TourStatsAdapter extends RecyclerView.Adapter {


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StatsViewHolder vh = (StatsViewHolder) holder;
            // For example, a match time "2017-03-05T18:30:00.000Z" parsed as UTC shows "Mar 06,
            // 2017" on a device at UTC+5:30, because formatting uses the local zone.
            TourPerformance item = playerInfo.getTourPerformance().get(position);
            vh.titleView.setText(item.getMatchname());
            String date = null;
            try {
                matchTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                date = matchDateFormat.format(matchTimeFormat.parse(item.getMatchTime()));

            } catch (ParseException e) {
                e.printStackTrace();
            }
            vh.dateView.setText(date);
            vh.pointsView.setText(item.getTotalPoint());
            // The selection percentage is shown with a "%" suffix appended.
            vh.selectedByView.setText(item.getSelPercentage() + "%");
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated through the activity's inflater with attachToRoot false, because
            // the RecyclerView attaches them itself.
            View v = getActivity().getLayoutInflater().inflate(R.layout.row_player_info_stats, parent, false);
            StatsViewHolder vh = new StatsViewHolder(v);
            return vh;
        }

        /**
         * Returns the default type, so all rows share one view holder type.
         */
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return playerInfo.getTourPerformance().size();
        }

        /**
         * Holds the four row text views, found once per inflated row, so binding does not search
         * the row again.
         */
        final class StatsViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            TextView dateView;
            TextView pointsView;
            TextView selectedByView;

            public StatsViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_row_player_stats_title);
                dateView = (TextView) itemView.findViewById(R.id.tv_row_player_stats_date);
                pointsView = (TextView) itemView.findViewById(R.id.tv_row_player_stats_points);
                selectedByView = (TextView) itemView.findViewById(R.id.tv_row_player_stats_selected_by);
            }
        }
    }
}
