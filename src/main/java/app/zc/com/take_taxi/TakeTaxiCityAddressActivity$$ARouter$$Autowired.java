/*
 * Copies intent extras into the fields of the TakeTaxiCityAddressActivity given as target, and
 * runs when that activity calls ARouter.getInstance().inject(this). Each int extra falls back to
 * the field's current value when the key is absent. The two parcelable extras have no fallback, so
 * a missing key sets that field to null.
 */
package app.zc.com.take_taxi;

import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TakeTaxiCityAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The SerializationService is fetched through ARouter before the fields are filled, and this
    // happens on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TakeTaxiCityAddressActivity substitute = (TakeTaxiCityAddressActivity)target;
    substitute.takeKind = substitute.getIntent().getIntExtra("takeKind", substitute.takeKind);
    substitute.addressKind = substitute.getIntent().getIntExtra("addressKind", substitute.addressKind);
    substitute.userKind = substitute.getIntent().getIntExtra("userKind", substitute.userKind);
    substitute.eventId = substitute.getIntent().getIntExtra("eventId", substitute.eventId);
    // getParcelableExtra returns null for a missing key, so this replaces any value the field held
    // before.
    substitute.addressModel = substitute.getIntent().getParcelableExtra("addressModel");
    substitute.locationAddressModel = substitute.getIntent().getParcelableExtra("locationAddressModel");
  }
}
