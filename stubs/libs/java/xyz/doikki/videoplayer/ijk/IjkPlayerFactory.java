/**
 * Stand-in for DKPlayer's player-ijk IjkPlayerFactory (xyz.doikki.android.dkplayer:player-ijk):
 * the IjkPlayer kernel is native code that cannot load here, so this factory hands on to DKPlayer's
 * AndroidMediaPlayer. Only the members the app calls.
 */
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
