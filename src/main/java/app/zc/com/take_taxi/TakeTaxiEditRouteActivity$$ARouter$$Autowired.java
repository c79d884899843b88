/*
 * Copies launch-intent extras into the marked fields of TakeTaxiEditRouteActivity when ARouter
 * injects into that activity. Int fields keep their current value if an extra is missing, while
 * the address fields are always reassigned.
 */
package app.zc.com.take_taxi;

import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TakeTaxiEditRouteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TakeTaxiEditRouteActivity substitute = (TakeTaxiEditRouteActivity)target;
    // The field's own value is the default, so a missing int extra leaves userKind, takeKind or
    // routeKind unchanged (0 unless set earlier).
    substitute.userKind = substitute.getIntent().getIntExtra("userKind", substitute.userKind);
    substitute.takeKind = substitute.getIntent().getIntExtra("takeKind", substitute.takeKind);
    // Parcelable fields have no default: a missing extra sets them to null.
    substitute.startAddressModel = substitute.getIntent().getParcelableExtra("startAddressModel");
    substitute.endAddressModel = substitute.getIntent().getParcelableExtra("endAddressModel");
    substitute.locationAddressModel = substitute.getIntent().getParcelableExtra("locationAddressModel");
    substitute.routeKind = substitute.getIntent().getIntExtra("routeKind", substitute.routeKind);
  }
}
