/*
 * Fills a FastStrokeActivity's fields from the extras of its launching intent when ARouter injects
 * it.
 */
package app.zc.com.fast;

import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Date;

public class FastStrokeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FastStrokeActivity substitute = (FastStrokeActivity)target;
    // An absent parcelable or serializable extra leaves the field null.
    substitute.startAddressModel = (AddressModel) substitute.getIntent().getParcelableExtra("startAddressModel");
    substitute.endAddressModel = (AddressModel) substitute.getIntent().getParcelableExtra("endAddressModel");
    substitute.locationAddressModel = (AddressModel) substitute.getIntent().getParcelableExtra("locationAddressModel");
    // The boolean and int reads use the field's current value as the default, so a missing key
    // keeps that value.
    substitute.current = substitute.getIntent().getBooleanExtra("current", substitute.current);
    substitute.orderDate = (Date) substitute.getIntent().getSerializableExtra("orderDate");
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    substitute.orderStatus = substitute.getIntent().getIntExtra("orderStatus", substitute.orderStatus);
  }
}
