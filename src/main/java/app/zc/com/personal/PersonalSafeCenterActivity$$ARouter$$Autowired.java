/*
 * Copies launch extras into the public @Autowired fields of PersonalSafeCenterActivity when
 * ARouter's inject is called on it. The int fields use their current value as the default, so a
 * missing extra keeps, for example, userKind at its initial 2007, while the string and parcelable
 * fields are always overwritten and become null when their extra is absent.
 */
package app.zc.com.personal;

import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalSafeCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalSafeCenterActivity substitute = (PersonalSafeCenterActivity)target;
    // Extra keys equal the field names, so callers must use takeKind, orderId and the rest exactly
    // as written.
    substitute.takeKind = substitute.getIntent().getIntExtra("takeKind", substitute.takeKind);
    substitute.userKind = substitute.getIntent().getIntExtra("userKind", substitute.userKind);
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    substitute.orderStatus = substitute.getIntent().getIntExtra("orderStatus", substitute.orderStatus);
    substitute.driverName = substitute.getIntent().getStringExtra("driverName");
    substitute.carPlate = substitute.getIntent().getStringExtra("carPlate");
    substitute.carModel = substitute.getIntent().getStringExtra("carModel");
    substitute.addressModel = (AddressModel) substitute.getIntent().getParcelableExtra("addressModel");
    substitute.locationAddressModel = (AddressModel) substitute.getIntent().getParcelableExtra("locationAddressModel");
  }
}
