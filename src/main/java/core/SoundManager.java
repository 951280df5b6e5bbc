/*
 * Holds one shared SoundPool for sound effects. Callers get the single instance and must call
 * `init` first, since `soundPool` stays null until then.
 */
package core;

import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 *
 * 効果音の管理
 *
 */
public class SoundManager {

    // 同時に鳴らせる音の数
    private static final int MAX_STREAMS = 4;

    /**
     * Created eagerly when the class loads, so `getInstance` only returns it.
     */
    private static SoundManager INSTANCE = new SoundManager();

    // アプリの効果音はすべてここで鳴らす
    private SoundPool soundPool;

    protected SoundManager() {

    }

    /**
     * 唯一のインスタンス
     */
    public static synchronized SoundManager getInstance() {

        return INSTANCE;
    }

    /**
     * SoundPool の準備
     */
    public void init() {

        // Game usage with sonification content marks these sounds as short effects rather than
        // media.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        this.soundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(MAX_STREAMS)
                .build();
    }
}
