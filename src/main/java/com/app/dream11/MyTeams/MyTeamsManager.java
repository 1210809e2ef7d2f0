/*
 * Holds the ApiProvider used for the teams request and offers static helpers that post-process one
 * MyTeamModel. The helpers set the captain and vice-captain names from flagged players and count
 * the team's players per type, keyed and ordered by the selected game configuration.
 */
package com.app.dream11.MyTeams;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.MyTeamModel;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.Model.SportPlayerType;
import com.app.dream11.core.service.ApiProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class MyTeamsManager {
	public ApiProvider service;
	
	public MyTeamsManager(final ApiProvider service) {
		super();
		this.service =service;
	}
	
	/**
	 * Counts players per type id, then rebuilds the counts in the config's player type order,
	 * keyed by type name. For example, players with type ids A, A, B give {A=2, B=1}; if the
	 * config lists B before A, the result is {nameOfB=1, nameOfA=2}. A type id that matches no
	 * configured type is left out of the result.
	 */
	final static LinkedHashMap<String, Integer> countPlayersByType(final MyTeamModel myTeamModel) {
		LinkedHashMap orderedMap=new LinkedHashMap();

	    LinkedHashMap MapWithOrder=null;
		for(int i = 0; i < myTeamModel.getUserTeam().size(); ++i) {
			Integer count = (Integer)orderedMap.get(String.valueOf(myTeamModel.getUserTeam().get(i).getSquadPlayerTypeId()));
			if(count != null) {
				count+=1;
			}else{
				count=1;
			}
			orderedMap.put(String.valueOf(myTeamModel.getUserTeam().get(i).getSquadPlayerTypeId()), count);
		}
	    // maprepres is the same map as orderedMap, so the removals below empty that map as entries
	    // move across.
	    HashMap<String, Integer> maprepres = orderedMap;

	        GameConfig gameConfig = DreamApplication.getServiceLocator().repository.getSelectedConfig();
	        List<String> keys = new ArrayList<>(maprepres.keySet());
	        LinkedHashMap<String, Integer> MapWithOrderlinked = new LinkedHashMap<>();

	        for(int k = 0; k < gameConfig.getPlayerTypesInOrder().size() ; k++){
	            SportPlayerType vPlType = gameConfig.getPlayerTypeById(gameConfig.getPlayerTypesInOrder().get(k).getGamePlayerTypeId());
	            for(int j = 0; j < keys.size() ; j++){

	                // Ids are compared ignoring case, since the config ids and the counted keys
	                // are both strings.
	                if(vPlType.getGamePlayerTypeId().equalsIgnoreCase(keys.get(j))) {

	                    Object key = vPlType.getGamePlayerType();
	                    Object value = maprepres.get(keys.get(j));
	                    maprepres.remove(keys.get(j));
	                    MapWithOrderlinked.put((String)key, (Integer)value);
	                }
	            }
	        }

	        MapWithOrder = MapWithOrderlinked;



		return MapWithOrder;
	}
	
	/**
	 * If several players are flagged, the last one in the list gives the name; if none is flagged,
	 * the name is left as it was.
	 */
	final static MyTeamModel markViceCaptain(final MyTeamModel myTeamModel) {
		for(int i = 0; i < myTeamModel.getUserTeam().size(); ++i) {
			if(myTeamModel.getUserTeam().get(i).isviceCaptain() == 1) {
				myTeamModel.setViceCaptainName(myTeamModel.getUserTeam().get(i).getSquadPlayerName());
			}
		}
		return myTeamModel;
	}
	
	/**
	 * Same rule as markViceCaptain: the last player flagged as captain wins, and no flag leaves
	 * the name unchanged.
	 */
	final static MyTeamModel markCaptain(final MyTeamModel myTeamModel) {
		for(int j = 0; j < myTeamModel.getUserTeam().size(); ++j) {
			if(myTeamModel.getUserTeam().get(j).isCaptain() == 1) {
				myTeamModel.setCaptainName(myTeamModel.getUserTeam().get(j).getSquadPlayerName());
			}
		}
		return myTeamModel;
	}
}
