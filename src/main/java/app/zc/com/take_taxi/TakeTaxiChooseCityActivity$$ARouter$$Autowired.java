/*
 * Copies launch-intent extras into the matching public fields of a TakeTaxiChooseCityActivity when
 * ARouter injects it. The three ints and the boolean are read by extra name, and the three
 * AddressModel fields are read as Parcelables.
 */
package app.zc.com.take_taxi;

import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TakeTaxiChooseCityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TakeTaxiChooseCityActivity substitute = (TakeTaxiChooseCityActivity)target;
    // Each int and boolean read passes the field's current value as the default, so an absent
    // extra keeps the initializer, such as addressKind = 2003.
    substitute.takeKind = substitute.getIntent().getIntExtra("takeKind", substitute.takeKind);
    substitute.addressKind = substitute.getIntent().getIntExtra("addressKind", substitute.addressKind);
    substitute.userKind = substitute.getIntent().getIntExtra("userKind", substitute.userKind);
    // Parcelable reads have no default, so a missing extra leaves the field null.
    substitute.addressModel = substitute.getIntent().getParcelableExtra("addressModel");
    substitute.locationAddressModel = substitute.getIntent().getParcelableExtra("locationAddressModel");
    substitute.tempAddressModel = substitute.getIntent().getParcelableExtra("tempAddressModel");
    substitute.isPool = substitute.getIntent().getBooleanExtra("isPool", substitute.isPool);
  }
}
