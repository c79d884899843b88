/*
 * Copies the launch Intent extras into the public fields of IntercityReadyOrderActivity when
 * ARouter injects it. A parcelable extra that is absent leaves its field null, so the activity has
 * to check those fields before using them.
 */
package app.zc.com.intercity;

import app.zc.com.base.model.IntercityReOrderModel;
import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntercityReadyOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntercityReadyOrderActivity substitute = (IntercityReadyOrderActivity)target;
    substitute.startAddressModel = (AddressModel) substitute.getIntent().getParcelableExtra("startAddressModel");
    substitute.endAddressModel = (AddressModel) substitute.getIntent().getParcelableExtra("endAddressModel");
    substitute.locationAddressModel = (AddressModel) substitute.getIntent().getParcelableExtra("locationAddressModel");
    // The current field value is passed as the default, so isPool keeps whatever it held when the
    // extra is missing.
    substitute.isPool = substitute.getIntent().getBooleanExtra("isPool", substitute.isPool);
    substitute.reOrderModel = (IntercityReOrderModel) substitute.getIntent().getParcelableExtra("reOrderModel");
  }
}
