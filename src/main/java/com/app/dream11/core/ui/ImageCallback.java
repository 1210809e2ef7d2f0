/*
 * Response callback that takes a sprite sheet Bitmap, cuts it into four equal horizontal strips,
 * and shows in the target ImageView the strip that matches typeCode's player type. The work is
 * posted to the UI thread through the activity because it touches the view.
 */
package com.app.dream11.core.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.app.dream11.TeamSelection.TeamPreivew.PitchLayout.PlayerType;
import com.app.dream11.core.app.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public final class ImageCallback implements ResponseCallback {
    final int typeCode;
    final Activity activity;
    final ImageLoader loader;
    final ImageView target;

    public ImageCallback(ImageLoader loader, Activity activity, int typeCode, ImageView target) {
        this.loader = loader;
        this.activity = activity;
        this.typeCode = typeCode;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object data) {
        final Bitmap loaded = (Bitmap) data;
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                List<Bitmap> pitchHoles = new ArrayList();
                // Integer division drops leftover rows: an 803-pixel sheet gives 200-pixel strips
                // at y 0, 200, 400 and 600, and its last 3 rows are unused.
                int holeHeight = (int) ((double) (loaded.getHeight() / 4));
                int width = loaded.getWidth();
                for (int i = 0; i < 4; i++) {
                    // Each strip is scaled to 100 by 150 pixels without filtering, whatever its
                    // source size.
                    pitchHoles.add(Bitmap.createScaledBitmap(Bitmap.createBitmap(loaded, 0, holeHeight * i, width, holeHeight), 100, 150, false));
                }
                // Pick the horizontal strip of the sheet that belongs to the player type
                String type = String.valueOf(typeCode);
                // typeCode is compared as its decimal string, so the PlayerType codes must match
                // that form. Cricket and football types share the same four strips; for example,
                // batsman and striker both take index 3.
                int index = -1;
                if (type.equals(PlayerType.BATSMAN.code)) {
                    index = 3;
                } else if (type.equals(PlayerType.BOWLER.code)) {
                    index = 0;
                } else if (type.equals(PlayerType.KEEPER.code)) {
                    index = 1;
                } else if (type.equals(PlayerType.ALL_ROUNDER.code)) {
                    index = 2;
                } else if (type.equals(PlayerType.GOALIE.code)) {
                    index = 0;
                } else if (type.equals(PlayerType.STRIKER.code)) {
                    index = 3;
                } else if (type.equals(PlayerType.MID_FIELDER.code)) {
                    index = 2;
                } else if (type.equals(PlayerType.DEFENDER.code)) {
                    index = 1;
                }
                // An unmatched type leaves index at -1 and clears the image instead of keeping the
                // old one.
                target.setImageBitmap((index < 0 || index >= pitchHoles.size())
                        ? null : pitchHoles.get(index));
            }
        });
    }

    @Override
    public final void onError(Object data) {
    }
}
