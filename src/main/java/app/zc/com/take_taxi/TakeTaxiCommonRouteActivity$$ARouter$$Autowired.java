/*
 * Copies the userKind and takeKind int extras into a TakeTaxiCommonRouteActivity and keeps each
 * field's current value when the key is absent. locationAddressModel is read as a parcelable extra
 * and becomes null when missing. This runs when the activity calls
 * ARouter.getInstance().inject(this).
 */
package app.zc.com.take_taxi;

import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TakeTaxiCommonRouteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TakeTaxiCommonRouteActivity substitute = (TakeTaxiCommonRouteActivity)target;
    substitute.userKind = substitute.getIntent().getIntExtra("userKind", substitute.userKind);
    substitute.takeKind = substitute.getIntent().getIntExtra("takeKind", substitute.takeKind);
    substitute.locationAddressModel = substitute.getIntent().getParcelableExtra("locationAddressModel");
  }
}
