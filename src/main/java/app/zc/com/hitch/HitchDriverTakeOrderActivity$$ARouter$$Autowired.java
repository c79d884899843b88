/*
 * Copies launch extras from the activity's Intent into the target's public fields when ARouter
 * injects it. A missing int extra keeps the field's current value, while a missing date or address
 * extra sets the field to null.
 */
package app.zc.com.hitch;

import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Date;

public class HitchDriverTakeOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a HitchDriverTakeOrderActivity. Any other object fails this cast with a
    // ClassCastException before any field is touched.
    HitchDriverTakeOrderActivity substitute = (HitchDriverTakeOrderActivity)target;
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    substitute.orderDate = (Date) substitute.getIntent().getSerializableExtra("orderDate");
    substitute.startAddressModel = (AddressModel) substitute.getIntent().getParcelableExtra("startAddressModel");
    substitute.endAddressModel = (AddressModel) substitute.getIntent().getParcelableExtra("endAddressModel");
    substitute.locationAddressModel = (AddressModel) substitute.getIntent().getParcelableExtra("locationAddressModel");
    substitute.passengerCount = substitute.getIntent().getIntExtra("passengerCount", substitute.passengerCount);
  }
}
