/*
 * Posted through UiThread.post; shows the download dialog with the fetch task's parsed message and
 * package.
 */
package org.garvivo.android.kannyanbigmemo.common;

class ShowDialogTask implements Runnable {

    final NotificationFetchTask fetchTask;

    ShowDialogTask(NotificationFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run() {

        fetchTask.checker.showDownloadDialog(fetchTask.activity, fetchTask.message, fetchTask.url);
    }
}
