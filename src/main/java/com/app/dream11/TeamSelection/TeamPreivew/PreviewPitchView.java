/*
 * Custom ViewGroup that draws a sport's pitch as its background and places one icon per team
 * member at slots from the shared PitchLayout; for an empty team it shows a centred banner
 * instead. setSport sets the background and sport id, and setTeam rebuilds the children. onMeasure
 * sizes the view from the pitch aspect ratio. onLayout takes each player's next slot and resets
 * the counts afterwards. The sport id must be set before the first measure pass, since sizing and
 * positions both read it.
 */
package com.app.dream11.TeamSelection.TeamPreivew;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.R;
import com.appsee.Appsee;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom view which draws the preview
 */
public final class PreviewPitchView extends ViewGroup
{
    // Sport drawables
    private PitchLayout pitchLayout;

    /**
     * Read by onMeasure and onLayout; setSport fills it from the application's current sport, not
     * from its own argument.
     */
    private String sportId;
    protected Activity activity;
    private TextView emptyView;

    // Player views
    private List<TeamPreviewPlayerIcon> playerIcons  = new ArrayList<>();
    /**
     * Null or empty means the banner is measured and laid out instead of icons; otherwise
     * playerIcons holds one icon per entry, in the same order.
     */
    private List<PlayersBean> players;

    // Measurements
    protected int pitchWidth;
    protected int pitchHeight;

    /**
     * Instantiates a new pitch view showing the banner for an empty team.
     */
    public PreviewPitchView(Activity context) {
        super(context);
        this.activity = context;
        pitchLayout = DreamApplication.getServiceLocator().teamPreviewHelper;

        // ViewGroups skip their own drawing by default; clearing the flag lets this view draw.
        setWillNotDraw(false);

        Appsee.startScreen("Team Preview");
        emptyView = new TextView(context);
        emptyView.setBackgroundResource(R.color.team_preview_caption_player);
        emptyView.setText(R.string.banner_no_players_chosen);
        emptyView.setTextColor(Color.WHITE);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The banner is a child from the start, so the message shows even before setTeam is
        // called.
        addView(emptyView);
    }


    @Override
    protected final void onMeasure(int originalWidthMeasureSpec,
                             int originalHeightMeasureSpec) {
        pitchWidth = MeasureSpec.getSize(originalWidthMeasureSpec);
        // Height is computed once and cached, so later width changes keep it. The ratio is width
        // over height, e.g. width 1080 with ratio 0.88 gives (int) 1227.27 = 1227.
        if (pitchHeight == 0)
        {
            pitchHeight = (int) (pitchWidth / pitchLayout.getAspectRatio(sportId));
        }

        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(pitchWidth,
                MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(pitchHeight,
                MeasureSpec.EXACTLY);

        // Only the children about to be laid out are measured: the banner at full width and at
        // most pitch height, or each icon within full width and the sport's icon share of the
        // height.
        if (players == null || players.size() <= 0) {
            emptyView.measure(MeasureSpec.makeMeasureSpec(pitchWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(pitchHeight, MeasureSpec.AT_MOST));
        } else {
            for (TeamPreviewPlayerIcon playerIcon : playerIcons) {
                playerIcon.measure(MeasureSpec.makeMeasureSpec(pitchWidth,
                        MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(
                        (int) (pitchHeight * pitchLayout.getIconHeightRatio(sportId)),
                        MeasureSpec.AT_MOST));
            }
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (players != null && players.size() > 0) {
            int index = 0;
            for (PlayersBean player : players) {
                // Each call uses up the next free slot for the player's type, so two bowlers get
                // the first and second bowler positions in team order.
                FieldPosition position = pitchLayout.nextPosition(sportId, String.valueOf(player.getSquadPlayerTypeId()));
                // A player with no position, or with no icon left, is skipped and does not advance
                // index.
                if (position == null
                        || index >= playerIcons.size())
                    continue;
                // Fractions scale to pixels: (0.50, 0.25) on a 1080 x 1227 pitch gives (540, 306),
                // and the icon is centred on that point using its measured size.
                int x = (int) (position.x * pitchWidth);
                int y = (int) (position.y * pitchHeight);

                View playerIcon = playerIcons.get(index);
                playerIcon.layout(x - playerIcon.getMeasuredWidth() / 2,
                        y - playerIcon.getMeasuredHeight() / 2,
                        x + playerIcon.getMeasuredWidth() / 2, y
                                + playerIcon.getMeasuredHeight() / 2);
                index++;
            }
            // Layout can run many times, so counts must go back to zero after each pass, or the
            // next pass would continue from later slots and run past the lists.
            pitchLayout.resetPositions();
        } else {
            // Centres the banner vertically across the full width.
            emptyView.layout(0,
                    (pitchHeight - emptyView.getMeasuredHeight()) / 2,
                    pitchWidth,
                    (pitchHeight + emptyView.getMeasuredHeight()) / 2);
        }
    }


    /**
     * Sets the players to display on the pitch
     */
    public final void setTeam(List<PlayersBean> players) {
        // Children are removed and icons rebuilt in team order, which onLayout relies on to pair
        // each player with the icon at the same index; addView requests a new layout.
        this.players = players;
        removeAllViews();
        playerIcons.clear();
        if (players == null || players.size() <= 0) {
            // No players, display message.
            addView(emptyView);
        } else {
            for (PlayersBean player : players) {
                TeamPreviewPlayerIcon playerIcon = new TeamPreviewPlayerIcon(activity);
                playerIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                playerIcon.setPlayer(player);
                playerIcons.add(playerIcon);
                addView(playerIcon);
            }
        }
    }

    /**
     * Sets the sport of this view
     */
    public final void setSport(String sport) {
        try {
            // Any failure, including an unsupported code, is printed and leaves the previous
            // background in place.
            this.sportId = DreamApplication.getSportId();
            int drawable = this.pitchLayout.getPitchDrawable(sport);
            setBackgroundResource(drawable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
