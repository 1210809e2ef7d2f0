/*
 * Renders one row per team in a MyTeamResponse, showing its number, captain, vice-captain and a
 * strip of per-type player counts. Each row's preview and edit views get the bound MyTeamModel as
 * a tag. The listeners, attached once per holder, read that tag on click and pass the model to the
 * MyTeamActionListener. The adapter reads the response's team list directly, so it shows whatever
 * that list holds when rows are bound.
 */
package com.app.dream11.MyTeams;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Model.MyTeamModel;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class MyTeamsAdapter extends RecyclerView.Adapter {
	private Context context;
	private MyTeamResponse teamResponse;
	private MyTeamActionListener listener;

	@Override
	public long getItemId(int position) {
		// Delegates to RecyclerView's default, which returns NO_ID, so items have no stable ids.
		return super.getItemId(position);
	}

	public MyTeamsAdapter(Context context, MyTeamResponse teamResponse, MyTeamActionListener listener) {
		this.context = context;
		this.teamResponse = teamResponse;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return teamResponse.getUserTeams().size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.my_team_row, parent, false);

		return new RecyclerViewHolder(itemView);

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder recyclerView, int position) {
		RecyclerViewHolder viewHolder = (RecyclerViewHolder) recyclerView;
		// Rows map one-to-one onto the team list by index, matching getItemCount.
		MyTeamModel myTeamModel = teamResponse.getUserTeams().get(position);
		viewHolder.teamName.setText("Team " + myTeamModel.getTeamId());
		viewHolder.captainName.setText(myTeamModel.getCaptainName());
		viewHolder.vicecaptainName.setText(myTeamModel.getViceCaptainName());
		this.populatePlayerCounts(viewHolder.data, myTeamModel.getAllPlayerCount());
		// Tags are reset on every bind because holders are recycled; the click listeners read
		// them, so a recycled row acts on its current team.
		viewHolder.preview.setTag(myTeamModel);
		viewHolder.edit.setTag(myTeamModel);
	}

	private void populatePlayerCounts(View view, LinkedHashMap<String, Integer> playersDetail) {
		// The passed view itself carries id data, so this lookup returns that same layout.
		LinearLayout playerList = (LinearLayout) view.findViewById(R.id.data);
		// Converts the entry count to a float, e.g. 4 entries give a weight sum of 4.0.
		float size = Float.parseFloat(playersDetail.size() + "");
		// Clearing first stops a recycled row from keeping columns from its previous team.
		playerList.removeAllViews();
		playerList.setWeightSum(size);
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < playersDetail.size(); i++) {
			LinearLayout child = (LinearLayout) inflater.inflate(R.layout.my_team_playerscount, null);

			LinearLayout subLayout = (LinearLayout) child.findViewById(R.id.mainSub);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT);
			// Each column has weight 1 against a sum equal to the entry count, so with 4 entries
			// each column takes a quarter of the width.
			layoutParams.weight = 1.0f;
			subLayout.setLayoutParams(layoutParams);
			CustomTextView name = (CustomTextView) child.findViewById(R.id.playerType);
			CustomTextView count = (CustomTextView) child.findViewById(R.id.playerCount);
			// LinkedHashMap keeps insertion order, so the i-th key here is the i-th column; the
			// key list is rebuilt on each pass.
			List<String> playerNameList = new ArrayList<String>(playersDetail.keySet());
			name.setText(playerNameList.get(i));
			count.setText(playersDetail.get(playerNameList.get(i)).toString());

			playerList.addView(subLayout);
		}
	}

	public class RecyclerViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.teamName)
		CustomTextView teamName;
		@BindView(R.id.captainName)
		CustomTextView captainName;
		@BindView(R.id.vicecaptainName)
		CustomTextView vicecaptainName;
		@BindView(R.id.preview)
		CustomTextView preview;
		@BindView(R.id.edit)
		CustomTextView edit;
		@BindView(R.id.data)
		LinearLayout data;


		/**
		 * Listeners are attached once per holder rather than once per bind, and they find their
		 * team through the view tag set in onBindViewHolder.
		 */
		public RecyclerViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);

			preview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyTeamModel myTeamModel = (MyTeamModel) v.getTag();
					listener.onPreviewTeam(myTeamModel);

				}
			});

			edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyTeamModel myTeamModel = (MyTeamModel) v.getTag();
					listener.onEditTeam(myTeamModel);
				}
			});
		}
	}

}
