/*
 * Copies the route extras from the launching Intent into HitchPassengerStrokeActivity's fields
 * when ARouter injection runs. The integer extras fall back to the field's current value when
 * absent, so the activity's field initialisers act as defaults. The two Parcelable extras are cast
 * and assigned directly.
 */
package app.zc.com.hitch;

import app.zc.com.base.model.HitchDriverOrderModel;
import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HitchPassengerStrokeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HitchPassengerStrokeActivity substitute = (HitchPassengerStrokeActivity)target;
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    // A missing extra leaves driverOrderModel null, which the activity's initView takes as the cue
    // to load the order detail from the presenter.
    substitute.driverOrderModel = (HitchDriverOrderModel) substitute.getIntent().getParcelableExtra("driverOrderModel");
    substitute.userKind = substitute.getIntent().getIntExtra("userKind", substitute.userKind);
    substitute.locationAddressModel = (AddressModel) substitute.getIntent().getParcelableExtra("locationAddressModel");
  }
}
