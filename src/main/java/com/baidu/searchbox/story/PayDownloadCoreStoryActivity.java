/*
 * Runs a paid offline-download check for one novel. onCreate reads the book's ContentValues and a
 * message type from the intent and posts that type to a StoryHandler, which then drives the flow
 * from one message to the next. Type 1 shows a loading view and starts a StoryRequest, and a
 * failed start posts type 2, which closes the screen with a network-error toast. Type 4 branches
 * on a status code carried in a TimerState to check pay info, ask for login or offer payment. Type
 * 5 shows the offline confirmation dialog. requestStory stores the gid and last chapter id on the
 * activity, and the handler reads them back through static accessors.
 */
package com.baidu.searchbox.story;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import request.StoryRequest;

import com.baidu.android.ext.widget.dialog.BdDialog;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.example.novelaarmerge.R;

import app.novel.util.NovelUtils;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.novel.ads.NovelUtility;
import download.StoryRequestListener;
import download.DialogCancelAction;
import download.DialogOfflineAction;

import offline.NovelDownloader;

import bookshelf.BookPayInfo;
import app.novel.bookshelf.NovelBookShelfManager;

import config.AppConfig;

import model.TimerState;

import stat.LoginStat;
import stat.StatEvent;

import listener.CancelButtonListener;
import listener.OfflineButtonListener;

import res.ResourceUtils;

import item.OptionItem;

import common.CommonUtils;

import ef.AdUrlHandler;

import base.BaseActivity;

import novelsdk.core.module.account.login.LoginLauncher;
import novelsdk.core.module.account.login.callback.BookInfoCallback;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

public class PayDownloadCoreStoryActivity extends BaseActivity {

    public static final boolean DEBUG = AppConfig.DEBUG;
    public ContentValues mNovelValues;
    /**
     * Created together with the activity, so it exists before onCreate posts the first message.
     */
    public Handler handler = new StoryHandler(this);
    public static boolean sStateFlag;
    public String lastCid;
    /**
     * Stays null until requestStory reads a gid from mNovelValues; accessors that run before that
     * see null.
     */
    public Long mGid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // checkPrecondition comes from the base class; on failure the activity closes before any
        // intent data is read or any message is posted.
        if (!checkPrecondition()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        mNovelValues = intent.getParcelableExtra("key_novel_values");
        // A missing type defaults to 1, which starts the story request.
        int type = intent.getIntExtra("MSG_TYPE_KEY", 1);
        handler.sendEmptyMessage(type);
    }

    @SuppressLint("PrivateResource")
    public final View createDialogView(Context context, TimerState state) {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(context).
                inflate(R.layout.novel_download_dlg, null, false);
        TextView dialogMsg = (TextView)rl.findViewById(R.id.msg);
        dialogMsg.setTextColor(AdUrlHandler.getColor(R.color.GC4));
        TextView offlineTotalTitle = (TextView)rl.findViewById(R.id.text1);
        offlineTotalTitle.setTextColor(AdUrlHandler.getColor(R.color.GC1));
        // buildSizeInfoList always returns exactly one item, so index 0 holds the formatted
        // total-size title.
        offlineTotalTitle.setText(buildSizeInfoList(state).get(0).mText);
        return rl;
    }

    /**
     * Holds the activity only through a WeakReference, so messages still queued do not keep a
     * destroyed activity reachable.
     */
    public static class StoryHandler extends Handler {

        public WeakReference<PayDownloadCoreStoryActivity> activityRef;

