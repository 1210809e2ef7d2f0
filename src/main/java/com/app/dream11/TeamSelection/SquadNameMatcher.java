/*
 * A PlayersBean whose equals reports a match for any PlayersBean with the same squad name as the
 * wrapped bean, ignoring all other fields.
 */
package com.app.dream11.TeamSelection;

import com.app.dream11.Model.PlayersBean;

final class SquadNameMatcher extends PlayersBean {
    final TeamValidator validator;
    final PlayersBean bean;

    SquadNameMatcher(TeamValidator validator, PlayersBean bean) {
        this.validator = validator;
        this.bean = bean;
    }

    @Override
    public boolean equals(Object carUnderCheck) {
        PlayersBean obj = (PlayersBean) carUnderCheck;
        if (bean.getSquadName().equals(obj.getSquadName())) {
            return true;
        }
        return false;
    }
}
