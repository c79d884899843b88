/*
 * Copies the AddressModel stored under the "locationAddressModel" intent extra into the field of
 * the same name on a TakeTaxiStrokeActivity when ARouter's inject is called with that activity;
 * the cast means any other target type throws ClassCastException.
 */
package app.zc.com.take_taxi;

import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TakeTaxiStrokeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TakeTaxiStrokeActivity substitute = (TakeTaxiStrokeActivity)target;
    substitute.locationAddressModel = substitute.getIntent().getParcelableExtra("locationAddressModel");
  }
}
