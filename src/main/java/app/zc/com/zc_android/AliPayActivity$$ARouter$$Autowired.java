/*
 * Fills AliPayActivity.orderInfo from the launching Intent's "orderInfo" string extra whenever
 * ARouter.inject is called on that activity.
 */
package app.zc.com.zc_android;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AliPayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AliPayActivity substitute = (AliPayActivity)target;
    // A missing extra makes getStringExtra return null, which replaces the empty-string
    // initializer.
    substitute.orderInfo = substitute.getIntent().getStringExtra("orderInfo");
  }
}
