/*
 * Confirmation dialog for a join that shows the balance and entry fee and reports the user's
 * choice. newInstance fills the fields after construction. onViewCreated reads those fields to
 * fill the views and wires both buttons to one click listener.
 */
package com.app.dream11.LeagueListing;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.R;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.dialog.BaseDialog;

public final class JoinLeagueDialog extends BaseDialog
{
  private TextView balanceText;
  private TextView joinAmountText;
  private Button joinButton;
  private Button cancelButton;

  private String balance;
  private String joinAmount;
  private JoinLeagueDialogListener listener;
  LeagueInfo leagueInfo;

  /**
   * Number of teams, passed back unchanged in onJoin.
   */
  int teamCount;


  private JoinLeagueDialog(Activity activity) {
    super(activity, R.layout.layout_dialog_join_league);
  }

  public static JoinLeagueDialog newInstance(Activity activity,String balance,String joinAmount,JoinLeagueDialogListener listener,LeagueInfo leagueInfo,int teamCount)
  {
    JoinLeagueDialog dialog=new JoinLeagueDialog(activity);
    dialog.balance =balance;
    dialog.joinAmount = joinAmount;
    dialog.listener = listener;
    dialog.leagueInfo = leagueInfo;
    dialog.teamCount = teamCount;
    return dialog;
  }

  @Override
  protected final void onViewCreated()
  {
    if(leagueInfo == null)
    {
      dismiss();
    }
    View view = contentView;

    balanceText = (TextView) view.findViewById(R.id.text_join_league_current_balance);
    joinAmountText = (TextView) view.findViewById(R.id.text_join_league_join_amount);

    joinButton = (Button) view.findViewById(R.id.action_join_league_join);
    cancelButton = (Button) view.findViewById(R.id.action_join_league_cancel);

    // balance and joinAmount must be numeric strings, since Double.parseDouble throws on anything
    // else. JoinLeagueController passes doubles converted to text.
    balanceText.setText(CommonUtils.formatAmount(Double.parseDouble(balance)));

    // A free entry flag of 1 shows Free and hides the currency label beside the amount; any other
    // value shows the formatted fee.
    if (leagueInfo != null && leagueInfo.getrFreeEntry() == 1)
    {
      joinAmountText.setText("Free");
      TextView textView = (TextView) view.findViewById(R.id.text_join_league_join_amount_rs);
      textView.setVisibility(View.INVISIBLE);
    }
    else
    {
      TextView textView = (TextView) view.findViewById(R.id.text_join_league_join_amount_rs);
      textView.setVisibility(View.VISIBLE);
      joinAmountText.setText(CommonUtils.formatAmount(Double.parseDouble(joinAmount)));
    }
    joinButton.setOnClickListener(clickListener);
    cancelButton.setOnClickListener(clickListener);
  }

  private View.OnClickListener clickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View v)
		{
			// Buttons are matched by identity. Each button dismisses the dialog before calling the
			// listener, so the dialog is already closed even if the listener throws.
			if(v == joinButton)
			{
				dismiss();
				listener.onJoin(leagueInfo,teamCount);
			}
			else if(v == cancelButton)
			{
				dismiss();
				listener.onCancel();
			}
    }
  };

	public interface JoinLeagueDialogListener
	{
		void onJoin(LeagueInfo leagueInfo,int teamCount);

		void onCancel();
	}
}
