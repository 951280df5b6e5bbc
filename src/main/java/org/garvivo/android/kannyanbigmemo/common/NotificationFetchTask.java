/*
 * Runs the promotion check off the UI thread. After three counted launches it parses server text,
 * either cached or refetched once a day. It then stores the chosen message and package for
 * ShowDialogTask.
 */
package org.garvivo.android.kannyanbigmemo.common;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.DateUtils;

class NotificationFetchTask implements Runnable {

    final NotificationAdChecker checker;
    final Activity activity;
    String message;
    String url;

    NotificationFetchTask(NotificationAdChecker checker, Activity activity) {

        this.checker = checker;
        this.activity = activity;
        message = "";
        url = "";
    }

    private boolean parseAndCheck(String text, Activity activity) {
        if (text != null) {
            String[] values = TextUtils.split(text, "###");
            // The text must split on ### into exactly six fields. Index 0 is the id and index 1 is
            // the package. The message comes from index 4 when AppUtils.isJapanese() is true,
            // otherwise from index 5.
            if (values != null && values.length == 6) {
                int id = NotificationAdChecker.parseIntOrDefault(values[0], -1);

                // 最新の情報か
                if (id > checker.preferences.getInt("pref_peroned_id", 0)) {
                    // The id is recorded before the install check, so each id is handled once.
                    // With stored id 5, a text with id 5 is skipped and id 6 goes on.
                    checker.preferences.putInt("pref_peroned_id", id);

                    // すでにインストール済みの場合はスルー
                    if (!AppUtils.isInstalled(activity, values[1])) {
                        message = AppUtils.isJapanese() ? values[4] : values[5];
                        url = values[1];

                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void run() {

        int count = checker.preferences.getInt("pref_peron_launch_count", 0);

        boolean isResult = false;

        // Counts 0, 1 and 2 are only incremented, so the first check happens on the fourth run.
        if (3 > count) {

            checker.preferences.putInt("pref_peron_launch_count", ++count);
        } else {
            long getTime = checker.preferences.getLong("pref_peron_get_time", 0);
            long now = System.currentTimeMillis();

            String text = null;

            // 24時間経過していたら新しい情報を取得する
            if (DateUtils.DAY_IN_MILLIS < Math.abs(getTime - now)) {

                checker.preferences.putLong("pref_peron_get_time", now);

                String appKey = AppUtils.getAppKey(activity);
                text = checker.fetchText("https://ads.example/lite/notification_ad/" + appKey + ".txt");

                checker.preferences.putString("pref_peron", text);
            } else {

                // 前回の情報をそのまま使う
                text = checker.preferences.getString("pref_peron", "");
            }

            isResult = parseAndCheck(text, activity);
        }

        if (isResult) {

            UiThread.post(new ShowDialogTask(this));
        }
    }
}
