/*
 * Integer ids for game kinds; push handling compares against CONTEST_GAME_ID.
 */
package com.app.dream11.tracking;

public final class GameType {
    public static int CONTEST_GAME_ID = 1;
    public static int PRACTICE_GAME_ID = 2;
    public static int PRIVATE_GAME_ID = 3;
}
