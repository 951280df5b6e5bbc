/*
 * Static helpers: a device-language check, an installed-package check, and an app key taken from
 * the package name.
 */
package org.garvivo.android.kannyanbigmemo.common;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 *
 * アプリ共通のユーティリティ
 *
 */
public class AppUtils {

    /**
     * 端末の言語が日本語かどうか
     */
    public static boolean isJapanese() {

        // Only the language part of the locale counts, so both ja_JP and plain ja give true, and
        // comparing from the literal side cannot throw.
        return "ja".equals(Locale.getDefault().getLanguage());
    }

    /**
     * 指定のアプリがインストール済みかどうか
     *
     * @param context コンテキスト
     * @param packageName パッケージ名
     */
    public static boolean isInstalled(Context context, String packageName) {

        try {

            context.getPackageManager().getPackageInfo(packageName, 0);

            return true;
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }

    /**
     * アプリキー (パッケージ名の最後の部分、例 "kannyanbigmemo")
     *
     * @param context コンテキスト
     */
    public static String getAppKey(Context context) {

        String packageName = context.getPackageName();

        // For org.garvivo.android.kannyanbigmemo the last dot comes just before kannyanbigmemo, so
        // that is returned. A name with no dot gives -1 + 1 = 0 and returns the whole name.
        return packageName.substring(packageName.lastIndexOf(".") + 1);
    }
}
