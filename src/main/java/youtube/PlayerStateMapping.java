package youtube;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

// Ordinal lookup tables used by switch statements over player states.
public final class PlayerStateMapping {
    /**
     * Maps each PlayerState ordinal to a case number starting at 1. Sizing by values().length
     * keeps every ordinal in range. Unlisted states stay 0, which matches no case and takes the
     * default branch.
     */
    public static final int[] $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState = new int[PlayerConstants.PlayerState.values().length];
    /**
     * A second, independent table with its own numbering, for a switch that covers more states.
     */
    public static final int[] $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$;

    static {
        PlayerConstants.PlayerState ended = PlayerConstants.PlayerState.ENDED;
        // This table covers only ENDED=1, PAUSED=2, PLAYING=3 and UNSTARTED=4.
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[ended.ordinal()] = 1;
        PlayerConstants.PlayerState paused = PlayerConstants.PlayerState.PAUSED;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[paused.ordinal()] = 2;
        PlayerConstants.PlayerState playing = PlayerConstants.PlayerState.PLAYING;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[playing.ordinal()] = 3;
        PlayerConstants.PlayerState unstarted = PlayerConstants.PlayerState.UNSTARTED;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[unstarted.ordinal()] = 4;
        // Filled here rather than at declaration because it reuses the locals above. Numbering:
        // PLAYING=1, PAUSED=2, VIDEO_CUED=3, BUFFERING=4, UNSTARTED=5, UNKNOWN=6, ENDED=7.
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$ = new int[PlayerConstants.PlayerState.values().length];
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[playing.ordinal()] = 1;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[paused.ordinal()] = 2;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[PlayerConstants.PlayerState.VIDEO_CUED.ordinal()] = 3;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[PlayerConstants.PlayerState.BUFFERING.ordinal()] = 4;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[unstarted.ordinal()] = 5;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[PlayerConstants.PlayerState.UNKNOWN.ordinal()] = 6;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[ended.ordinal()] = 7;
    }
}
