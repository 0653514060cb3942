package app.boss;

import com.badlogic.gdx.audio.Music;

/**
 * Static, process-wide music state: the seven tracks in the order of their music/0N files (intro,
 * character select, then five battle tracks), a played flag per track that pairs with it by
 * number, and the music on/off setting.
 */
public class BossProgress {

    static Music introMusic;
    static Music characterSelectMusic;
    static Music rhythmProjectionMusic;
    static Music galacticEerinessMusic;
    static Music celestialExpeditionMusic;
    static Music hastyTraversalMusic;
    static Music finalEndeavorMusic;
    static boolean trackPlayed1;
    static boolean trackPlayed2;
    static boolean trackPlayed3;
    static boolean trackPlayed4;
    static boolean trackPlayed5;
    static boolean trackPlayed6;
    static boolean trackPlayed7;
    static boolean extendedPlaylist;
    /**
     * Music starts on; this is the only flag with an explicit initial value.
     */
    private static boolean musicOn = true;

    /**
     * Acts only once all seven tracks have played; if any flag is still false, nothing changes.
     */
    public static void resetPlayedTracks() {
        if (trackPlayed1 && trackPlayed2 && trackPlayed3 && trackPlayed4 && trackPlayed5 && trackPlayed6 && trackPlayed7) {
            extendedPlaylist = false;
            trackPlayed1 = false;
            trackPlayed2 = false;
            trackPlayed3 = false;
            trackPlayed4 = false;
            trackPlayed5 = false;
            trackPlayed6 = false;
            trackPlayed7 = false;
        }
    }

    /**
     * Needs only battle tracks 3 to 7, and clears just those five flags, leaving 1 and 2 as they
     * are.
     */
    public static void extendPlaylist() {
        // Flags 1 and 2 are not checked here, so extendedPlaylist can become true while they are still
        // false.
        if (trackPlayed3 && trackPlayed4 && trackPlayed5 && trackPlayed6 && trackPlayed7) {
            extendedPlaylist = true;
            trackPlayed3 = false;
            trackPlayed4 = false;
            trackPlayed5 = false;
            trackPlayed6 = false;
            trackPlayed7 = false;
        }
    }

    public static boolean isMusicOn() {
        return musicOn;
    }

    public static void setMusicOn(boolean musicOn) {
        BossProgress.musicOn = musicOn;
    }

    public static void setTracks(Music intro, Music characterSelect, Music rhythmProjection, Music galacticEeriness, Music celestialExpedition, Music hastyTraversal, Music finalEndeavor) {
        introMusic = intro;
        characterSelectMusic = characterSelect;
        rhythmProjectionMusic = rhythmProjection;
        galacticEerinessMusic = galacticEeriness;
        celestialExpeditionMusic = celestialExpedition;
        hastyTraversalMusic = hastyTraversal;
        finalEndeavorMusic = finalEndeavor;
    }
}
