// Stand-in for the AMap search SDK's PoiSearch (search is a server, not rebuilt): keyword search answered from the made-up PlaceTable, through the listener on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    /** A keyword, a type and a city; the city only prefers and the type is ignored here. */
    public static class Query {
        final String keyword;
        final String type;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Places whose name, street or district contains the keyword; the page arrives later on the main thread. */
    public void searchPOIAsyn() {
        mainHandler.post(() -> {
            OnPoiSearchListener current = listener;
            if (current == null) {
                return;
            }
            List<PoiItem> found = PlaceTable.search(query.keyword);
            int size = Math.max(1, query.pageSize);
            int from = Math.min(found.size(), (Math.max(1, query.pageNum) - 1) * size);
            int to = Math.min(found.size(), from + size);
            current.onPoiSearched(new PoiResult(new ArrayList<>(found.subList(from, to))), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
