/*
 * Shows a DPSdk news feed and tracks a reading task. The count endpoint returns the minimum
 * reading interval plus the max and count of articles, which fill two progress texts. Each time an
 * article detail page closes after staying open long enough, the article's group_id goes to the
 * same endpoint, whose reply refreshes the interval and texts. The enter and exit callbacks share
 * detailEnterTime and prevDetailEnterTime, which hold up to two nested open pages. The widget is
 * built only after the SDK reports a successful init, so onLoad either attaches it at once or
 * waits for the init callback.
 */
package com.lorvirel.xss.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.evsanix.czss.R;
import com.lorvirel.xss.net.AsyncCallBack;
import com.lorvirel.xss.net.HttpTask;
import com.lorvirel.xss.view.BaseActivity;

import java.util.List;
import java.util.Map;

public class CsjNewsActivity extends BaseActivity {
    /**
     * Created by initNewsWidget; its fragment is placed in news_frame right afterwards, so it must
     * be built first.
     */
    private IDPWidget newsWidget;

    /**
     * Read from the isfinsh extra in onLoad; when true, detail exits report nothing.
     */
    private boolean taskFinished = false;
    /**
     * This is -1 until the count request answers. Until then no exit is reported.
     */
    private int readInterval = -1;
    /**
     * Start time in ms of the detail page being timed, or 0 when none is.
     */
    private long detailEnterTime = 0;
    /**
     * Start time of an outer detail page while another is open on top of it, else 0. Only two
     * levels are held: a third entry moves the second start time here and the first is lost.
     */
    private long prevDetailEnterTime = 0;


    /**
     * The first request sends isfirstopen=1 and fid=-1 and only reads progress; its interval is
     * what lets later exits be reported.
     */
    private void loadTaskCount() {
        new HttpTask(mActivity, new AsyncCallBack() {
            @Override
            public void onResponse(ArrayMap<String, Object> map) {
                // interval is in seconds and is multiplied by 1000 before being compared with
                // elapsed milliseconds.
                readInterval = parseint(map.get("interval"));
                setText(R.id.pro_tip_text, "(小提示：每篇文章至少阅读" + readInterval + "秒)");
                setText(R.id.pro_rw_text, "看" + map.get("max") + "篇可完成任务，已看" + map.get("count") + "篇，加油！");
            }
        }, "GET").request("https://news-api.example/api/v2/news/sdk/zhuan/count?isfirstopen=1&fid=-1", null);
    }

    private void initNewsWidget() {
        newsWidget = DPSdk.factory().createNewsTabs(DPWidgetNewsParams.obtain().listener(new IDPNewsListener() {
            @Override
            public void onDPNewsItemClick(Map<String, Object> map) {
            }

            @Override
            public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData iDPNativeData) {
            }

            @Override
            public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData iDPNativeData) {
            }

            @Override
            public boolean onDPNewsClickShare(Map<String, Object> map) {
                return false;
            }

            @Override
            public void onDPVideoOver(Map<String, Object> map) {
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
            }

            @Override
            public void onDPVideoPause(Map<String, Object> map) {
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
            }

            @Override
            public void onDPPageStateChanged(DPPageState s) {
            }

            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
            }

            @Override
            public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
            }

            @Override
            public void onDPNewsDetailEnter(Map<String, Object> map) {
                // A page already being timed becomes the outer one before the new start time is
                // taken.
                if (detailEnterTime > 0) {
                    prevDetailEnterTime = detailEnterTime;
                }

                detailEnterTime = System.currentTimeMillis();
            }

            @Override
            public void onDPNewsDetailExit(Map<String, Object> map) {
                                    if (taskFinished) return;


                    long time = System.currentTimeMillis();
                    // the article counts only when it stayed open for at least the required interval
                    boolean readLongEnough = false;
                    // The inner page exits first, so the newest entry is consumed and the older
                    // one moves back into detailEnterTime. Example: interval 10, entered at
                    // 1000 ms, exit at 12000 ms; 11000 >= 10000, so it is reported.
                    if (prevDetailEnterTime > 0) {
                        // Multiplying by 1000L makes the product a long, so a large interval
                        // cannot overflow int before the compare.
                        readLongEnough = time - detailEnterTime >= readInterval * 1000L;
                        detailEnterTime = prevDetailEnterTime;
                        prevDetailEnterTime = 0;
                    } else {
                        // Single-page case: once the page is measured, timing resets to 0.
                        readLongEnough = time - detailEnterTime >= readInterval * 1000L;
                        detailEnterTime = 0;
                    }
                    // With an interval of 0, every exit qualifies once the count request has
                    // answered.
                    if (readLongEnough && readInterval >= 0) {
                        new HttpTask(mActivity, new AsyncCallBack() {
                            @Override
                            public void onResponse(ArrayMap<String, Object> map) {
                                readInterval = parseint(map.get("interval"));
                                setText(R.id.pro_tip_text, "(小提示：每篇文章至少阅读" + readInterval + "秒)");
                                setText(R.id.pro_rw_text, "看" + map.get("max") + "篇可完成任务，已看" + map.get("count") + "篇，加油！");
                            }
                        }, "GET").request("https://news-api.example/api/v2/news/sdk/zhuan/count?isfirstopen=0&fid=" + map.get("group_id"), null);
                    }
            }

            @Override
            public void onDPRefreshFinish() {
            }

            @Override
            public void onDPNewsOtherE(Map<String, Object> map) {
                super.onDPNewsOtherE(map);
            }
        }));
    }

    @Override
    protected void onLoad(Bundle bundle) {
        findViewById(R.id.back).setOnClickListener(view -> finish());
        taskFinished = getIntent().getBooleanExtra("isfinsh", false);

        loadTaskCount();

        // When init is needed, the widget is attached only if init reports success; on failure
        // news_frame stays empty.
        if (DPSdk.isInitSuccess()) {
            initNewsWidget();
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved, which can happen when the init callback arrives late.
            getSupportFragmentManager().beginTransaction().replace(R.id.news_frame, newsWidget.getFragment()).commitAllowingStateLoss();
        } else {
            DPSdk.init(this, "", new DPSdkConfig.Builder().debug(false).needInitAppLog(false).initListener(initSuccess -> {
                if (initSuccess) {//SDK初始化完成
                    //请在SDK初始化完成后调用，加载信息流
                    initNewsWidget();
                    getSupportFragmentManager().beginTransaction().replace(R.id.news_frame, newsWidget.getFragment()).commitAllowingStateLoss();
                }
            }).build());
        }
    }

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_csj_new_list);
        setStatusBarFullTransparent(false);
        TextView topHeight = findViewById(R.id.topheight);
        // The cast requires the spacer's parent in activity_csj_new_list to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topHeight.getLayoutParams();
        params.height = getStatusBarHeight();
        topHeight.setLayoutParams(params);
    }
}
