// Stand-in for the news-feed SDK (an ad and content service that no registry serves): only the
// members that CsjNewsActivity calls, enough for its screen to run.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class DPSdk {
    private static boolean initSuccess = false;

    private DPSdk() {
    }

    /** Records success and calls the init listener with true on the main thread after returning. */
    public static void init(Context context, String configName, DPSdkConfig config) {
        // Always succeeds and ignores the context and config name, whereas the real SDK can pass
        // false to onInitComplete when its init fails.
        initSuccess = true;
        if (config.initListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> config.initListener.onInitComplete(true));
        }
    }

    /** Whether init ran. */
    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static IDPWidgetFactory factory() {
        return params -> () -> {
            NewsTabsFragment fragment = new NewsTabsFragment();
            fragment.listener = params.listener;
            return fragment;
        };
    }

    /** A short list of articles; a tap opens one's detail, whose back view returns to the list. */
    public static class NewsTabsFragment extends Fragment {
        /**
         * Three fixed articles, whereas the real widget loads its feed from the content service.
         */
        private static final String[][] ARTICLES = {
                {"7100000000000000001", "今日要闻：城市公园新开放"},
                {"7100000000000000002", "科技：新一代电池续航提升"},
                {"7100000000000000003", "生活：冬季饮食小贴士"},
        };

        IDPNewsListener listener;
        private FrameLayout root;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            root = new FrameLayout(inflater.getContext());
            showList();
            return root;
        }

        private void showList() {
            LinearLayout list = new LinearLayout(root.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            for (String[] article : ARTICLES) {
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", Long.parseLong(article[0]));
                map.put("title", article[1]);
                TextView item = text(article[1]);
                item.setOnClickListener(v -> showDetail(map));
                list.addView(item);
            }
            root.removeAllViews();
            root.addView(list);
        }

        private void showDetail(Map<String, Object> map) {
            LinearLayout detail = new LinearLayout(root.getContext());
            detail.setOrientation(LinearLayout.VERTICAL);
            TextView back = text("返回");
            back.setOnClickListener(v -> {
                showList();
                if (listener != null) listener.onDPNewsDetailExit(map);
            });
            detail.addView(back);
            detail.addView(text(String.valueOf(map.get("title"))));
            root.removeAllViews();
            root.addView(detail);
            if (listener != null) listener.onDPNewsDetailEnter(map);
        }

        private TextView text(String s) {
            TextView view = new TextView(root.getContext());
            view.setText(s);
            view.setPadding(32, 32, 32, 32);
            return view;
        }
    }
}
