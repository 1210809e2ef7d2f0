/*
 * Request body that carries one player id on top of the CommonRequest fields.
 */
package com.app.dream11.Model;

public class PlayerInfoRequest extends CommonRequest {
    private String playerId;

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
}