        public StoryHandler(PayDownloadCoreStoryActivity activity) {
            activityRef = new WeakReference<PayDownloadCoreStoryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity has been collected are dropped silently.
            if (activityRef == null) return;
            final PayDownloadCoreStoryActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case 1:
                    activity.setContentView(new LoadingView(activity));
                    requestStory(activity);
                    break;
                case 2:
                    activity.finish();
                    // fall through
                case 3:
                    ToastBuilder.makeToast(activity, R.string.novel_net_error).show(false);
                    break;
                // Shows the confirmation dialog first, then zeroes the state's time if the
                // downloader already has this book offline; the size text was formatted before
                // that point.
                case 5:
                    TimerState state = (TimerState) msg.obj;
                    PayDownloadCoreStoryActivity.requestOfflineDialog(activity, state);
                    NovelDownloader downloader = NovelDownloader.getInstance();
                    if (downloader.isOfflineReady(downloader.getBookId(PayDownloadCoreStoryActivity.getGid(activity)))) {
                        state.setTime(0L);
                    }
                    break;
                case 4:
                    final TimerState timerState = (TimerState) msg.obj;
                    // The status code travels in tracker.time: 100 marks a normal result, 200 and
                    // 101 are the cases noted below, and any other value does nothing.
                    int status = timerState.tracker.time;
                    if (status == 100) {
                        // The pay-info check runs only for a positive gid; otherwise nothing
                        // follows, not even the dialog.
                        if (PayDownloadCoreStoryActivity.getGid(activity) > 0L) {
                            NovelBookShelfManager.getInstance().fetchBookInfo(PayDownloadCoreStoryActivity.getGid(activity),
                                    new BookInfoCallback() {
                                @Override
                                public void onResult(BookPayInfo info) {
                                    if (info != null) {
                                        boolean sevenDaysFree = info.sevenDaysFree;
                                        // Seven-day-free readers and members are tagged with an
                                        // identity, sent to LoginLauncher, and the screen closes
                                        // without a dialog; seven-day-free wins when both hold.
                                        if (sevenDaysFree || info.memberInfo != null) {
                                            if (sevenDaysFree) {
                                                NovelBookShelfManager.getInstance().setUserIdentity("7daysfree", "");
                                            } else if (info.memberInfo != null) {
                                                NovelBookShelfManager.getInstance().setUserIdentity("membership", "");
                                            }
                                            LoginLauncher.launch(activity);
                                            activity.finish();
                                            return;
                                        }
                                    }
                                    if (DEBUG) {
                                        Log.v("PayDownload", "PayDownload onSuccess result status is normal.");
                                    }
                                    // Every other reader, including a null info, moves on to type
                                    // 5 with the same TimerState, which shows the offline dialog.
                                    Message message = Message.obtain();
                                    message.what = 5;
                                    message.obj = timerState;
                                    PayDownloadCoreStoryActivity.getHandler(activity).sendMessage(message);
                                }
                            });
                        }
                    } else if (status == 200) {// 用户未登录的情况
                        if (DEBUG) {
                            Log.v("PayDownload", "PayDownload handleResponse result status isn't login.");
                        }
                        new LoginStat();
                        AppConfig.onLoginRequired();
                        new StatEvent("login", "native", "novel_download");
                    } else if (status == 101) { // 没有权限下载
                        if (DEBUG) {
                            Log.v("PayDownload", "PayDownload handleResponse result status isn't pay.");
                        }
                        // Falls back to null when no values were passed, and String.valueOf then
                        // hands the pay dialog the text "null" as the book id.
                        Long gid = PayDownloadCoreStoryActivity.getNovelValues(activity) != null
                                ? PayDownloadCoreStoryActivity.getNovelValues(activity).getAsLong("gid") : null;
                        NovelUtility.showPayDialog(activity, R.string.offline_pay_dialog_toast_text,
                                String.valueOf(gid), "", "offline");
                    }
                    break;
            }
        }
    }

    /**
     * These static accessors let the nested handler and its anonymous callback reach the
     * activity's fields through the strong reference taken in handleMessage.
     */
    public static Long getGid(PayDownloadCoreStoryActivity activity) {
        return activity.mGid;
    }

    public static ContentValues getNovelValues(PayDownloadCoreStoryActivity activity) {
        return activity.mNovelValues;
    }

    public static void requestOfflineDialog(PayDownloadCoreStoryActivity activity, TimerState state) {
        activity.showOfflineDialog(state);
    }

    @SuppressLint("PrivateResource")
    public final void showOfflineDialog(TimerState state) {
        // A finishing activity cannot host a new dialog window, so the call returns without
        // building one.
        if (isFinishing()) {
            return;
        }
        String title = getString(R.string.story_offline);
        View view = createDialogView(getApplicationContext(), state);
        DialogCancelAction cancelAction = new DialogCancelAction(this);
        DialogOfflineAction offlineAction = new DialogOfflineAction(this);
        BdDialog.Builder builder = new BdDialog.Builder().setTitle(title);
        builder.contentView = view;
        // Each button wraps an action object that holds this activity; the cancel and offline
        // behaviour lives in those action classes.
        builder.addButton(new BdDialog.Button("取消", ResourceUtils.getColorResource("R.color.GC1"), new CancelButtonListener(cancelAction)))
                .addButton(new BdDialog.Button("马上离线", ResourceUtils.getColorResource("R.color.GC1"), new OfflineButtonListener(offlineAction)))
                .show();
    }

    /**
     * Returns a one-item list whose text is the localized total-size title; a state that is not
     * enabled switches to the pay variant of that title.
     */
    public final ArrayList<OptionItem> buildSizeInfoList(TimerState state) {
        ArrayList<OptionItem> result = new ArrayList<OptionItem>();
        int resource = R.string.novel_offline_total_title;
        if (!state.enabled) {
            resource = R.string.novel_offline_pay_total_title;
        }
        // 将字节数格式化为可读的大小文本
        long length = state.time;
        String sizeText;
        // Sizes of zero or less show as unknown, and sizes below 1024 keep the raw byte count with
        // a B suffix.
        if (length <= 0L) {
            sizeText = "未知";
        } else if (length < 1024L) {
            sizeText = CommonUtils.concat(length, "B");
        } else {
            float value;
            String unit;
            // The unit is the largest power of 1024 not above the size; for example, 1536 bytes
            // gives 1536 / 1024 = 1.5 in KB and 5242880 bytes gives 5.0 in MB.
            if (length < 1048576L) {
                value = length / 1024.0F;
                unit = "KB";
            } else if (length < 1073741824L) {
                value = length / 1048576.0F;
                unit = "MB";
            } else {
                value = length / 1073741824.0F;
                unit = "GB";
            }
            // The pattern keeps at most two decimals and drops trailing zeros, so 1.5 prints as
            // 1.5KB and 5.0 as 5MB.
            sizeText = new DecimalFormat("####.##").format(value) + unit;
        }
        // The size text fills the placeholder in the chosen string resource.
        String title = getString(resource, sizeText);
        OptionItem item = new OptionItem(title, 100);
        result.add(item);
        return result;
    }

    public static void requestStory(PayDownloadCoreStoryActivity activity) {
        // Without book values or a network connection no request is built, and control falls
        // through to the failure message.
        if (activity.mNovelValues != null && NovelUtils.isNetworkConnected()) {
            activity.mGid = activity.mNovelValues.getAsLong("gid");
            // A gid of 0 passes this check, though the pay-info step in the handler needs a
            // positive one.
            if (activity.mGid != null && activity.mGid >= 0) {
                activity.mNovelValues.getAsBoolean("key_exist_story");
                activity.lastCid = activity.mNovelValues.getAsString("key_last_cid");
                StoryRequest request = new StoryRequest(activity.mGid);
                // A null or empty last chapter id leaves the request's own default in place.
                if (!TextUtils.isEmpty(activity.lastCid)) {
                    request.lastCid = activity.lastCid;
                }
                StoryRequestListener listener = new StoryRequestListener(activity);
                request.listener = listener;
                // Only a successful start returns early, and the listener then handles the
                // response.
                if(request.start()) {
                    return;
                }
            }
        }
        // Type 2 closes the activity and, through the fall-through in the handler, also shows the
        // network-error toast.
        Message message = Message.obtain();
        message.what = 2;
        activity.handler.sendMessage(message);
    }

    public static Handler getHandler(PayDownloadCoreStoryActivity activity) {
        return activity.handler;
    }

}
