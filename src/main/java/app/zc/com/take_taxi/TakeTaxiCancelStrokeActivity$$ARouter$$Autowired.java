/*
 * Injector for TakeTaxiCancelStrokeActivity that ARouter.inject runs. It copies the "orderId" int
 * extra from the activity's launching Intent into its public orderId field, and keeps the field's
 * current value when the extra is absent.
 */
package app.zc.com.take_taxi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TakeTaxiCancelStrokeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TakeTaxiCancelStrokeActivity substitute = (TakeTaxiCancelStrokeActivity)target;
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
  }
}
