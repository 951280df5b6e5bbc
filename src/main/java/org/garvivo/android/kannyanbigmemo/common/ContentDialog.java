/*
 * Shows a dialog with a fixed frame layout whose inner area holds one caller-supplied view at a
 * time. Touching outside the dialog cancels it.
 */
package org.garvivo.android.kannyanbigmemo.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import org.garvivo.android.kannyanbigmemo.R;

public class ContentDialog extends Dialog {

    /**
     * 中身のコンテンツ
     */
    private LinearLayout contentLayout;

    /**
     *
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public ContentDialog(Context context) {

        super(context, R.style.Garvivo_Dialog);

        setContentView(R.layout.garvivo_dialog);

        contentLayout = this.findViewById(R.id.LayoutRoot);

        // 外側を触ると閉じる
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * コンテントの設定
     * @param contentView コンテントビュー
     */
    public void setContent(View contentView) {

        // Old views are removed first, so each call replaces the content instead of stacking
        // views.
        contentLayout.removeAllViews();
        contentLayout.addView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
