/*
 * A PlayersBean whose equals matches any PlayersBean that shares the wrapped bean's squad player
 * type id; the argument is cast without a check, so anything else throws.
 */
package com.app.dream11.TeamSelection;

import com.app.dream11.Model.PlayersBean;

final class SquadPlayerTypeMatcher extends PlayersBean {
    final TeamValidator validator;
    final PlayersBean bean;

    SquadPlayerTypeMatcher(TeamValidator validator, PlayersBean bean) {
        this.validator = validator;
        this.bean = bean;
    }

    @Override
    public boolean equals(Object carUnderCheck) {
        PlayersBean obj = (PlayersBean) carUnderCheck;
        if (bean.getSquadPlayerTypeId() == obj.getSquadPlayerTypeId()) {
            return true;
        }
        return false;
    }
}
