/*
 * Shows a shared-location message as a static map picture with the address text, and opens a full
 * map screen when the picture is tapped. layoutView inflates the layout and registers this item as
 * the picture's click listener. onBind copies the address and coordinates from the location body
 * into a reused LocationEvent and loads the picture from the address built by getUrl. onClick
 * wraps that event in an AddressModel and starts the map activity for a result.
 */
package com.solbetro.develop.library.im.chat.msgitem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.LocationEvent;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.chat.IMChatAdapter;
import com.solbetro.develop.library.im.map.IMLocationMapActivity;

import net.qiujuer.genius.ui.widget.TextView;

public class IMLocationItem extends IMNormalItem implements View.OnClickListener {
    private LocationEvent locationEvent;
    private AddressModel locationAddressModel;
    private TextView locationInfo;

    private ImageView mapView;

    public IMLocationItem(Context context, IMChatAdapter adapter, int type){
        super(context, adapter, type);
    }
    @Override
    protected boolean  isReceiveMessage(){
        // Whether this row counts as received depends only on the view type given to the
        // constructor.
        return mType == 64;
    }
    @Override
    protected void setupCommonView() {
        super.setupCommonView();

    }
    @Override
    public void onBind(int i, EMMessage message) {
        super.onBind(i,message);
        // The body is cast without a check, so this item must only be bound to location messages.
        EMLocationMessageBody locationBody = (EMLocationMessageBody)message.getBody();
        // The event is created once and overwritten on every bind, so a tap sends the data of the
        // last bound message.
        if(locationEvent == null){
            locationEvent = new LocationEvent();
        }
        locationEvent.setAddressDetail(locationBody.getAddress());
        locationEvent.setLatitude(locationBody.getLatitude());
        locationEvent.setLongitude(locationBody.getLongitude());
        locationInfo.setText(locationBody.getAddress());
        Glide.with(getContext()).load(getUrl(locationBody.getLatitude(),locationBody.getLongitude())).into(mapView);
    }

    @Override
    protected View layoutView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.im_msg_item_location,null);
        mapView = view.findViewById(R.id.im_msg_mapView);
        locationInfo = view.findViewById(R.id.im_msg_location);
        mapView.setOnClickListener(this);
        return view;
    }
    private String getUrl(double Latitude,double Longitude){
        String url = "https://restapi.amap.com/v3/staticmap?";
        // Coordinates go in longitude,latitude order, the reverse of this method's parameters.
        url += "location="+Longitude+","+Latitude+"&";
        int width = getResources().getDimensionPixelSize(R.dimen.res_dp_200);
        int higth = getResources().getDimensionPixelSize(R.dimen.res_dp_100);
        // The size is width*height in pixels from the two dimension resources; 600 and 300 pixels
        // give 600*300.
        String size = width + "*" + higth;
        // One marker labeled A is placed at the same point as the map center.
        String makers = "markers=mid,,A:"+Longitude+","+Latitude + "&key=YOUR_AMAP_KEY";
        url += "zoom=14&size="+size+"&"+makers;

        return url;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_msg_mapView) {
            locationAddressModel = new AddressModel();
            locationAddressModel.setLocationEvent(locationEvent);
            Intent intent = new Intent(getContext(), IMLocationMapActivity.class);
            intent.putExtra("locationAddressModel", locationAddressModel);
            ((Activity)mContext).startActivityForResult(intent,11220);
        }
    }
}
