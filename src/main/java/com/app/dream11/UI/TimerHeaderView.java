/*
 * Header for a round that shows its teams or match count and either a countdown or a match status.
 * setData stores the RoundInfo, builds the title and picks the countdown or the status branch; the
 * countdown receives the callback stored by setCallBack at that moment, so setCallBack has to come
 * first. Tapping the title opens a dialog listing the stored round's matches through
 * MatchesAdapter. The title text is also written to a static field and to the onboarding session's
 * header title, which reach beyond this instance.
 */
package com.app.dream11.UI;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.MatchesAdapter;
import com.app.dream11.Model.MatchesDetails;
import com.app.dream11.Model.RoundInfo;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.Utils.DateUtils;

public class TimerHeaderView extends RelativeLayout {

    @BindView(R.id.teams)
    CustomTextView teams;
    @BindView(R.id.round_status)
    CustomTextView round_status;
    @BindView(R.id.clock)
    ImageView clock;
    @BindView(R.id.timer_status)
    CountDownView timer_status;


    private Context context;

    CountDownCallback countDownCallback;
    private RoundInfo roundInfo;
    /**
     * Static, so it holds the title most recently set by any header instance.
     */
    public static String titleTeamName;

    public static String getTitleTeamName() {
        return titleTeamName;
    }

    public TimerHeaderView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TimerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public TimerHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }


    /**
     * header_time is inflated into this layout before ButterKnife.bind, because binding looks the
     * four views up by id and throws on a missing required view.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.header_time, this);
        ButterKnife.bind(this);
        teams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog and adapter, so the list always reflects the
                // roundInfo last given to setData.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.multiple_team);
                dialog.setCanceledOnTouchOutside(true);

                RecyclerView recycler_view = (RecyclerView) dialog.findViewById(R.id.recycler_views);
                recycler_view.setLayoutManager(new LinearLayoutManager(context));
                MatchesAdapter adapter = new MatchesAdapter(context, roundInfo);
                recycler_view.setAdapter(adapter);
                dialog.show();
            }
        });
    }


    /**
     * roundInfo must be non-null: the title is built before setStatus's null check and reads its
     * match list.
     */
    public void setData(RoundInfo roundInfo) {
        this.roundInfo = roundInfo;
        setTitleTxt(roundInfo);
        setStatus(roundInfo);
    }

    public void setExpiryTimestamp(long expiryTimestamp) {
        timer_status.setExpiryTimestamp(expiryTimestamp);

    }

    public void setExpiryTimeInString(String expiryDate) {
        // The pattern expects millisecond precision and a literal trailing Z.
        timer_status.setExpiryTimestamp(DateUtils.parseTimestamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", expiryDate));
    }

    private void setStatus(RoundInfo roundInfo) {
        if (roundInfo != null) {
            // An empty status shows the countdown and clock in place of status text; the callback
            // is handed to the countdown only in this branch.
            if ("".equalsIgnoreCase(roundInfo.getMatchStatus())) {
                timer_status.setVisibility(View.VISIBLE);
                round_status.setVisibility(View.GONE);
                timer_status.setCallback(countDownCallback);
                clock.setVisibility(View.VISIBLE);
            } else {
                timer_status.setVisibility(View.GONE);
                clock.setVisibility(View.GONE);
                round_status.setVisibility(View.VISIBLE);
                // In-progress and waiting-for-review share the squash colour, completed is green,
                // and any other status keeps the text colour the view already had; the status must
                // be non-null in this branch.
                if (roundInfo.getMatchStatus().equalsIgnoreCase(DreamApplication.getInstance().getString(R.string.in_progress)) || roundInfo.getMatchStatus().equalsIgnoreCase(DreamApplication.getInstance().getString(R.string.waiting_for_review)))
                    round_status.setTextColor(DreamApplication.getInstance().getResources().getColor(R.color.squash));
                else if (roundInfo.getMatchStatus().equalsIgnoreCase(DreamApplication.getInstance().getString(R.string.completed)))
                    round_status.setTextColor(DreamApplication.getInstance().getResources().getColor(R.color.green));
                // The status string is shown as given, since the comparisons above ignore case.
                round_status.setText(roundInfo.getMatchStatus());
            }
        }
    }

    private void setTitleTxt(RoundInfo roundInfo) {
        int matchNumber = roundInfo.getMatchInfo().size();
        // Exactly one match gives a "Team1  VS  Team2" title; zero or several give a count such as
        // "3  Matches  >".
        if (matchNumber == 1) {
            MatchesDetails matchesDetails = roundInfo.getMatchInfo().get(0);
            // Names are trimmed so each span covers exactly the name and only the separator
            // controls the spacing.
            String teamName1 = matchesDetails.getTeamName1().trim();
            String teamName2 = matchesDetails.getTeamName2().trim();
            int headerSize1 = getResources().getDimensionPixelSize(R.dimen.header1);
            int headerSize2 = getResources().getDimensionPixelSize(R.dimen.header2);
            SpannableString ss1 = new SpannableString(teamName1);
            // Team names use the header1 size and the separator header2, each span covering its
            // whole piece.
            ss1.setSpan(new AbsoluteSizeSpan(headerSize1), 0, teamName1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableString ss2 = new SpannableString("  VS  ");
            ss2.setSpan(new AbsoluteSizeSpan(headerSize2), 0, "  VS  ".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableString ss3 = new SpannableString(teamName2);
            ss3.setSpan(new AbsoluteSizeSpan(headerSize1), 0, teamName2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // TextUtils.concat keeps each piece's size span in the joined text.
            CharSequence charSequence = TextUtils.concat(ss1, ss2, ss3);

            teams.setText(charSequence);
            // The session keeps only the plain text, without the size spans.
            OnBoardingSession.getInstance().headerTitle = charSequence.toString();
        } else {
            teams.setText(matchNumber + "  Matches  >");
            // With several matches the session title is the tour name, not the count text shown in
            // the view.
            OnBoardingSession.getInstance().headerTitle = roundInfo.getTourName();
        }
        // Read back from the view so it matches whichever branch ran.
        titleTeamName=teams.getText().toString();
    }


    /**
     * Takes effect only on the next setData whose status is empty.
     */
    public void setCallBack(CountDownCallback callBack) {
        this.countDownCallback = callBack;
    }

}
