/*
 * Copies three extras from the launching Intent of a HitchPayDetailActivity into its public fields
 * when ARouter injects it. orderId keeps its current value if its extra is absent, while both
 * parcelable fields are overwritten and become null when their extras are missing.
 */
package app.zc.com.hitch;

import app.zc.com.base.model.HitchOrderDetailModel;
import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HitchPayDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a HitchPayDetailActivity; any other object makes this cast throw
    // ClassCastException.
    HitchPayDetailActivity substitute = (HitchPayDetailActivity)target;
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    substitute.locationAddressModel = substitute.getIntent().getParcelableExtra("locationAddressModel");
    substitute.hitchOrderDetailModel = substitute.getIntent().getParcelableExtra("hitchOrderDetailModel");
  }
}
