/*
 * Shows tour rows in a RecyclerView, each with a tour tag, a start-time text and one team-vs-team
 * sub-view per match. In mode 0 with hasHeader, position 0 is an extra header row. A Timer ticks
 * every second and posts timerRunnable to a Handler, which rewrites the time text of every holder
 * in the shared holders list while MatchCentreFragment.resumed is set. Holders join that list in
 * onBindViewHolder (mode 0 only) and leave it when detached from the window. Modes 1 and 2 show
 * round status in a fixed colour instead. A row click passes the bean stored in the row's tag to
 * listener.onRoundSelected.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.Model.Matches;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.DateUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class MatchCentreAdapter extends RecyclerView.Adapter {

    MatchCentreContract.Callback listener;
    List<MatchCentreBean> items;
    int mode;
    Context context;
    boolean hasHeader;
    boolean onboardingHeader;

    private LayoutInflater inflater;
    Timer timer;
    // Refreshes the countdown text of every visible row
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {


            // Iterates under the holders lock, the same lock onBindViewHolder takes when adding
            // holders.
            synchronized (holders) {

                // While the fragment is not resumed, ticks change nothing and rows keep their last
                // text.
                if (MatchCentreFragment.resumed) {

                    for (RecyclerViewHolder holder : holders) {
                        updateTimerText(holder);

                    }
                }
            }

        }
    };

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position1) {

        final RecyclerViewHolder holder = (RecyclerViewHolder) holder1;
        // The header holder binds no row views, so there is nothing to fill.
        if (mode == 0 && position1 == 0 && hasHeader) {
            return;
        }

        final MatchCentreBean item;

        // The header takes position 0, so rows shift by one: position 3 reads items[2].
        if (mode == 0 && hasHeader) {
            item = items.get(position1 - 1);
        } else {
            item = items.get(position1);
        }


        holder.tourName.setText(item.getTourTag());


        // The start time is first formatted with this pattern, then handed to the formatters with
        // the same pattern to parse back.
        final String dateString = DateUtils.formatTimestamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                item.getRoundStartTime());

        // Status "0" gets a short date; any other status gets a countdown. getDisplayStatus must
        // not return null here.
        if (item.getDisplayStatus().equalsIgnoreCase("0")) {

            holder.timerView.setText(DateUtils.formatShortDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    dateString));
        } else {
            holder.timerView.setText(DateUtils.formatCountdown("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    dateString));
        }

        // The tag packs "startTime,status", for example "1500000000000,1". updateTimerText splits
        // it on the comma to repeat the same choice on every tick.
        holder.timerView.setTag(item.getRoundStartTime() + "," + item.getDisplayStatus());
        // Only mode 0 rows are registered for ticking. Modes 1 and 2 overwrite the time text with
        // the round status.
        if (mode == 0) {
            synchronized (holders) {
                // The contains check keeps a rebound holder from being listed twice and updated
                // twice per tick.
                if (!holders.contains(holder))
                    holders.add(holder);
            }


        } else if (mode == 1) {
            holder.timerView.setTextColor(DreamApplication.getInstance().getResources().getColor(R.color.home_yellow));
            holder.timerView.setText(item.getRoundStatus());
            holder.icon.setVisibility(View.GONE);
        } else if (mode == 2) {
            holder.timerView.setTextColor(DreamApplication.getInstance().getResources().getColor(R.color.home_green));
            holder.timerView.setText(item.getRoundStatus());
            holder.icon.setVisibility(View.GONE);
        }
        holder.notify.setVisibility(View.GONE);

        int count = 0;


        // Child views of sectionMatches are reused by index, and a new one is inflated only when
        // count reaches the existing child count. With 2 children and 3 matches, two are reused
        // and one is added. With 3 children and 1 match, one is reused and the while loop below
        // removes two.
        List<Matches> matches = item.getMatches();
        for (Matches temp : matches) {
            View child;
            if (count >= holder.sectionMatches.getChildCount()) {
                child = inflater.inflate(R.layout.layout_team_vs_team, null);

                holder.sectionMatches.addView(child);
            } else {
                // In this branch count is already below the child count, so an existing child is
                // always taken.
                if (count < holder.sectionMatches.getChildCount()) {
                    child = holder.sectionMatches.getChildAt(count);
                } else {
                    child = null;
                }
            }


            CustomTextView team1 = (CustomTextView) child.findViewById(R.id.team1);
            CustomTextView team2 = (CustomTextView) child.findViewById(R.id.team2);
            ImageView image1 = (ImageView) child.findViewById(R.id.team1Image);
            ImageView image2 = (ImageView) child.findViewById(R.id.team2Image);

            // Each match needs at least two squads: index 0 fills the left side and index 1 the
            // right.
            team1.setText(temp.getSquads().get(0).getSquadShortName());
            team2.setText(temp.getSquads().get(1).getSquadShortName());

            Glide.with(context).load(temp.getSquads().get(0).getSquadFlagUrl()).into(image1);
            Glide.with(context).load(temp.getSquads().get(1).getSquadFlagUrl()).into(image2);
            count++;
        }

        // Drops children left over from a previous item that had more matches.
        while (holder.sectionMatches.getChildCount() > matches.size()) {

            holder.sectionMatches.removeViewAt(holder.sectionMatches.getChildCount() - 1);
        }

        // The click listener set in RecyclerViewHolder reads this bean back from the row view.
        holder.itemView.setTag(item);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        RecyclerViewHolder holder;
        // View type 0 is the header, drawn from onboarding_header or header_view depending on
        // onboardingHeader.
        if (viewType == 0) {
            if (onboardingHeader) {
                View header = inflater.inflate(R.layout.onboarding_header, null);
                holder = new RecyclerViewHolder(header, viewType);
            } else {
                View header = inflater.inflate(R.layout.header_view, null);

                holder = new RecyclerViewHolder(header, viewType);
            }
        } else {
            // Inflating against parent without attaching gives the row the RecyclerView's layout
            // params.
            View view = inflater.inflate(R.layout.tour_list_row, parent, false);
            holder = new RecyclerViewHolder(view, viewType);
        }

        return holder;
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow((RecyclerViewHolder) holder);
        // Detached rows stop receiving ticks. Removing a holder that was never added does nothing.
        holders.remove(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Restarts ticking after an earlier detach cancelled the timer. The constructor already
        // started one, so the first attach does not start a second.
        if (timer == null) {
            startTimer();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // cancel stops future ticks, and removeCallbacks drops a tick already posted but not yet
        // run.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacks(timerRunnable);
    }

    public MatchCentreAdapter(boolean onboardingHeader, Context context, List<MatchCentreBean> items, MatchCentreContract.Callback listener, int mode, boolean hasHeader) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.mode = mode;
        this.onboardingHeader = onboardingHeader;
        this.hasHeader = hasHeader;
        // With a null context the inflater stays null, and onCreateViewHolder cannot inflate.
        if (context != null)
            inflater = LayoutInflater.from(context);


        handler = new Handler();
        // The holders list must exist before startTimer, because the first tick has zero delay.
        holders = new ArrayList<>();

        handler = new Handler();
        startTimer();
    }

    /**
     * TimerTask.run executes on the Timer's own thread, so it only posts timerRunnable to handler,
     * which runs it on the Looper of the thread that built the adapter. This method overwrites
     * timer without cancelling it; callers run it only while timer is null.
     */
    private void startTimer() {
        timer = new Timer();
        timer.schedule(
                new TimerTask() {

                    @Override
                    public void run() {
                        handler.post(timerRunnable);
                    }
                }, 0, 1000);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // The header adds one row: 5 items give a count of 6.
        if (mode == 0 && hasHeader) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 in mode 0 with a header is type 0; every other position is a tour row.
        if (position == 0 && mode == 0 && hasHeader)
            return 0;
        else
            return 1;
    }


    /**
     * For view type 0 nothing is bound, so all fields, timerView included, stay null.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {


        @Nullable
        @BindView(R.id.section_matches)
        LinearLayout sectionMatches;

        @Nullable
        @BindView(R.id.tourName)
        CustomTextView tourName;

        @Nullable
        @BindView(R.id.icon)
        ImageView icon;

        @Nullable
        @BindView(R.id.notify)
        RelativeLayout notify;

        /**
         * timerView is found by id in the constructor rather than through a binding annotation.
         */
        TextView timerView;


        public RecyclerViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType != 0) {
                ButterKnife.bind(this, itemView);

                timerView = (TextView) itemView.findViewById(R.id.timer);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the MatchCentreBean set at the end of onBindViewHolder.
                        MatchCentreBean bean = (MatchCentreBean) v.getTag();

                        listener.onRoundSelected(bean);
                    }
                });

            }

        }

    }

    private List<RecyclerViewHolder> holders;

    private Handler handler;

    /**
     * Reads the "startTime,status" tag set in onBindViewHolder. For "1500000000000,0" it parses
     * the long, formats it and shows a short date. The tag must be set, so this runs only on
     * holders bound in mode 0.
     */
    public static void updateTimerText(RecyclerViewHolder holder) {
        String string = (String) holder.timerView.getTag();
        String str[] = string.split(",");
        final String dateString = DateUtils.formatTimestamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Long.parseLong(str[0]));

        if (str[1].equalsIgnoreCase("0")) {
            holder.timerView.setText(DateUtils.formatShortDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    dateString));
        } else {
            holder.timerView.setText(DateUtils.formatCountdown("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    dateString));
        }
    }

}
