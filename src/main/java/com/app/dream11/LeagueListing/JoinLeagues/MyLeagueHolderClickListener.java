/*
 * Forwards a click to the holder's ResponseCallback as onProgress, with the row position captured
 * when this listener was made, so a reused holder needs a new listener.
 */
package com.app.dream11.LeagueListing.JoinLeagues;

import android.view.View;

final class MyLeagueHolderClickListener implements View.OnClickListener {

    final int position;

    final MyLeagueHolder holder;

    MyLeagueHolderClickListener(MyLeagueHolder holder, int position)
    {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        holder.listener.onProgress(position);
    }
}
