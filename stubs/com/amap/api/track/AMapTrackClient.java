/* Stand-in for the AMap SDK (its track service needs AMap's servers): records points from the
 * zc.location position into the in-memory track service. */
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiData;
import com.amap.api.track.query.entity.LatestPoint;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.BaseResponse;
import com.amap.api.track.query.model.LatestPointRequest;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.ParamErrorResponse;

/**
 * Track client. startTrack opens the service for a {@link TrackParam}; startGather then records
 * the current zc.location position every gather interval until stopGather or stopTrack. All
 * callbacks arrive on the main looper. Status codes: 2005 track started, 2007 track already
 * started, 2008 track not started, 2009 gathering already on, 2010 gathering started, 2013
 * gathering stopped, 2014 track stopped; queries answer 10000 on success.
 */
public class AMapTrackClient {

    private static final int START_TRACK_SUCCESS = 2005;
    private static final int START_TRACK_ALREADY_STARTED = 2007;
    private static final int TRACK_NOT_STARTED = 2008;
    private static final int GATHER_ALREADY_STARTED = 2009;
    private static final int START_GATHER_SUCCESS = 2010;
    private static final int STOP_GATHER_SUCCESS = 2013;
    private static final int STOP_TRACK_SUCCESS = 2014;
    private static final int NO_POINT = 30001;
    private static final int PARAM_ERROR = 20000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherIntervalSeconds = 5;
    private int packIntervalSeconds = 30;
    private int cacheSizeMb = 50;
    private TrackParam trackParam;
    private boolean gathering;

    private final Runnable gatherTick = new Runnable() {
        @Override
        public void run() {
            if (!gathering || trackParam == null) {
                return;
            }
            double[] pos = PoiData.currentLocation();
            TrackStore.addPoint(trackParam.getServiceId(), trackParam.getTerminalId(), trackParam.getTrackId(),
                    new Point(pos[0], pos[1], System.currentTimeMillis(), 10f, 0f, 0f));
            handler.postDelayed(this, gatherIntervalSeconds * 1000L);
        }
    };

    public AMapTrackClient(Context context) {
        this.context = context;
    }

    /** Gather interval and pack (upload) interval in seconds; the pack interval is only kept. */
    public void setInterval(int gatherIntervalSeconds, int packIntervalSeconds) {
        this.gatherIntervalSeconds = Math.max(1, gatherIntervalSeconds);
        this.packIntervalSeconds = Math.max(this.gatherIntervalSeconds, packIntervalSeconds);
    }

    /** Local cache size in MB (only kept). */
    public void setCacheSize(int cacheSizeMb) {
        this.cacheSizeMb = cacheSizeMb;
    }

    public void startTrack(final TrackParam param, final OnTrackLifecycleListener listener) {
        if (trackParam != null) {
            post(() -> listener.onStartTrackCallback(START_TRACK_ALREADY_STARTED, "定位服务已经启动"), listener);
            return;
        }
        trackParam = param;
        post(() -> listener.onStartTrackCallback(START_TRACK_SUCCESS, "启动服务成功"), listener);
    }

    /** Stops gathering (reported first) and closes the track service. */
    public void stopTrack(TrackParam param, final OnTrackLifecycleListener listener) {
        if (gathering) {
            stopGather(listener);
        }
        trackParam = null;
        post(() -> listener.onStopTrackCallback(STOP_TRACK_SUCCESS, "停止服务成功"), listener);
    }

    /** Starts recording a point (the first right away) every gather interval. */
    public void startGather(final OnTrackLifecycleListener listener) {
        if (trackParam == null) {
            post(() -> listener.onStartGatherCallback(TRACK_NOT_STARTED, "请先启动服务"), listener);
            return;
        }
        if (gathering) {
            post(() -> listener.onStartGatherCallback(GATHER_ALREADY_STARTED, "定位采集已经开启"), listener);
            return;
        }
        gathering = true;
        handler.removeCallbacks(gatherTick);
        handler.post(gatherTick);
        post(() -> listener.onStartGatherCallback(START_GATHER_SUCCESS, "定位采集开启成功"), listener);
    }

    public void stopGather(final OnTrackLifecycleListener listener) {
        gathering = false;
        handler.removeCallbacks(gatherTick);
        post(() -> listener.onStopGatherCallback(STOP_GATHER_SUCCESS, "定位采集停止成功"), listener);
    }

    /** Reports the newest recorded point of the terminal (an error reply when there is none). */
    public void queryLatestPoint(final LatestPointRequest request, final OnTrackListener listener) {
        if (request == null || request.getServiceId() <= 0 || request.getTerminalId() <= 0) {
            final ParamErrorResponse error = new ParamErrorResponse(
                    new BaseResponse(PARAM_ERROR, "参数错误: serviceId/terminalId", ""));
            post(() -> listener.onParamErrorCallback(error), listener);
            return;
        }
        handler.post(() -> {
            LatestPoint latest = TrackStore.latestPoint(request.getServiceId(), request.getTerminalId());
            LatestPointResponse response = latest != null
                    ? new LatestPointResponse(new BaseResponse(BaseResponse.CODE_SUCCESS, "OK", ""), latest)
                    : new LatestPointResponse(new BaseResponse(NO_POINT, "该终端没有轨迹点", ""), null);
            if (listener != null) {
                listener.onLatestPointCallback(response);
            }
        });
    }

    private void post(Runnable callback, Object listener) {
        if (listener != null) {
            handler.post(callback);
        }
    }
}
