/*
 * Runs as an Android service that feeds device location fixes and AMap track points to the rest of
 * the app over EventBus. Other components drive it by posting CommonEvent ids. receiveEvent
 * starts, stops, pauses or re-paces location through the shared GDLocationHelper, and
 * receiveTrackEvent sets up, starts and stops an AMapTrackClient track and queries its latest
 * point. Fixes arrive in callBack and are cached and posted. Latest-point answers arrive in
 * onLatestPointCallback and are batched in trackEventsTemp before they are posted. Track control
 * needs id 2017 before 2018 or 2020, and on Android O and later onStartCommand puts the service in
 * the foreground.
 */
package app.zc.com.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.db.DaoSession;
import app.zc.com.commons.contracts.ConstantContract;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.event.TrackEvent;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.services.helper.GDLocationHelper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.DistanceResponse;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.LatestPointRequest;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.ParamErrorResponse;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackResponse;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class LocationService extends Service implements GDLocationHelper.LocationCallBacks, OnTrackListener, OnTrackLifecycleListener {
	private final String tag = LocationService.class.getSimpleName();
	private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
	private Notification notification;//通知栏显示类
	private NotificationManager notificationManager;//通知栏管理类
	/**
	 * Whether the notification channel has been created; onStartCommand resets it, so each start
	 * command creates the channel again.
	 */
	private boolean isCreateChannel;
	private CommonEvent<LocationEvent> commonEvent;
	private CommonEvent<LocationEvent> bdLocationEvent;
	/**
	 * One LocationEvent is reused for every fix, and callBack overwrites its fields, so a
	 * subscriber that keeps it sees later values.
	 */
	private LocationEvent locationEvent;
	/**
	 * Gate for publishing fixes: when false (id 2006), the helper keeps running but callBack
	 * neither caches nor posts.
	 */
	private boolean location = true;
	private List<LatLng> mockLatLngS = new ArrayList<>();
	private int mockIndex = 0;
	private DaoSession daoSession;
	private AMapTrackClient aMapTrackClient;
	private TrackParam trackParam;
	/**
	 * Last point accepted into trackEventsTemp; the next point is measured against it for the 1 m
	 * distance check.
	 */
	private LatLng latLngOld;
	/**
	 * Buffer of up to three track points; onLatestPointCallback flushes it, and id 2021 clears it.
	 */
	private List<TrackEvent> trackEventsTemp = new ArrayList<TrackEvent>();

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void initMockData() {
		mockLatLngS.add(new LatLng(31.850724, 117.115653));
		mockLatLngS.add(new LatLng(31.850507, 117.126716));
		mockLatLngS.add(new LatLng(31.845039, 117.126716));
		mockLatLngS.add(new LatLng(31.850724, 117.115653));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Registering here lets both @Subscribe handlers receive events for the whole life of the
		// service; onDestroy undoes it.
		EventBus.getDefault().register(this);
		// The helper is a shared singleton, and this service is its callback until onDestroy sets
		// that to null.
		GDLocationHelper.getGdLocationHelper(this).setCallBack(this);
		daoSession = ((BaseAbstractApplication) getApplication()).getDaoSession();
		aMapTrackClient = new AMapTrackClient(this);
		// In the AMap track SDK the two values are the gather interval and the pack-upload
		// interval, in seconds.
		aMapTrackClient.setInterval(5, 30);
		aMapTrackClient.setCacheSize(20);
		// Reused wrapper for every published fix; callBack only replaces its data.
		commonEvent = new CommonEvent<>(2003);
		bdLocationEvent = new CommonEvent<>(2053);
		locationEvent = new LocationEvent();
		isCreateChannel = false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The flag is reset so that showRunningNotify creates the channel on every start command;
		// below O, no foreground notification is shown.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			isCreateChannel = false;
			showRunningNotify();
		}
		return super.onStartCommand(intent, Service.START_FLAG_RETRY, startId);
	}

	public void showRunningNotify() {
		Notification.Builder builder = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (notificationManager == null) {
				notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			// The package name is the channel id, so a repeated createNotificationChannel call
			// updates the same channel instead of adding one.
			String channelId = this.getPackageName();
			if (!isCreateChannel) {
				NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
				notificationChannel.enableLights(true);
				notificationChannel.setLightColor(Color.BLUE);
				notificationChannel.setShowBadge(true);
				notificationManager.createNotificationChannel(notificationChannel);
				isCreateChannel = true;
			}
			builder = new Notification.Builder(getApplicationContext(), channelId);
		} else {
			builder = new Notification.Builder(getApplicationContext());
		}
		//subject标题显示，内容文本显示
		builder.setSmallIcon(R.mipmap.logo)
				.setContentTitle(getString(R.string.res_xm_trip))
				.setContentText(getString(R.string.res_is_running))
				.setWhen(System.currentTimeMillis());
		notification = builder.build();
		notification.defaults = Notification.DEFAULT_SOUND;
		// Puts the service in the foreground with this notification; calling again with the same
		// id replaces the notification shown.
		startForeground(ConstantContract.LOCATION_ID, notification);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// Stops the helper's updates first, then detaches this service as its callback.
		realStopLocation();
		GDLocationHelper.getGdLocationHelper(this).setCallBack(null);
	}

	/**
	 * 处理轨迹查询、创建、开始、停止及清空事件
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void receiveTrackEvent(CommonEvent event) {
		// Both handlers receive every CommonEvent, so the ids in the two switches must stay
		// distinct. The ids this service posts itself (2002, 2003, 2023, 2024, 2055) match no case
		// here or in receiveEvent.
		switch (event.getId()) {
			case 2016:
				TrackEvent query = (TrackEvent) event.getData();
				if (query != null) {
					queryLastPoint(query.getServiceId(), query.getTerminalId());
				}
				break;
			case 2017:
				TrackEvent trackEvent = (TrackEvent) event.getData();
				if (trackEvent != null) {
					// Only stores the parameters; nothing reaches the track service until id 2018
					// starts the track.
					createTrack(trackEvent.getServiceId(), trackEvent.getTerminalId(), trackEvent.getTrackId());
				}
				break;
			case 2018:
				// Has no effect unless id 2017 has already set trackParam; the same holds for id
				// 2020.
				startTrackRecord();
				break;
			case 2020:
				stopTrackRecord();
				break;
			case 2021:
				if (trackEventsTemp != null) {
					trackEventsTemp.clear();
				}
				break;
			default:
				break;
		}
	}


	/**
	 * 处理定位的启动、停止及定位频率切换事件
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void receiveEvent(CommonEvent event) {
		switch (event.getId()) {
			case 2005:
				LogUtils.d(tag, "location 开始定位");
				// Turns publishing back on before starting, unlike id 2007, which starts without
				// touching the flag.
				location = true;
				realStartLocation();
				break;
			case 2006:
				// Only the publish gate is cleared; location updates keep running until id 2008
				// stops them.
				location = false;
				break;
			case 2007:
				realStartLocation();
				break;
			case 2008:
				realStopLocation();
				break;
			case 2067:
				// Ids 2067 and 2068 only adjust the helper's interval; neither one calls start.
				fastLocation();
				break;
			case 2068:
				slowLocation();
				LogUtils.d(tag, "location 慢速定位");
				break;
			default:
				break;
		}
	}

	private void realStartLocation() {
		LogUtils.d(tag, "启动定位 ");
		// Id 2002 is announced before the start, and each start resets the interval to one second,
		// which overrides an earlier slowLocation.
		EventBus.getDefault().post(new CommonEvent<>(2002));
		GDLocationHelper.getGdLocationHelper(this).locationInterval(ConstantContract.ONE_SECOND).start();
	}

	private void realStopLocation() {
		GDLocationHelper.getGdLocationHelper(this).stop();
	}

	public void fastLocation() {
		// Checks the current interval first, so a value that is already set is not set again.
		if (GDLocationHelper.getGdLocationHelper(this).getLocationInterval() != ConstantContract.ONE_SECOND) {
			GDLocationHelper.getGdLocationHelper(this).locationInterval(ConstantContract.ONE_SECOND);
		}
	}

	public void slowLocation() {
		if (GDLocationHelper.getGdLocationHelper(this).getLocationInterval() != ConstantContract.FIVE_SECOND) {
			GDLocationHelper.getGdLocationHelper(this).locationInterval(ConstantContract.FIVE_SECOND);
		}
	}

	private void queryLastPoint(long serviceId, long terminalId) {
		if (aMapTrackClient != null) {
			LatestPointRequest request = new LatestPointRequest(serviceId, terminalId);
			// The result arrives asynchronously in onLatestPointCallback, because this service is
			// passed as the listener.
			aMapTrackClient.queryLatestPoint(request, this);
		}
	}

	private void createTrack(long serviceId, long terminalId, long trackId) {
		trackParam = new TrackParam(serviceId, terminalId);
		trackParam.setTrackId(trackId);
	}

	private void startTrackRecord() {
		if (trackParam != null) {
			// The outcome arrives in onStartTrackCallback, which decides whether gathering begins.
			aMapTrackClient.startTrack(trackParam, this);
		}
	}

	public void stopTrackRecord() {
		if (trackParam != null) {
			aMapTrackClient.stopTrack(trackParam, this);
		}
	}

	@Override
	public void callBack(AMapLocation location) {
		LogUtils.d(tag, "location " + location.getAddress() + " Latitude " + location.getLatitude() + " date " + DateUtil.getToday().toString());
		locationEvent.setLatitude(location.getLatitude());
		locationEvent.setLongitude(location.getLongitude());
		locationEvent.setCountry(location.getCountry());
		locationEvent.setProvince(location.getProvince());
		locationEvent.setCityName(location.getCity());
		locationEvent.setCityCode(location.getCityCode());
		locationEvent.setDistrict(location.getDistrict());
		locationEvent.setStreet(location.getStreet());
		locationEvent.setStreetNum(location.getStreetNum());
		locationEvent.setAdCode(location.getAdCode());
		// The address field receives the POI name, while addressDetail receives the full address
		// string.
		locationEvent.setAddress(location.getPoiName());
		locationEvent.setAddressDetail(location.getAddress());
		// Fields are overwritten even when publishing is off, so the shared event always holds the
		// latest fix.
		commonEvent.setData(locationEvent);
		if (this.location) {
			GDAMapUtil.getInstance().init(this).cacheLocation(locationEvent);
			EventBus.getDefault().post(commonEvent);
		}
	}

	@Override
	public void onLatestPointCallback(LatestPointResponse latestPointResponse) {
		// Example: answers A, then B 0.5 m from A, then C 3 m from A, then D 2 m from C. A is
		// stored and posted with id 2024, B is skipped, and C and D are added. The fifth answer
		// then posts [A, C, D] with id 2023 and clears the buffer.
		if (latestPointResponse.isSuccess()) {
			Point point = latestPointResponse.getLatestPoint().getPoint();
			if (trackEventsTemp.size() < 3) {
				if (trackEventsTemp.size() == 0) {
					latLngOld = new LatLng(point.getLat(), point.getLng());
					trackEventsTemp.add(new TrackEvent(latLngOld.latitude, latLngOld.longitude));
					LogUtils.d(tag, "轨迹坐标 latitude" + latLngOld.latitude + "  longitude  " +latLngOld.longitude);
					EventBus.getDefault().post(new CommonEvent<TrackEvent>(2024, trackEventsTemp));
				} else {
					LatLng latLng = new LatLng(point.getLat(), point.getLng());
					// calculateLineDistance returns metres, so a point less than 1 m from the last
					// accepted one is dropped, though it is still logged.
					if (AMapUtils.calculateLineDistance(latLngOld, latLng) >= 1.0f) {
						latLngOld = latLng;
						trackEventsTemp.add(new TrackEvent(latLng.latitude, latLng.longitude));
					}
					LogUtils.d(tag, "轨迹坐标 latitude" + latLng.latitude + "  longitude  " +latLng.longitude);
				}
			} else {
				// With three points buffered, this answer flushes them and clears the buffer; the
				// point carried by this answer is not stored.
				EventBus.getDefault().post(new CommonEvent<TrackEvent>(2023, trackEventsTemp));
				trackEventsTemp.clear();
			}
		} else {
			// A failed query posts id 2055 with no data and leaves the buffer unchanged.
			EventBus.getDefault().post(new CommonEvent<List<TrackEvent>>(2055));
		}
	}

	@Override
	public void onParamErrorCallback(ParamErrorResponse paramErrorResponse) {

	}

	@Override
	public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {

	}

	@Override
	public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {

	}

	@Override
	public void onDistanceCallback(DistanceResponse distanceResponse) {

	}

	@Override
	public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
		LogUtils.d(tag, "onHistoryTrackCallback");
	}

	@Override
	public void onQueryTrackCallback(QueryTrackResponse queryTrackResponse) {
		LogUtils.d(tag, "onQueryTrackCallback");
	}

	@Override
	public void onAddTrackCallback(AddTrackResponse addTrackResponse) {
		LogUtils.d(tag, "onAddTrackCallback");
	}

	@Override
	public void onBindServiceCallback(int i, String s) {

	}

	@Override
	public void onStartGatherCallback(int status, String s) {
		LogUtils.d(tag, "onStartGatherCallback " + s);
	}

	@Override
	public void onStartTrackCallback(int status, String s) {
		LogUtils.d(tag, "onStartTrackCallback " + s);
		// Gathering begins only for these three status codes; any other status is just logged.
		if (status == 2005 || status == 2006 || status == 2007) {
			aMapTrackClient.startGather(this);
		}
	}

	@Override
	public void onStopGatherCallback(int i, String s) {
		LogUtils.d(tag, "onStopGatherCallback " + s);
	}

	@Override
	public void onStopTrackCallback(int i, String s) {
		LogUtils.d(tag, "onStopTrackCallback " + s);
	}
}
