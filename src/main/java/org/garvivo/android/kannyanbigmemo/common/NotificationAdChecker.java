/*
 * Checks a remote text file for an app promotion and, when one applies, offers to open its store
 * page. checkNotification starts a background thread running NotificationFetchTask, which uses
 * fetchText, parseIntOrDefault and the shared preferences here. That task then posts
 * ShowDialogTask to the UI thread, which calls showDownloadDialog. The network work stays off the
 * main thread, where Android does not allow it.
 */
package org.garvivo.android.kannyanbigmemo.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.garvivo.android.kannyanbigmemo.R;

/**
 * ネットを経由して通知広告の情報を読み込む
 */
public class NotificationAdChecker {

    public NotificationAdChecker() {
    }

    // Reads the singleton at construction, so PrefStore.init should have run first.
    PrefStore preferences = PrefStore.getInstance();

    /**
     * fetch text from the server
     * @param urlString the url
     * @return the text
     */
    final String fetchText(String urlString) {

        // Any failure while opening or connecting returns null. Once connected, read failures also
        // return null, and the finally block disconnects.
        HttpURLConnection conn = null;

        try {

            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.connect();
        } catch (MalformedURLException e) {

            e.printStackTrace();

            return null;
        } catch (IOException e) {

            e.printStackTrace();

            return null;
        } catch (Exception e) {

            e.printStackTrace();

            return null;
        }

        try {

            // An HTTP error status makes getInputStream throw IOException, which becomes null.
            // Trimming strips the newline that readStream adds after the last line.
            return readStream(conn.getInputStream()).trim();
        } catch (IllegalStateException e) {

            return null;
        } catch (IOException e) {

            return null;
        } finally {

            conn.disconnect();
        }
    }

    /**
     * Transform InputStream to a String
     * @param is 読み出すストリーム
     * @return String
     * @throws IOException 読み出しエラー
     */
    private static String readStream(InputStream is) throws IOException {

        String str = "";
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        while (null != (str = reader.readLine())) {
            // Lines a and b come back as a, newline, b, newline, and the caller's trim removes the
            // final newline.
            sb.append(str + "\n");
        }

        reader.close();

        return sb.toString();
    }

    /**
     * テキストから integer に変換を試みる
     *
     * @param value 変換する文字列
     * @param defaultValue 数字変換出来なかった場合の値
     * @return 実行結果
     */
    static int parseIntOrDefault(String value, int defaultValue) {

        try {

            // For example, "12" gives 12, while "x" or null give defaultValue, because every
            // exception is caught.
            return Integer.parseInt(value);
        } catch (Exception e) {

            return defaultValue;
        }
    }

    /**
     * showDownloadDialog
     * @param activity アクティビティ
     * @param message メッセージ
     * @param url ストアで開くアプリのパッケージ名
     */
    final void showDownloadDialog(Activity activity, String message, String url) {

        String ok = null;
        String ng = null;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(R.string.app_name);
        builder.setIcon(R.drawable.ic_memo);
        // The dialog can only be closed with one of its two buttons, not with back or an outside
        // touch.
        builder.setCancelable(false);

        builder.setMessage(message);

        if (AppUtils.isJapanese()) {

            ok = "ダウンロード";
            ng = "キャンセル";
        } else {

            ok = "Download";
            ng = "Cancel";
        }

        builder.setPositiveButton(
                ok,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        try {

                            // The store link uses the package as id and a referrer made of a fixed
                            // prefix plus this app's key.
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                            "market://details?id=" + url + "&referrer=peron_" +
                                                    AppUtils.getAppKey(activity.getApplicationContext())));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // If no app handles the market link, the exception is swallowed and
                            // nothing opens.
                            activity.startActivity(intent);

                        } catch (ActivityNotFoundException e) {
                        }
                    }
                });

        builder.setNegativeButton(ng, null);

        builder.show();
    }

    /**
     * checkNotification
     * @param activity アクティビティ
     */
    public void checkNotification(Activity activity) {

        // Every call starts a new thread, which must not touch views, so the dialog is shown later
        // through the UI thread.
        Thread thread = new Thread(new NotificationFetchTask(this, activity));

        thread.start();
    }
}
