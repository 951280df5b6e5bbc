package org.garvivo.android.kannyanbigmemo.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * shared preference の共通クラス
 */
@SuppressLint({ "CommitPrefEdits", "NewApi" })
public class PrefStore {

    // ローカルファイル名称
    private static String PREF_NAME_FILE = "PREF_GARVIVO";

    // true なら apply で非同期に書き込む
    private static boolean APPLY_ASYNC = true;

    // instance
    private static PrefStore INSTANCE = new PrefStore();

    // Null until init runs, so every getter or setter before init throws a NullPointerException.
    private SharedPreferences preferences;

    protected PrefStore() {

    }

    /**
     * エディタの内容を保存する
     * @param editor エディタ
     */
    private void commitEditor(SharedPreferences.Editor editor) {

        // apply returns at once and writes in the background; commit blocks until the write
        // finishes.
        if (APPLY_ASYNC) {

            // 非同期処理へ
            editor.apply();
        } else {

            // 同期処理
            editor.commit();
        }
    }

    /**
     * 唯一のインスタンス
     */
    public static synchronized PrefStore getInstance() {

        return INSTANCE;
    }

    /**
     * 着せ替えバッジのフラグを取得する
     *
     * @return is kisekae badge
     */
    public boolean isKisekaeBadge() {

        return getBoolean("pref_is_kisekae_badge", false);
    }

    /**
     * アプリをシェア済みかどうか
     *
     * @return is shared app
     */
    public boolean isSharedApp() {

        // The key spelling must match setSharedApp exactly, or the stored flag is lost.
        return getBoolean("pref_is_shareded_app", false);
    }


