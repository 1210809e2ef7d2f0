/*
 * Compound view showing a player's jersey image and a caption with the shortened name, a captain
 * or vice captain suffix and, when logged in, the player's points. setPlayer fills the caption,
 * sets a type drawable through the shared PitchLayout, then loads the team jersey on a background
 * thread. onMeasure sets the width to the wider of caption and jersey, so the pitch can centre the
 * icon on its slot.
 */
package com.app.dream11.TeamSelection.TeamPreivew;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.dream11.Dream11.AppComponent;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.R;
import com.app.dream11.TeamSelection.PlayerInfoPresenter;
import com.app.dream11.core.ui.ImageLoader;
import com.app.dream11.core.ui.BitmapLoadTask;
import com.app.dream11.core.ui.ImageCallback;

import java.text.NumberFormat;

/**
 * Icon of a player showing the name.
 */
public class TeamPreviewPlayerIcon extends RelativeLayout {
    private PlayerInfoPresenter squadHelper;
    private AppComponent dataHelper;
    private ImageView jerseyView;
    private TextView nameView;
    private final Activity activity;

    TeamPreviewPlayerIcon(Activity context) {
        super(context);
        this.activity = context;

        // Inflation failures are logged and leave the child views null; setPlayer then does
        // nothing, because it checks nameView first.
        try {
            LayoutInflater.from(context).inflate(R.layout.layout_team_preview_player, this);
            jerseyView = (ImageView) findViewById(R.id.imageTeamPreviewPlayer);
            nameView = (TextView) findViewById(R.id.textTeamPreviewPlayerName);
            this.squadHelper = new PlayerInfoPresenter();
            this.dataHelper = new AppComponent();
        }
        catch(Exception ex)
        {
            DreamApplication.logException(ex);
        }
    }

    public void setPlayer(PlayersBean player) {
        if (nameView != null) {
            String name = player.getSquadPlayerName();
            String suffix = "";
            int backgroundId = R.color.team_preview_caption_player;
            // Captain is checked first, so a player flagged as both gets the captain suffix and
            // colour.
            if (player.isCaptain() == 1) {
                suffix = getContext().getString(R.string.suffix_captain);
                backgroundId = R.color.team_preview_caption_captain;
            }
            else if (player.isviceCaptain() == 1) {
                suffix = getContext().getString(R.string.suffix_vice_captain);
                backgroundId = R.color.team_preview_caption_vice;
            }
            // abbreviate first name
            String[] names = name.split(" ");
            // Only names with more than one word are shortened: the first word becomes its
            // initial, so "Ab Cd Ef" becomes "A. Cd Ef".
            if (names.length > 1) {
                String abbrev = "";
                int index = 0;
                for (String n : names) {
                    if (index == 0)
                        abbrev += n.substring(0, 1) + ". ";
                    else
                        abbrev += n + " ";
                    index++;
                }
                name = abbrev.trim();
            }

            // For a player who is neither captain nor vice captain the suffix is empty, so the
            // caption starts with a space; points use the default locale's number format.
            if(DreamApplication.getServiceLocator().getAuthManager().isLoggedIn())
                name = suffix + " " + name + " (" + NumberFormat.getInstance().format(player.getUserPlayerPoints()) + ")";
            else
                name = suffix + " " + name;
            nameView.setText(name);

            nameView.setBackgroundResource(backgroundId);

            PitchLayout pitchLayout = DreamApplication.getServiceLocator().teamPreviewHelper;

            try {
                // The type drawable is set first; the jersey load below targets the same image
                // view.
                if (jerseyView != null)
                    jerseyView.setImageResource(pitchLayout.getPlayerDrawable(String.valueOf(player.getSquadPlayerTypeId())));
            } catch (PitchLayout.UnsupportedSportException ex) {
                DreamApplication.logException(ex);
            }

            String jerseyName = player.getSquadName();
            // A null squad name falls back to a lookup by squad id; a null or empty result skips
            // the jersey download.
            if (jerseyName == null) {
                jerseyName = PlayerInfoPresenter.getSquadName(player.getSquadId());
            }

            if (jerseyName != null && jerseyName.length() > 0) {
                String t = PlayerInfoPresenter.getTeamJerseyUrl(jerseyName);
                ImageLoader loader = new ImageLoader();
                int playerTypeId = player.getSquadPlayerTypeId();
                // Load the jersey image on a background thread
                ImageCallback onJerseyLoaded = new ImageCallback(loader, activity, playerTypeId, jerseyView);
                // A new thread starts for each icon, so a full team starts one download thread per
                // player.
                new Thread(new BitmapLoadTask(loader, activity, t, onJerseyLoaded)).start();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // After the normal measure, the width is set exactly to the wider child, while the height
        // spec is passed on unchanged.
        int maxWidth = Math.max(nameView.getMeasuredWidth(),
                jerseyView.getMeasuredWidth());

        int widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);

        setMeasuredDimension(widthSpec, heightMeasureSpec);
    }
}
