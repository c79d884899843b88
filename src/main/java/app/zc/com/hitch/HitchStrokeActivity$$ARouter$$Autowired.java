/*
 * Fills a HitchStrokeActivity's public fields from its launch intent when ARouter injects it,
 * reading two int extras and two parcelable extras under the fields' own names.
 */
package app.zc.com.hitch;

import app.zc.com.base.model.HitchPassengerOrderModel;
import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HitchStrokeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HitchStrokeActivity substitute = (HitchStrokeActivity)target;
    // Passing the field itself as the default means a missing extra leaves orderId unchanged, for
    // example still 0 from its initializer.
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    substitute.passengerOrderModel = substitute.getIntent().getParcelableExtra("passengerOrderModel");
    substitute.userKind = substitute.getIntent().getIntExtra("userKind", substitute.userKind);
    substitute.locationAddressModel = substitute.getIntent().getParcelableExtra("locationAddressModel");
  }
}