    // Util Start
    public int getInt(String key, int defValue) {

        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {

        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {

        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {

        return preferences.getBoolean(key, defValue);
    }

    public void removeKey(String key) {

        SharedPreferences.Editor editor = preferences.edit();

        editor.remove(key);
        commitEditor(editor);
    }

    // Util End

    /**
     * メモのアラーム設定の削除
     *
     * @param memoId ID
     */
    public void removeMemoAlarm(int memoId) {

        // Per-memo keys are the prefix followed by the decimal ID, e.g. memo 3 uses
        // "pref_memo_alarm3".
        removeKey("pref_memo_alarm" + memoId);
    }

    public void removeMemoAlarmSound(int memoId) {

        removeKey("pref_memo_alarm_sound" + memoId);
    }

    public void removeMemoCharacter(int memoId) {

        removeKey("pref_memo_character" + memoId);
    }

    public void removeMemoContents(int memoId) {

        // The key must stay identical to the one in setMemoContents and getMemoContents.
        removeKey("pref_memo_conotents" + memoId);
    }

    public void removeMemoOpacity(int memoId) {

        removeKey("pref_memo_opacity" + memoId);
    }

    public void removeMemoSticky(int memoId) {

        removeKey("pref_memo_sticky" + memoId);
    }

    public void removeMemoTextColorIndex(int memoId) {

        removeKey("pref_memo_text_color_index" + memoId);
    }

    public void removeMemoTextSize(int memoId) {

        removeKey("pref_memo_text_size" + memoId);
    }

    public void removeMemoAlarmTime(int memoId) {

        removeKey("pref_memo_alarm_time" + memoId);
    }


    /**
     * 連敗数を変更する
     * @param num 連敗数
     */
    public void setContinuouslyLose(int num) {

        this.putInt("pref_continuously_lose", num);
    }

    /**
     * 通知を変更する
     * @param notification 設定値
     */
    public void setNotification(boolean notification) {

        this.putBoolean("notification", notification);
    }

    /**
     * バイブレーションの設定
     * @param enable 設定値
     */
    public void setVibration(boolean enable) {

        this.putBoolean("pref_key_vibration", enable);
    }

    public void setFirstGameGacha(boolean firstState) {

        this.putBoolean("pref_is_first_game_gacha", firstState);
    }

    public void setGachaNotification(boolean notification) {
        this.putBoolean("pref_key_gacha_notification", notification);
    }

    /**
     * ゲーム型ガチャにおける ☆ 数
     * @param num 数
     *
     */
    public void setGameGachaStar(int num) {

        this.putInt("pref_game_gacha_star", num);
    }

    /**
     * アプリダウンロード元を登録
     * @param installReferrer インストール要素
     */
    public void setInstallReferrer(String installReferrer) {

        this.putString("pref_install_referrer", installReferrer);
    }

    /**
     * 着せ替えバッジのフラグを設定する
     */
    public void setKisekaeBadge(boolean isKisekaeBadge) {

        this.putBoolean("pref_is_kisekae_badge", isKisekaeBadge);
    }

    /**
     * 最終起動時間
     * @param time ミリ秒の指定
     */
    public void setLastLaunchTime(long time) {

        this.putLong("pref_last_launch_time", time);
    }

    /**
     * リワード動画の最終再生時間
     * 時間値は(ミリ秒の指定)
     * @param time 時間
     */
    public void setLastRewardVideoTime(long time) {

        // The key is shared with getLastRewardVideoTime, so both must be changed together.
        this.putLong("pref_last_reward_videwo_time", time);
    }

    /**
     * アプリの起動回数
     * @param num 起動回数
     */
    public void setLaunchNum(int num) {

        this.putInt("launch_num", num);
    }

    /**
     * 連敗数を取得する
     * @return 連敗数
     */
    public int getContinuouslyLose() {

        return this.getInt("pref_continuously_lose", 0);
    }

    // メイン画面の背景を設定
    public void setMainBack(int bg) {

        this.putInt("pref_main_back", bg);
    }

    /**
     * ゲーム型ガチャにおける ☆ 数を読み込む
     * @return ☆ 数
     *
     */
    public int getGameGachaStar() {

        // With no stored value the star count starts at 4.
        return this.getInt("pref_game_gacha_star", 4); // 初期値は 4
    }

    // メインメニューボタンの背景を設定
    public void setMainMenuButtonBack(int bg) {

        this.putInt("pref_main_menu_button_back", bg);
    }

    /**
     * アプリのダウンロード元を
     * 読み込む
     *
     * @return インストール要素
     */
    public String getInstallReferrer() {

        // With no value saved, analytics reports the referrer "organic".
        return this.getString("pref_install_referrer", "organic");
    }

    /**
     * 個別のアラームを設定(メイン機能)
     * @param memoId メモ ID
     * @param isMemoAlarm アラームの有無
     */
    public void setMemoAlarm(int memoId, boolean isMemoAlarm) {

        this.putBoolean("pref_memo_alarm" + memoId, isMemoAlarm);
    }

    /**
     * 個別のアラームを設定(メイン機能)
     * @param memoId メモ ID
     * @param isMemoAlarmSound アラームの音があるかどうか
     */
    public void setMemoAlarmSound(int memoId, boolean isMemoAlarmSound) {

        this.putBoolean("pref_memo_alarm_sound" + memoId, isMemoAlarmSound);
    }

    /**
     * 最終起動時間を読み込む
     * @return 最終起動時間
     */
    public long getLastLaunchTime() {

        return this.getLong("pref_last_launch_time", 0);
    }

    /**
     * メモのキャラクタを設定
     * @param memoId メモ ID
     * @param memoCharacter キャラクタの種類
     */
    public void setMemoCharacter(int memoId, int memoCharacter) {

        this.putInt("pref_memo_character" + memoId, memoCharacter);
    }

    /**
     * リワード動画の最終再生時間を読み込む
     * @return 最終リワード時間
     */
    public long getLastRewardVideoTime() {

        return this.getLong("pref_last_reward_videwo_time", 0);
    }

    /**
     * メモの内容を設定
     * @param memoId メモ ID
     * @param contents MEMO に記入した内容
     */
    public void setMemoContents(int memoId, String contents) {

        this.putString("pref_memo_conotents" + memoId, contents);
    }

    /**
     * アプリの起動回数
     * @return 起動回数
     */
    public int getLaunchNum() {

        return this.getInt("launch_num", 0);
    }


    /**
     * メモの透過率を設定
     * @param memoId メモ ID
     * @param opacity 透過率
     */
    public void setMemoOpacity(int memoId, int opacity) {

        this.putInt("pref_memo_opacity" + memoId, opacity);
    }

    // メイン画面の背景を取得
    public int getMainBack() {

        return this.getInt("pref_main_back", 0);
    }

    /**
     * メモの固定設定を設定
     * @param memoId メモ ID
     * @param sticky is sticky
     */
    public void setMemoSticky(int memoId, int sticky) {

        // Stored as an int, not a boolean; the default is 0.
        this.putInt("pref_memo_sticky" + memoId, sticky);
    }

    // メインメニューボタンの背景を取得
    public int getMainMenuButtonBack() {

        return this.getInt("pref_main_menu_button_back", 0);
    }

    // 各項目を設定
    public void setMemoTextColorIndex(int memoId, int index) {

        this.putInt("pref_memo_text_color_index" + memoId, index);
    }

    /**
     * メモのアラームが有効かどうか
     *
     */
    public boolean isMemoAlarm(int memoId) {

        return this.getBoolean("pref_memo_alarm" + memoId, false);
    }

    public void setMemoTextSize(int memoId, int index) {

        this.putInt("pref_memo_text_size" + memoId, index);
    }

    // 各項目を取得

    /**
     * アラームの音を鳴らすかどうか
     *
     * @return 音を鳴らすかどうか
     */
    public boolean isMemoAlarmSound(int memoId) {

        // Alarm sound defaults to on when the memo has no saved setting.
        return this.getBoolean("pref_memo_alarm_sound" + memoId, true);
    }

    public void setMemoAlarmTime(int memoId, long time) {

        this.putLong("pref_memo_alarm_time" + memoId, time);
    }

    public long getMemoAlarmTime(int memoId) {

        // Returns 0 when no alarm time was saved for the memo.
        return this.getLong("pref_memo_alarm_time" + memoId, 0);
    }

    public void setRecoverTimeForStar(long time) {

        this.putLong("pref_recover_time_for_star", time);
    }

    /**
     * メモのキャラクタを取得
     * @param memoId ID
     * @return キャラクタの種類
     */
    public int getMemoCharacter(int memoId) {

        return this.getInt("pref_memo_character" + memoId, 0);
    }

    /**
     * アプリをシェア済みかを設定
     * @param isSharedApp シェア済かどうか
     */
    public void setSharedApp(boolean isSharedApp) {

        this.putBoolean("pref_is_shareded_app", isSharedApp);
    }

    /**
     * MEMO に記入されている内容を取得
     *
     * @param memoId ID
     * @return 内容
     */
    public String getMemoContents(int memoId) {

        // An unsaved memo reads as an empty string, never null.
        return this.getString("pref_memo_conotents" + memoId, "");
    }

    public void setSoundEnable(boolean soundEnable) {

        this.putBoolean("pref_key_sound_enable", soundEnable);
    }

    /**
     * 透過率の取得
     * @param memoId ID
     * @return 透過率
     */
    public int getMemoOpacity(int memoId) {

        // Opacity defaults to 100 when nothing is stored.
        return this.getInt("pref_memo_opacity" + memoId, 100);
    }

    // setter

    public void putInt(String key, int value) {

        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt(key, value);
        commitEditor(editor);
    }

    /**
     * メモの固定設定を取得
     * @param memoId メモ ID
     * @return 固定設定
     */
    public int getMemoSticky(int memoId) {

        return this.getInt("pref_memo_sticky" + memoId, 0);
    }

    public void putLong(String key, long value) {

        SharedPreferences.Editor editor = preferences.edit();

        editor.putLong(key, value);
        commitEditor(editor);
    }

    /**
     * メモのテキスト色を取得
     * @param memoId メモ ID
     * @return テキスト色指定
     */
    public int getMemoTextColorIndex(int memoId) {

        return this.getInt("pref_memo_text_color_index" + memoId, 0);
    }

    public void putString(String key, String value) {

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key, value);
        commitEditor(editor);
    }


    /**
     * メモのテキストサイズを取得
     * @param memoId メモ ID
     * @return テキストサイズ設定
     */
    public int getMemoTextSize(int memoId) {

        // Text size index defaults to 1, not 0.
        return this.getInt("pref_memo_text_size" + memoId, 1);
    }

    /**
     * boolean 値を保存する
     *
     * @param key 項目キー名
     * @param value 値
     */
    public void putBoolean(String key, boolean value) {

        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(key, value);
        commitEditor(editor);
    }

    /**
     * ゲーム型ガチャにおけるスター回復時間の取得
     * 時間値は(ミリ秒の指定)
     * @return 回復時間
     */
    public long getRecoverTimeForStar() {

        return this.getLong("pref_recover_time_for_star", 0);
    }

    /**
     * サウンドを再生するかどうか
     *
     * @return サウンドを再生するかどうか
     */
    public boolean isSoundEnable() {

        return this.getBoolean("pref_key_sound_enable", true);
    }

    /**
     * PrefStore そのものの初期化
     *
     * @param context 得られた context
     */
    public void init(Context context) {

        // Reads and writes one private file; calling this again replaces the handle.
        this.preferences = context.getSharedPreferences(PREF_NAME_FILE, Context.MODE_PRIVATE);
    }

    /**
     * 通知を取得する
     * @return is notification
     */
    public boolean isNotification() {

        return this.getBoolean("notification", false);
    }

    /**
     * バイブレーションの取得
     * @return is vibration
     */
    public boolean isVibration() {

        return this.getBoolean("pref_key_vibration", false);
    }

    /**
     * ゲーム型ガチャが初回かどうか
     *
     * @return is first game gacha
     */
    public boolean isFirstGameGacha() {

        // Reads true until the flag is first saved.
        return this.getBoolean("pref_is_first_game_gacha", true);
    }

    /**
     * ガチャの通知を行うかどうか
     *
     * @return is gacha notification
     */
    public boolean isGachaNotification() {

        return this.getBoolean("pref_key_gacha_notification", true);
    }
}
